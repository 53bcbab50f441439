/*
 * Shows a full-screen, transparent dialog where the user types a label and styles it with a text
 * color, one of eleven asset fonts and one of three background styles, then hands the result to a
 * registered TextEditor. The static show methods put the starting text, color and style name into
 * the arguments. onViewCreated reads them back, and initClickListener replays backgroundChange to
 * reach the requested style and wires the buttons. Colors from the swatch list or the
 * subscriber-only picker go through colorPicked. The Done button reports the text, color, style on
 * screen and font path.
 */
package com.taltavio.wisdomtextstickers.fiturbaru.controller.editimage;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltavio.wisdomtextstickers.R;
import com.taltavio.wisdomtextstickers.fiturbaru.adaptor.ColorPickerAdapter;
import com.taltavio.wisdomtextstickers.fiturbaru.constant.Config;
import com.taltavio.wisdomtextstickers.fiturbaru.manage.cache.PrefManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

import ja.burhanrashid52.photoeditor.MagicEditTextView;
import ja.burhanrashid52.photoeditor.utils.BackgroundColorSpan;

public class TextEditorDialogFragment extends DialogFragment {

    public static final String TAG = "TextEditorDialogFragment";

    // Argument keys.
    public static final String EXTRA_INPUT_TEXT = "extra_input_text";
    public static final String EXTRA_COLOR_CODE = "extra_color_code";
    /**
     * Holds one of the Config background style names; an empty value, or one matching no case,
     * leaves the plain style.
     */
    public static final String EXTRA_STROKE_TYPE = "extra_stroke_type";

    private MagicEditTextView mAddTextEditText; // Name label text view.
    private FloatingActionButton mAddTextDoneTextView; // Done/save label button.
    private FloatingActionButton mColorPickerFAB, mFontTypeFAB, mFontStrokFAB, mCloseFAB; // Floating action buttons of the editor.
    private InputMethodManager mInputMethodManager; // Keyboard manager for the label editor.
    /**
     * Current text color: read from the arguments, replaced by colorPicked, used for the stroke in
     * backgroundChange and reported by onDone.
     */
    private int mColorCode;
    /**
     * Names the style the next backgroundChange call will apply, so it is always one step ahead of
     * what is on screen.
     */
    public String backgroundStatus;
    /**
     * Style currently on screen, copied from backgroundStatus at the start of each
     * backgroundChange call; this is the value onDone reports.
     */
    public String backgroundStatusTemp;

    /**
     * Asset paths cycled by the font button; fontIndex selects the one shown and the one reported
     * on Done.
     */
    private String[] fonts = {
            "font/aruak.ttf",
            "font/aquire.otf",
            "font/babymarker.ttf",
            "font/beatword.ttf",
            "font/billiondreams.ttf",
            "font/creativeregular.ttf",
            "font/franky.otf",
            "font/hashedbrown.ttf",
            "font/marvelregular.ttf",
            "font/quartzobold.ttf",
            "font/typograpghica.ttf"};
    private int fontIndex = 0;
    /**
     * Receives the finished label: text, color, the style name held in backgroundStatusTemp, and
     * the selected font's asset path.
     */
    public interface TextEditor {
        void onDone(String inputText, int colorCode, String StrokeType, String FontType);
    }

    /**
     * Set through setOnTextEditorListener; while it is null, Done shows the empty-text toast and
     * never closes the dialog.
     */
    private TextEditor mTextEditor;

    public TextEditorDialogFragment() {

        // Required empty public constructor
    }

    /**
     * Packs the starting text, style name and color into the fragment arguments so they survive
     * re-creation, then shows the dialog under TAG.
     */
    public static TextEditorDialogFragment show(@NonNull AppCompatActivity appCompatActivity,
                                                @NonNull String inputText, @ColorInt int colorCode, String StrokeType) {
        Bundle args = new Bundle();
        args.putString(EXTRA_INPUT_TEXT, inputText);
        args.putString(EXTRA_STROKE_TYPE, StrokeType);
        args.putInt(EXTRA_COLOR_CODE, colorCode);
        TextEditorDialogFragment fragment = new TextEditorDialogFragment();
        fragment.setArguments(args);
        fragment.show(appCompatActivity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    public static TextEditorDialogFragment show(@NonNull AppCompatActivity appCompatActivity) {
        // Defaults are empty text, white and an empty style name, which initClickListener treats
        // as the plain style.
        return show(appCompatActivity, "", ContextCompat.getColor(appCompatActivity,  R.color.white), "");
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Stretches the window over the whole screen and clears the default dialog background
            // so only the inflated layout shows.
            int width = WindowManager.LayoutParams.MATCH_PARENT;
            int height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.add_text_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAddTextEditText = view.findViewById(R.id.add_text_edit_text);
        mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        mAddTextDoneTextView = view.findViewById(R.id.add_text_done_tv);
        mFontStrokFAB = view.findViewById(R.id.fontStrokeFAB);
        mFontTypeFAB = view.findViewById(R.id.fontTypeFAB);
        mCloseFAB = view.findViewById(R.id.cancelFAB);
        mColorPickerFAB = view.findViewById(R.id.colorPickFAB);

        // Matches the starting fontIndex of 0, so the first press of the font button moves to
        // fonts[1].
        Typeface tpfc = Typeface.createFromAsset(getContext().getAssets(), fonts[0]);
        mAddTextEditText.setTypeface(tpfc);

        RecyclerView mAddTextColorPickerRecyclerView = view.findViewById(R.id.add_text_color_picker_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mAddTextColorPickerRecyclerView.setLayoutManager(layoutManager);
        mAddTextColorPickerRecyclerView.setHasFixedSize(true);
        ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(getActivity());

        //This listener will change the text color when clicked on any color from picker
        colorPickerAdapter.setOnColorPickerClickListener(colorCode -> {
           colorPicked(colorCode);
        });
        mAddTextColorPickerRecyclerView.setAdapter(colorPickerAdapter);

        // Text and color must be set before initClickListener, because the style steps it replays
        // apply the stroke color and background span to the text present at that moment.
        mAddTextEditText.setText(getArguments().getString(EXTRA_INPUT_TEXT));
        mColorCode = getArguments().getInt(EXTRA_COLOR_CODE);
        mAddTextEditText.setTextColor(mColorCode);
        // Opens the soft keyboard as soon as the dialog appears.
        mInputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        initClickListener();
    }

    private TextWatcher tempTextWatcher;
    private void initClickListener() {
        // Make a callback on activity when user is done with text editing.
        mAddTextDoneTextView.setOnClickListener(view -> {
            // The keyboard is hidden before the check, so it closes even when the toast keeps the
            // dialog open. Whitespace-only text passes isEmpty. With no listener registered,
            // non-empty text also gets the toast.
            mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            String inputText = mAddTextEditText.getText().toString();
            if (!TextUtils.isEmpty(inputText) && mTextEditor != null) {
                mTextEditor.onDone(inputText, mColorCode, backgroundStatusTemp, fonts[fontIndex]);
                dismiss();
            } else
                Toast.makeText(getContext(), "Text cannot be empty", Toast.LENGTH_SHORT).show();
        });

        //Menentukan status format stroke apakah agar tercetak semuanya stroke atau stroke saja.
        backgroundStatus = Config.NO_BACKGROUND;
        // This first call puts the plain style on screen (backgroundStatusTemp becomes
        // NO_BACKGROUND). FULL_BACKGROUND needs two more steps and STROKE_BACKGROUND one, since
        // each call advances the cycle by exactly one style.
        backgroundChange();
        if (!TextUtils.isEmpty(getArguments().getString(EXTRA_STROKE_TYPE))) {
            switch (getArguments().getString(EXTRA_STROKE_TYPE)) {
                case Config.FULL_BACKGROUND:
                    backgroundChange();
                    backgroundChange();
                    break;
                case Config.STROKE_BACKGROUND:
                    backgroundChange();
                    break;
            }
        }

        mFontStrokFAB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundChange();
            }
        });

        mFontTypeFAB.setOnClickListener(view -> {
            // Wraps after the last path: with 11 fonts, index 10 goes back to 0.
            if(fontIndex+1 == fonts.length) fontIndex = 0; else fontIndex++;
            Typeface tpfc = Typeface.createFromAsset(getContext().getAssets(), fonts[fontIndex]);
            mAddTextEditText.setTypeface(tpfc);
        });
        mCloseFAB.setOnClickListener(view -> dismiss());
        mColorPickerFAB.setOnClickListener(view -> {
            // The full color picker opens only when PrefManager reports a subscription; otherwise
            // a toast is shown instead.
            PrefManager prefManager = new PrefManager(getContext());
            if(prefManager.isSubscribed()){
                new ColorPickerDialog.Builder(getContext())
                        .setTitle("ColorPicker")
                        .setPreferenceName("ColorPicker")
                        .setPositiveButton("Choose",
                                (ColorEnvelopeListener) (envelope, fromUser) -> {
                                    colorPicked(envelope.getColor());
                                })
                        .setNegativeButton("Cancel",
                                (dialogInterface, i) -> dialogInterface.dismiss())
                        .attachAlphaSlideBar(true)
                        .attachBrightnessSlideBar(true)
                        .setBottomSpace(12)
                        .show();
            } else {
                Toast.makeText(getContext(), getString(R.string.toast_subs), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Stores the color, recolors the text and sets a 4dp stroke in that color. The test for
     * FULL_BACKGROUND holds while the stroke style is on screen, because backgroundStatus runs one
     * step ahead, so that style also gets the inner shadow.
     */
    private void colorPicked(int colorCode){
        mColorCode = colorCode;
        mAddTextEditText.setTextColor(colorCode);
        mAddTextEditText.setStroke(convertDpToPixel(4), mColorCode);
        if(backgroundStatus == Config.FULL_BACKGROUND) mAddTextEditText.addInnerShadow(convertDpToPixel(1), convertDpToPixel(1), convertDpToPixel(1), android.graphics.Color.BLACK);
    }

    /**
     * Advances the style one step through the cycle plain, stroke, white box and back to plain.
     * The style applied here is recorded in backgroundStatusTemp.
     */
    public void backgroundChange(){
        backgroundStatusTemp = backgroundStatus;
        switch (backgroundStatus) {
            // Plain style: drops the stroke, shadows, every background span and the watcher left
            // by the box style, so the box does not return on the next edit.
            case Config.NO_BACKGROUND:
                backgroundStatus = Config.STROKE_BACKGROUND;
                mAddTextEditText.setRemoveStroke(true);
                mAddTextEditText.clearInnerShadows();
                mAddTextEditText.clearOuterShadows();
                BackgroundColorSpan[] spans = mAddTextEditText.getText().getSpans(0, mAddTextEditText.getText().length(), BackgroundColorSpan.class);
                for(int i=0;i<spans.length;i++)
                    mAddTextEditText.getText().removeSpan(spans[i]);
                if(tempTextWatcher != null) {
                    mAddTextEditText.removeTextChangedListener(tempTextWatcher);
                    tempTextWatcher = null;
                }
                break;

            // Stroke style: a 10dp stroke in the current text color plus a 1dp black inner shadow.
            case Config.STROKE_BACKGROUND:
                backgroundStatus = Config.FULL_BACKGROUND;
                mAddTextEditText.setRemoveStroke(false);
                mAddTextEditText.setStroke(convertDpToPixel(10), mColorCode);
                mAddTextEditText.addInnerShadow(convertDpToPixel(1), convertDpToPixel(1), convertDpToPixel(1), android.graphics.Color.BLACK);
                mAddTextEditText.refreshDrawableState();
                break;

            // White box style: a single rounded white span covers the whole text, padded on every
            // side.
            case Config.FULL_BACKGROUND:
                backgroundStatus = Config.NO_BACKGROUND;

                mAddTextEditText.setRemoveStroke(true);
                mAddTextEditText.clearInnerShadows();
                mAddTextEditText.clearOuterShadows();

                // dp rounds to whole pixels: at density 2.0, dp(8) gives 16 and dp(5) gives 10.
                final int padding = dp(8);
                final int corner  = dp(5);
                final BackgroundColorSpan span = new BackgroundColorSpan(Color.WHITE, padding, corner);
                mAddTextEditText.setShadowLayer(padding, 0, 0, Color.TRANSPARENT);
                mAddTextEditText.setPadding(padding,padding,padding,padding);
                // The span is exclusive at both ends, so text typed at its edges would fall
                // outside it. The watcher below re-sets the same span over the full length after
                // every change.
                mAddTextEditText.getText().setSpan(span, 0, mAddTextEditText.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tempTextWatcher = new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {}
                    @Override
                    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {}
                    @Override
                    public void afterTextChanged(Editable arg0) {
                        arg0.setSpan(span, 0, arg0.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                };
                // Kept in tempTextWatcher so the plain style can remove it on the next step.
                mAddTextEditText.addTextChangedListener(tempTextWatcher);
                break;
        }
    }

    /**
     * Adds 0.5 before truncating, so the result is rounded to the nearest pixel: density 2.75 with
     * 8dp gives 22.5, which becomes 22.
     */
    private int dp(int dp) {
        return (int) ((getResources().getDisplayMetrics().density * dp) + 0.5f);
    }

    /**
     * Scales by densityDpi / 160 without rounding: at 480 dpi, 4dp gives 12.0 px.
     */
    public float convertDpToPixel(float dp) {
        return dp * ((float) getContext().getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Inverse of convertDpToPixel: at 480 dpi, 12 px gives 4.0 dp.
     */
    public float convertPixelsToDp(float px) {
        return px / ((float) getContext().getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Must be called for Done to deliver the result and close the dialog.
     */
    public void setOnTextEditorListener(TextEditor textEditor) {
        mTextEditor = textEditor;
    }
}
