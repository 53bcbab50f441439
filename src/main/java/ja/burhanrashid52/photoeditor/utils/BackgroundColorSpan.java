/*
 * Used by PhotoEditor for its full-background text look. drawBackground borrows the paint it is
 * passed and restores its colour and style.
 */
package ja.burhanrashid52.photoeditor.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.LineBackgroundSpan;

/**
 * Draws a rounded rectangle of one colour behind each line it covers, reaching padding beyond
 * the line on every side.
 */
public class BackgroundColorSpan implements LineBackgroundSpan {

    private final int color;
    private final int padding;
    private final int corner;
    /**
     * Reused across calls so drawing a line allocates no rectangle.
     */
    private final RectF rect = new RectF();

    public BackgroundColorSpan(int color, int padding, int corner) {
        this.color = color;
        this.padding = padding;
        this.corner = corner;
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline,
                               int bottom, CharSequence text, int start, int end, int lineNumber) {
        // The paint is shared with the text drawing, so its colour and style are saved here and
        // restored afterwards, or the text would be drawn in the background colour.
        int paintColor = paint.getColor();
        Paint.Style style = paint.getStyle();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        // For example, a line from left 0 to right 100 and top 0 to bottom 40, with padding 16,
        // gives (-16, -16, 116, 56). That reaches outside the line, which is why PhotoEditor pads
        // the text view too.
        rect.set(left - padding, top - padding, right + padding, bottom + padding);
        canvas.drawRoundRect(rect, corner, corner, paint);
        paint.setColor(paintColor);
        paint.setStyle(style);
    }
}
