/*
 * Robolectric tests that drive the image editor through its UI, with native graphics so bitmap
 * pixels are real. They start it from a filled slot of a pack, add and tap texts, erase pixels and
 * save. They also refuse storage permission and pick a picture for an empty slot. The helpers
 * build on PackEditorTest and PackListTest to store and open a pack, and read the activity's log
 * lines to check which listener callbacks fired. tearDown resets the database after each test.
 */
package com.taltavio.wisdomtextstickers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.taltavio.wisdomtextstickers.fiturbaru.constant.Config;
import com.taltavio.wisdomtextstickers.fiturbaru.controller.addsticker.AddStickerActivity;
import com.taltavio.wisdomtextstickers.fiturbaru.controller.editimage.EditImageActivity;
import com.taltavio.wisdomtextstickers.fiturbaru.controller.editimage.TextEditorDialogFragment;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The image editor, started from a pack's slot. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditImageTest {

    @After
    public void tearDown() throws Exception {
        // Runs after every test so packs stored by one test do not appear in another's list.
        TestSupport.resetDatabase();
    }

    /** A pack whose slot 4 holds a green picture; tapping the slot opens the editor. */
    static EditImageActivity editorFromSlot(AddStickerActivity pack) throws Exception {
        // Slot 4 must hold a picture first; a tap on a filled slot starts the editor in edit mode,
        // as the isEdit check confirms.
        PackEditorTest.fillSlot(pack, 4, Activity.RESULT_OK, PackEditorTest.picture("green.png", 0xFF00FF00));
        PackEditorTest.slot(pack, 4).findViewById(R.id.stickerImageIV).performClick();
        Intent intent = shadowOf(pack).getNextStartedActivityForResult().intent;
        assertTrue(intent.getBooleanExtra("isEdit", false));
        return Robolectric.buildActivity(EditImageActivity.class, intent).setup().get();
    }

    static TextEditorDialogFragment textEditor(EditImageActivity editor) {
        // Idling the main looper lets the pending fragment transaction commit, so
        // findFragmentByTag can see the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return (TextEditorDialogFragment) editor.getSupportFragmentManager().findFragmentByTag(TextEditorDialogFragment.TAG);
    }

    static View addText(EditImageActivity editor, String text) {
        editor.findViewById(R.id.textToolBtn).performClick();
        TextEditorDialogFragment textEditor = textEditor(editor);
        ((EditText) textEditor.getView().findViewById(R.id.add_text_edit_text)).setText(text);
        textEditor.getView().findViewById(R.id.add_text_done_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup photo = editor.findViewById(R.id.photoEditorView);
        // The new text's root is the last child, because index 0 is the picture's ImageView.
        return photo.getChildAt(photo.getChildCount() - 1);
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and meta state are 0; x and y are relative to the view receiving the event.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    private static boolean logged(String message) {
        // Matches whole messages only, so expected strings must equal what EditImageActivity logs
        // exactly.
        return ShadowLog.getLogsForTag("EditImageActivity").stream().anyMatch(item -> item.msg.equals(message));
    }

    /** Where a pixel of the picture lies in the editor view. */
    private static float[] onScreen(ImageView source, float x, float y) {
        float[] point = {x, y};
        // The image matrix maps picture pixels to view coordinates, the opposite of
        // PhotoEditor.erase, so touches can be aimed at chosen pixels.
        source.getImageMatrix().mapPoints(point);
        return point;
    }

    @Test
    public void textEraseAndSaveReturnTheEditedImageToTheSlot() throws Exception {
        AddStickerActivity pack = PackEditorTest.openPack(PackListTest.pack("edit-pack", "Edit"));
        EditImageActivity editor = editorFromSlot(pack);
        PhotoEditorView photo = editor.findViewById(R.id.photoEditorView);
        ImageView source = photo.getSource();
        Bitmap picture = ((BitmapDrawable) source.getDrawable()).getBitmap();
        // 40 is the width PackEditorTest.picture gives every picture, so the editor shows the
        // picture at its own pixel size.
        assertEquals(40, picture.getWidth());

        View text = addText(editor, "Wisdom");
        // Two children: the picture and the one new text.
        assertEquals(2, photo.getChildCount());
        assertEquals("Wisdom", ((EditText) text.findViewById(R.id.editorTextTV)).getText().toString());
        assertTrue(logged("onAddViewListener: TEXT 1"));

        editor.findViewById(R.id.eraserToolBtn).performClick();
        // A stroke along row 15 from pixel 1 to pixel 12. Pixel 6 lies on it, and pixel 36, far to
        // the right, is expected to stay untouched.
        float[] from = onScreen(source, 1, 15), to = onScreen(source, 12, 15);
        touch(source, MotionEvent.ACTION_DOWN, from[0], from[1]);
        touch(source, MotionEvent.ACTION_MOVE, to[0], to[1]);
        touch(source, MotionEvent.ACTION_UP, to[0], to[1]);
        // Alpha is the top byte, so shifting right by 24 and getting 0 means fully transparent.
        // The bitmap read earlier is the same one the eraser draws into.
        assertEquals(0, picture.getPixel(6, 15) >>> 24);
        assertEquals(0xFF00FF00, picture.getPixel(36, 15));

        // Granted before saving so the save goes ahead without a permission request.
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        editor.findViewById(R.id.saveBtn).performClick();
        ShadowActivity result = shadowOf(editor);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        // The result names the slot it came from, so the pack can put the image back into slot 4.
        assertEquals(4, result.getResultIntent().getIntExtra("index", -1));
        Uri saved = Uri.parse(result.getResultIntent().getStringExtra("uri"));
        assertTrue(saved.getPath().startsWith(Config.STICKERS_CREATED_DIRECTORY_PATH));
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        // Picture pixels are mapped to view coordinates because the saved PNG has the size of the
        // editor view, not of the picture.
        float[] erased = onScreen(source, 6, 15), kept = onScreen(source, 36, 15);
        assertEquals(0, png.getPixel((int) erased[0], (int) erased[1]) >>> 24);
        assertEquals(0xFF00FF00, png.getPixel((int) kept[0], (int) kept[1]));

        // Hands the editor's result to the pack activity as its activity result, then checks that
        // slot 4 now points at the saved file.
        shadowOf(pack).receiveResult(new Intent(pack, EditImageActivity.class), Activity.RESULT_OK, result.getResultIntent());
        assertEquals(saved, PackEditorTest.slots(pack).get(4));
    }

    @Test
    public void textsAreEditedByTapMovedByDragAndRemoved() throws Exception {
        EditImageActivity editor = editorFromSlot(PackEditorTest.openPack(PackListTest.pack("text-pack", "Text")));
        View text = addText(editor, "Old");
        EditText shown = text.findViewById(R.id.editorTextTV);

        // A down and an up at the same point stay within the touch slop, so this counts as a tap.
        touch(shown, MotionEvent.ACTION_DOWN, 5, 5);
        touch(shown, MotionEvent.ACTION_UP, 5, 5);
        TextEditorDialogFragment textEditor = textEditor(editor);
        EditText input = textEditor.getView().findViewById(R.id.add_text_edit_text);
        assertEquals("Old", input.getText().toString());
        // The dialog opens with the tapped text's colour as well as its words.
        assertEquals(shown.getCurrentTextColor(), input.getCurrentTextColor());
        input.setText("New");
        textEditor.getView().findViewById(R.id.add_text_done_tv).performClick();
        assertEquals("New", shown.getText().toString());

        touch(shown, MotionEvent.ACTION_DOWN, 5, 5);
        // Moves 60 right and 40 down from the down point, which the text's translation must match.
        touch(shown, MotionEvent.ACTION_MOVE, 65, 45);
        touch(shown, MotionEvent.ACTION_UP, 65, 45);
        assertEquals(60f, text.getTranslationX(), 0.01);
        assertEquals(40f, text.getTranslationY(), 0.01);
        assertTrue(logged("onStartViewChangeListener: TEXT") && logged("onStopViewChangeListener: TEXT"));

        // Removing the text leaves the container with the picture alone, and the listener reports
        // a count of 0.
        text.findViewById(R.id.removeTextTV).performClick();
        assertEquals(1, ((ViewGroup) editor.findViewById(R.id.photoEditorView)).getChildCount());
        assertTrue(logged("onRemoveViewListener: TEXT 0"));
    }

    @Test
    public void refusedStoragePermissionSavesNothing() throws Exception {
        EditImageActivity editor = editorFromSlot(PackEditorTest.openPack(PackListTest.pack("deny-pack", "Deny")));
        // No permission has been granted in this test, so saving asks for it instead of saving.
        editor.findViewById(R.id.saveBtn).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(editor).getLastRequestedPermission();
        assertEquals(Config.READ_WRITE_STORAGE, request.requestCode);
        // Answers the request with both permissions denied.
        editor.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("Storage permission is needed to save the image", ShadowToast.getTextOfLatestToast());
        // The editor stays open and sets no result, so the pack's slot is left as it was.
        assertFalse(editor.isFinishing());
        assertNull(shadowOf(editor).getResultIntent());
    }

    @Test
    public void emptySlotPicksAPicture() throws Exception {
        // isEdit false means the slot is empty, so the editor starts by asking for a picture.
        Intent intent = new Intent().putExtra("isEdit", false).putExtra("index", 7);
        EditImageActivity editor = Robolectric.buildActivity(EditImageActivity.class,
                intent.setClassName("com.taltavio.wisdomtextstickers", EditImageActivity.class.getName())).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // The picked file arrives as the result's data Uri, as an ACTION_GET_CONTENT result does.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(PackEditorTest.picture("picked.png", 0xFF0000FF)));
        ImageView source = ((PhotoEditorView) editor.findViewById(R.id.photoEditorView)).getSource();
        // The shown bitmap has the picked picture's colour at the sampled pixel.
        assertEquals(0xFF0000FF, ((BitmapDrawable) source.getDrawable()).getBitmap().getPixel(1, 1));
    }
}
