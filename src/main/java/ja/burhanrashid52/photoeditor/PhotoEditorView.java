/*
 * A FrameLayout whose first child, added in the constructor and filling it, is the ImageView that
 * shows the picture. Later children, such as PhotoEditor's texts, draw above it in the order they
 * were added.
 */
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Holds the picture being edited and, above it, the texts added by PhotoEditor.
 */
public class PhotoEditorView extends FrameLayout {

    private final ImageView source;

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        source = new ImageView(context);
        addView(source, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getSource() {
        return source;
    }
}
