/*
 * Callbacks a photo editor fires when text is edited, views are added or removed, and a view
 * change starts or stops.
 */
package ja.burhanrashid52.photoeditor;

import android.view.View;

public interface OnPhotoEditorListener {

    void onEditTextChangeListener(View rootView, String text, int colorCode, String fontName);

    void onAddViewListener(ViewType viewType, int numberOfAddedViews);

    void onRemoveViewListener(ViewType viewType, int numberOfAddedViews);

    void onStartViewChangeListener(ViewType viewType);

    void onStopViewChangeListener(ViewType viewType);
}
