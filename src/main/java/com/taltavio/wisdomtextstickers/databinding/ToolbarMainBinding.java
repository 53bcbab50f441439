package com.taltavio.wisdomtextstickers.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.taltavio.wisdomtextstickers.R;

/** Hand-written in place of the class the data binding compiler would generate for layout/toolbar_main. */
public class ToolbarMainBinding extends ViewDataBinding {
    @NonNull public final Toolbar toolbarMain;
    @NonNull public final ImageView aboutUsIV;
    @NonNull public final TextView titleToolbar;

    public ToolbarMainBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        toolbarMain = (Toolbar) root;
        aboutUsIV = root.findViewById(R.id.aboutUsIV);
        titleToolbar = root.findViewById(R.id.titleToolbar);
        setRootTag(root);
    }

    @Override protected void executeBindings() { }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override public boolean hasPendingBindings() { return false; }
    @Override public void invalidateAll() { }
}
