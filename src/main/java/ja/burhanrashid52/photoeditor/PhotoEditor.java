/*
 * Drives editing on a PhotoEditorView. It copies the picture into a mutable bitmap that the eraser
 * clears with CLEAR strokes, inflates text views above it and tracks them in addedViews. It
 * reports adds, removes, drag start and stop, and taps to an OnPhotoEditorListener. Erase touches
 * come from the listener set on the source ImageView in the constructor, and do nothing until
 * setImage has run and setBrushEraser(true) is set. Text looks change only through setText, which
 * resets every look before applying one. saveAsFile renders the whole container with the remove
 * controls hidden.
 */
package ja.burhanrashid52.photoeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.taltavio.wisdomtextstickers.R;
import com.taltavio.wisdomtextstickers.fiturbaru.constant.Config;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import ja.burhanrashid52.photoeditor.utils.BackgroundColorSpan;

/**
 * Edits the picture of a PhotoEditorView: texts with a colour, look and font that can be
 * tapped, dragged and removed, an eraser that clears the picture's pixels, and saving the whole.
 */
public class PhotoEditor {

    /**
     * Eraser width on screen in dp. It is converted to picture pixels on every touch, so a picture
     * shown smaller gets a wider stroke in its own pixels.
     */
    private static final float ERASER_SIZE_DP = 24;

    private final Context context;
    private final PhotoEditorView parentView;
    private final ImageView source;
    /**
     * Text roots in the order added; the count sent to the listener is this list's size after the
     * change.
     */
    private final List<View> addedViews = new ArrayList<>();
    private final Paint eraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private OnPhotoEditorListener mOnPhotoEditorListener;
    /**
     * bitmap and bitmapCanvas are replaced together by setImage, and the canvas draws straight
     * into the bitmap that source shows.
     */
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private boolean eraserMode;
    /**
     * Picture-space end of the previous erase segment, so each move draws a line from there and
     * gaps between touch events are filled.
     */
    private float lastEraseX, lastEraseY;

    private PhotoEditor(Builder builder) {
        context = builder.context;
        parentView = builder.parentView;
        source = parentView.getSource();
        density = context.getResources().getDisplayMetrics().density;
        // CLEAR sets the covered pixels to fully transparent whatever colour the paint has.
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        eraserPaint.setStyle(Paint.Style.STROKE);
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        // Returning false from erase when not erasing lets the touch go on to other handling.
        source.setOnTouchListener((view, event) -> erase(event));
    }

    public void setOnPhotoEditorListener(OnPhotoEditorListener onPhotoEditorListener) {
        mOnPhotoEditorListener = onPhotoEditorListener;
    }

    /** Shows a mutable copy of the picture, so that the eraser can clear its pixels. */
    public void setImage(Bitmap picture) {
        // copy with mutable set to true gives a bitmap a Canvas can draw into, while the caller's
        // bitmap is left as it was.
        bitmap = picture.copy(Bitmap.Config.ARGB_8888, true);
        // With no density, the bitmap is not rescaled for the screen when drawn, so the image
        // matrix maps straight to its real pixels.
        bitmap.setDensity(Bitmap.DENSITY_NONE);
        bitmapCanvas = new Canvas(bitmap);
        source.setImageBitmap(bitmap);
    }

    /** True: drags on the picture erase it; false: they do nothing. */
    public void setBrushEraser(boolean eraserMode) {
        this.eraserMode = eraserMode;
    }

    private boolean erase(MotionEvent event) {
        if (!eraserMode || bitmap == null) {
            return false;
        }
        // Touch points of the view are mapped to the picture's pixels.
        Matrix toBitmap = new Matrix();
        // Padding is taken off first because the image matrix is relative to the content area. For
        // example, with the picture scaled 2x, no offset and no padding, a touch at (24, 30) maps
        // to pixel (12, 15).
        source.getImageMatrix().invert(toBitmap);
        float[] point = {event.getX() - source.getPaddingLeft(), event.getY() - source.getPaddingTop()};
        toBitmap.mapPoints(point);
        // A down starts a new stroke at the touch point, so the first line drawn is a dot and is
        // not joined to the previous stroke.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastEraseX = point[0];
            lastEraseY = point[1];
        }
        // mapRadius scales the on-screen width into picture pixels. For example, 24 dp at density
        // 2 is 48 view pixels, which is 24 picture pixels when the picture is shown at 2x.
        eraserPaint.setStrokeWidth(toBitmap.mapRadius(ERASER_SIZE_DP * density));
        bitmapCanvas.drawLine(lastEraseX, lastEraseY, point[0], point[1], eraserPaint);
        lastEraseX = point[0];
        lastEraseY = point[1];
        // The bitmap changed in place, so the ImageView must be redrawn to show it.
        source.invalidate();
        return true;
    }

    public void addText(String text, int colorCode, String strokeType, String fontName) {
        View textRootView = LayoutInflater.from(context).inflate(R.layout.item_editor_text, parentView, false);
        MagicEditTextView textView = textRootView.findViewById(R.id.editorTextTV);
        // A null key listener stops typing into the text directly; changes come through
        // onEditTextChangeListener and editText instead.
        textView.setKeyListener(null);
        textView.setOnTouchListener(new TextTouchListener(textRootView));
        textRootView.findViewById(R.id.removeTextTV).setOnClickListener(v -> removeText(textRootView));
        // setText runs before addView, so the view is first laid out with its look already
        // applied.
        setText(textRootView, text, colorCode, strokeType, fontName);
        parentView.addView(textRootView);
        addedViews.add(textRootView);
        if (mOnPhotoEditorListener != null) {
            mOnPhotoEditorListener.onAddViewListener(ViewType.TEXT, addedViews.size());
        }
    }

    /** Changes a text added by addText; its view is the one handed to onEditTextChangeListener. */
    public void editText(View textRootView, String text, int colorCode, String strokeType, String fontName) {
        // Views not added by this editor, or already removed, are ignored.
        if (addedViews.contains(textRootView)) {
            setText(textRootView, text, colorCode, strokeType, fontName);
        }
    }

    public void removeText(View textRootView) {
        // remove returns false for unknown or already removed views, so a second click on the same
        // remove control reports nothing.
        if (addedViews.remove(textRootView)) {
            parentView.removeView(textRootView);
            if (mOnPhotoEditorListener != null) {
                mOnPhotoEditorListener.onRemoveViewListener(ViewType.TEXT, addedViews.size());
            }
        }
    }

    private void setText(View textRootView, String text, int colorCode, String strokeType, String fontName) {
        MagicEditTextView textView = textRootView.findViewById(R.id.editorTextTV);
        // The font name is kept in the tag so a tap can hand it back through
        // onEditTextChangeListener.
        textRootView.setTag(fontName);
        // fontName must be an asset path; createFromAsset throws when the asset is missing.
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), fontName));
        textView.setTextColor(colorCode);
        // Every look is reset first, so switching from one style to another leaves nothing of the
        // old one behind.
        textView.setRemoveStroke(true);
        textView.clearInnerShadows();
        textView.clearOuterShadows();
        textView.setPadding(0, 0, 0, 0);
        // The looks of TextEditorDialogFragment: plain, stroked with an inner shadow, or on white.
        if (Config.STROKE_BACKGROUND.equals(strokeType)) {
            textView.setRemoveStroke(false);
            // The stroke uses the text colour itself, so it thickens the glyphs. The inner shadow
            // is offset one dp right and down, with a one-dp blur.
            textView.setStroke(10 * density, colorCode);
            textView.addInnerShadow(density, density, density, Color.BLACK);
            textView.setText(text);
        } else if (Config.FULL_BACKGROUND.equals(strokeType)) {
            // For example, at density 2 the padding is 16 px and the corner radius 10 px.
            int padding = Math.round(8 * density);
            SpannableString spannable = new SpannableString(text);
            spannable.setSpan(new BackgroundColorSpan(Color.WHITE, padding, Math.round(5 * density)),
                    0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setShadowLayer(padding, 0, 0, Color.TRANSPARENT);
            // Padding on every side gives room for the span's rectangle, which reaches the same
            // distance beyond each line.
            textView.setPadding(padding, padding, padding, padding);
            textView.setText(spannable);
        } else {
            textView.setText(text);
        }
    }

    /**
     * Writes the picture with its texts, without their remove controls, as a PNG file.
     */
    public void saveAsFile(String path) throws IOException {
        // Sized from the current layout, so the view must already be laid out; a zero width or
        // height makes createBitmap throw.
        Bitmap result = Bitmap.createBitmap(parentView.getWidth(), parentView.getHeight(), Bitmap.Config.ARGB_8888);
        for (View view : addedViews) {
            view.findViewById(R.id.removeTextTV).setVisibility(View.INVISIBLE);
        }
        // Draws the container and all its children, translated texts included, into the result at
        // view size.
        parentView.draw(new Canvas(result));
        for (View view : addedViews) {
            view.findViewById(R.id.removeTextTV).setVisibility(View.VISIBLE);
        }
        try (OutputStream out = new FileOutputStream(path)) {
            // compress returns false instead of throwing when it cannot encode, so that case is
            // turned into an IOException here.
            if (!result.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("PNG encoding failed for " + path);
            }
        }
    }

    /** Drags a text; a touch that does not move is a tap, which asks to edit the text. */
    private class TextTouchListener implements View.OnTouchListener {
        private final View textRootView;
        /**
         * Distance in pixels a finger may drift from the down point and still count as a tap.
         */
        private final int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        private float downX, downY, lastX, lastY;
        private boolean moved;

        TextTouchListener(View textRootView) {
            this.textRootView = textRootView;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen coordinates are used because the view itself moves during the
                    // drag, and view-local coordinates would shift with it.
                    downX = lastX = event.getRawX();
                    downY = lastY = event.getRawY();
                    moved = false;
                    if (mOnPhotoEditorListener != null) {
                        mOnPhotoEditorListener.onStartViewChangeListener(ViewType.TEXT);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // moved compares against the down point, not the last point, so slow drags
                    // still count once their total passes the slop; once set, it stays set for the
                    // gesture.
                    if (Math.abs(event.getRawX() - downX) > touchSlop || Math.abs(event.getRawY() - downY) > touchSlop) {
                        moved = true;
                    }
                    // Adds the finger's movement since the last event to the translation. For
                    // example, raw (5, 5) to (65, 45) moves the text by (60, 40).
                    textRootView.setTranslationX(textRootView.getTranslationX() + event.getRawX() - lastX);
                    textRootView.setTranslationY(textRootView.getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mOnPhotoEditorListener != null) {
                        mOnPhotoEditorListener.onStopViewChangeListener(ViewType.TEXT);
                        // Only an up that never left the slop is a tap, and a cancel never opens
                        // the editor. Without a listener nothing is reported, taps included.
                        if (!moved && event.getActionMasked() == MotionEvent.ACTION_UP) {
                            MagicEditTextView textView = (MagicEditTextView) view;
                            mOnPhotoEditorListener.onEditTextChangeListener(textRootView,
                                    textView.getText().toString(), textView.getCurrentTextColor(),
                                    (String) textRootView.getTag());
                        }
                    }
                    break;
            }
            // Consumes every event so the parent does not also handle the drag.
            return true;
        }
    }

    /**
     * The editor is created only through build, which passes in the context and the view to edit.
     */
    public static class Builder {
        private final Context context;
        private final PhotoEditorView parentView;

        public Builder(Context context, PhotoEditorView parentView) {
            this.context = context;
            this.parentView = parentView;
        }

        public PhotoEditor build() {
            return new PhotoEditor(this);
        }
    }
}
