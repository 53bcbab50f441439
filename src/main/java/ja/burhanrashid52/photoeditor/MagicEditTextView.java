/*
 * Draws the text of an EditText in up to several passes per frame. First comes an optional stroke
 * pass in the stroke colour, then the normal fill pass. Then, for each inner shadow, a pair of
 * passes on its own layer leaves colour just inside the glyph edges. The setters only store
 * settings and invalidate; all drawing happens in onDraw, which temporarily changes the shared
 * TextPaint and the text colour and must restore both. The frozen flag ties invalidate and onDraw
 * together so these temporary colour changes do not queue another redraw.
 */
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * An EditText that can draw an outline stroke around its glyphs and inner shadows inside them.
 */
public class MagicEditTextView extends AppCompatEditText {

    /**
     * DST_OUT keeps the layer's pixels only where the new drawing is transparent, so drawing the
     * shifted glyphs with it erases them from the shadow-coloured layer.
     */
    private static final PorterDuffXfermode CUT_OUT = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);

    private float strokeWidth;
    private int strokeColor;
    /**
     * Starts true, so a stroke is drawn only after setRemoveStroke(false) together with a positive
     * width from setStroke.
     */
    private boolean removeStroke = true;
    /**
     * Drawn in insertion order, each on its own layer. addInnerShadow always appends, so adding
     * the same values twice draws that shadow twice.
     */
    private final List<Shadow> innerShadows = new ArrayList<>();
    /** True while onDraw switches paint colours, so those switches do not invalidate again. */
    private boolean frozen;

    public MagicEditTextView(Context context) {
        super(context);
    }

    public MagicEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStroke(float width, int color) {
        strokeWidth = width;
        strokeColor = color;
        invalidate();
    }

    /** True hides the stroke; the stroke's width and colour are kept. */
    public void setRemoveStroke(boolean removeStroke) {
        this.removeStroke = removeStroke;
        invalidate();
    }

    public void addInnerShadow(float radius, float dx, float dy, int color) {
        innerShadows.add(new Shadow(radius, dx, dy, color));
        invalidate();
    }

    public void clearInnerShadows() {
        innerShadows.clear();
        invalidate();
    }

    /** The outer shadow is the TextView's own shadow layer. */
    public void clearOuterShadows() {
        setShadowLayer(0, 0, 0, Color.TRANSPARENT);
    }

    @Override
    public void invalidate() {
        // setTextColor invalidates on a real colour change; skipping that while frozen stops
        // onDraw from scheduling itself again on every frame.
        if (!frozen) {
            super.invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        frozen = true;
        // Captured before any pass so the fill colour can be restored after the stroke and shadow
        // passes change it.
        int textColor = getCurrentTextColor();
        TextPaint paint = getPaint();
        if (!removeStroke && strokeWidth > 0) {
            // Round joins keep sharp glyph corners from spiking out. The stroke pass comes first
            // so the fill pass covers its inner half, leaving only the outer part of the stroke
            // visible.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(strokeWidth);
            setTextColor(strokeColor);
            super.onDraw(canvas);
            // Style must go back to FILL before the main pass, or the text itself would be drawn
            // as an outline.
            paint.setStyle(Paint.Style.FILL);
            setTextColor(textColor);
        }
        super.onDraw(canvas);
        for (Shadow shadow : innerShadows) {
            // The glyphs in the shadow colour, less the same glyphs shifted and blurred, leave
            // the shadow along the inside of their edges.
            int layer = canvas.saveLayer(null, null);
            setTextColor(shadow.color);
            super.onDraw(canvas);
            // From here on the paint erases; the xfermode and blur must be cleared before the next
            // loop turn, or later passes and frames would erase too.
            paint.setXfermode(CUT_OUT);
            paint.setMaskFilter(shadow.blur);
            canvas.translate(shadow.dx, shadow.dy);
            super.onDraw(canvas);
            paint.setXfermode(null);
            paint.setMaskFilter(null);
            // Composites the layer onto the canvas and also undoes the translate, since saveLayer
            // saves the matrix as well.
            canvas.restoreToCount(layer);
        }
        setTextColor(textColor);
        frozen = false;
    }

    private static class Shadow {
        final BlurMaskFilter blur;
        final float dx, dy;
        final int color;

        Shadow(float radius, float dx, float dy, int color) {
            // Built once per shadow when it is added, so onDraw allocates nothing for it.
            this.blur = new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL);
            this.dx = dx;
            this.dy = dy;
            this.color = color;
        }
    }
}
