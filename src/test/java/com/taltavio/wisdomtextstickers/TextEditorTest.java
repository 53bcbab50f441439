/*
 * Robolectric tests for the text editor dialog fragment opened by the image editor's text tool,
 * and for FontUtil.getTCFont reading the customFont attribute. open reaches the fragment through
 * helpers of the other test classes. It installs a listener that copies the four values reported
 * on done into the done array, so a test can drive the dialog with clicks and then compare that
 * array. The look button cycles through no_background, stroke_background and full_background, and
 * the font button steps through font assets; both wrap around.
 */
package com.taltavio.wisdomtextstickers;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.taltavio.wisdomtextstickers.fiturbaru.controller.editimage.EditImageActivity;
import com.taltavio.wisdomtextstickers.fiturbaru.controller.editimage.TextEditorDialogFragment;
import com.taltavio.wisdomtextstickers.fiturbaru.manage.cache.PrefManager;
import com.taltavio.wisdomtextstickers.fiturbaru.utils.component.FontUtil;

import ja.burhanrashid52.photoeditor.utils.BackgroundColorSpan;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.AttributeSetBuilder;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** The text editor of the image editor, and the custom font attribute. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextEditorTest {

    /**
     * Holds text, colour as hex, look and font path from the last done; JUnit builds a new
     * instance per test, so the array starts as four nulls and stays so when done is refused.
     */
    private final String[] done = new String[4];

    @After
    public void tearDown() throws Exception {
        TestSupport.resetDatabase();
    }

    private TextEditorDialogFragment open() throws Exception {
        EditImageActivity editor = EditImageTest.editorFromSlot(PackEditorTest.openPack(PackListTest.pack("font-pack", "Font")));
        editor.findViewById(R.id.textToolBtn).performClick();
        TextEditorDialogFragment textEditor = EditImageTest.textEditor(editor);
        textEditor.setOnTextEditorListener((text, color, look, font) -> {
            done[0] = text;
            // Integer.toHexString gives lower case with no prefix, so the colour 0xFFE53935 is
            // reported as ffe53935.
            done[1] = Integer.toHexString(color);
            done[2] = look;
            done[3] = font;
        });
        return textEditor;
    }

    /**
     * Looks each view up again from the fragment's root view on every click.
     */
    private static void click(TextEditorDialogFragment textEditor, int id, int times) {
        for (int i = 0; i < times; i++) {
            textEditor.getView().findViewById(id).performClick();
        }
    }

    @Test
    public void doneReportsTextPaletteColourLookAndFont() throws Exception {
        TextEditorDialogFragment textEditor = open();
        EditText input = textEditor.getView().findViewById(R.id.add_text_edit_text);
        input.setText("Hi");
        RecyclerView palette = textEditor.getView().findViewById(R.id.add_text_color_picker_recycler_view);
        // The palette is laid out at 480 by 60 so that its entries exist as child views; clicking
        // the third one sets that colour on the input text.
        palette.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        palette.layout(0, 0, 480, 60);
        palette.getChildAt(2).performClick();
        assertEquals(0xFFE53935, input.getCurrentTextColor());

        // Two look clicks go from no_background through stroke_background to full_background,
        // which puts one BackgroundColorSpan on the text; one font click moves from the default
        // font to aquire.otf.
        click(textEditor, R.id.fontStrokeFAB, 2);
        Editable shown = input.getText();
        assertEquals(1, shown.getSpans(0, shown.length(), BackgroundColorSpan.class).length);
        click(textEditor, R.id.fontTypeFAB, 1);
        click(textEditor, R.id.add_text_done_tv, 1);
        assertArrayEquals(new String[]{"Hi", "ffe53935", "full_background", "font/aquire.otf"}, done);
        // Dismissal is posted, so the fragment is only removed once the main looper has been
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(textEditor.isAdded());
    }

    @Test
    public void lookAndFontCyclesWrapAround() throws Exception {
        TextEditorDialogFragment textEditor = open();
        EditText input = textEditor.getView().findViewById(R.id.add_text_edit_text);
        input.setText("Cycle");
        assertEquals("no_background", textEditor.backgroundStatusTemp);
        click(textEditor, R.id.fontStrokeFAB, 1);
        assertEquals("stroke_background", textEditor.backgroundStatusTemp);
        // Three look clicks in all bring the cycle back to no_background, and the background span
        // is removed.
        click(textEditor, R.id.fontStrokeFAB, 2);
        assertEquals("no_background", textEditor.backgroundStatusTemp);
        assertEquals(0, input.getText().getSpans(0, input.length(), BackgroundColorSpan.class).length);
        // Eleven font clicks land on aruak.ttf, and done reports the look shown at that moment.
        click(textEditor, R.id.fontTypeFAB, 11);
        click(textEditor, R.id.add_text_done_tv, 1);
        assertEquals("no_background", done[2]);
        assertEquals("font/aruak.ttf", done[3]);
    }

    @Test
    public void emptyTextIsRefused() throws Exception {
        TextEditorDialogFragment textEditor = open();
        // Done with no text shows a toast, keeps the dialog open and never calls the listener.
        click(textEditor, R.id.add_text_done_tv, 1);
        assertEquals("Text cannot be empty", ShadowToast.getTextOfLatestToast());
        assertTrue(textEditor.getDialog().isShowing());
        assertNull(done[0]);
    }

    @Test
    public void customColourIsForSubscribersOnly() throws Exception {
        TextEditorDialogFragment textEditor = open();
        // The subscribed flag is unset here, so the colour button only shows the subscription
        // toast and opens no colour dialog.
        click(textEditor, R.id.colorPickFAB, 1);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_subs), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // The preference changes while the fragment is already open, and the same button then
        // opens the dialog, so the flag is read at click time; the idle below lets the dialog
        // appear.
        RuntimeEnvironment.getApplication().getSharedPreferences(PrefManager.PREF_NAME, Context.MODE_PRIVATE)
                .edit().putBoolean(PrefManager.KEY_IS_SUBSCRIBED, true).commit();
        click(textEditor, R.id.colorPickFAB, 1);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog colorDialog = ShadowDialog.getLatestDialog();
        assertTrue(colorDialog.isShowing());
        assertEquals("ColorPicker", ((TextView) colorDialog.findViewById(R.id.alertTitle)).getText().toString());
    }

    @Test
    public void customFontAttributePicksItsFont() {
        Context context = RuntimeEnvironment.getApplication();
        // null: without the attribute, which reads as code 0.
        String[] expected = {"arial_bold.ttf", "arial_light.ttf", "arial_medium.ttf", "arial.ttf", "arial.ttf", "arial_bold.ttf"};
        // codes pairs with expected by index, and each code is the assertion message, so a failure
        // names the code that chose the wrong font.
        String[] codes = {"0", "1", "2", "3", "-1", null};
        android.graphics.Paint paint = new android.graphics.Paint();
        for (int i = 0; i < codes.length; i++) {
            AttributeSetBuilder attributes = Robolectric.buildAttributeSet();
            if (codes[i] != null) {
                attributes.addAttribute(R.attr.customFont, codes[i]);
            }
            // Fonts are compared by measuring one string with each typeface: equal widths within
            // 0.001 show getTCFont chose the expected asset, and codes 3 and -1 both give
            // arial.ttf.
            Typeface font = FontUtil.getTCFont(context, attributes.build());
            paint.setTypeface(font);
            float width = paint.measureText("Wisdom text stickers");
            paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + expected[i]));
            assertEquals(codes[i], paint.measureText("Wisdom text stickers"), width, 0.001);
        }
    }
}
