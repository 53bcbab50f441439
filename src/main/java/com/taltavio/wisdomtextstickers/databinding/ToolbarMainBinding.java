package com.taltavio.wisdomtextstickers.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.taltavio.wisdomtextstickers.R;

/** Hand-written in place of the class the data binding compiler would generate for layout/toolbar_main. */
public class ToolbarMainBinding extends ViewOnlyBinding {
    @NonNull public final Toolbar toolbarMain;
    @NonNull public final ImageView aboutUsIV;
    @NonNull public final TextView titleToolbar;

    public ToolbarMainBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
        toolbarMain = (Toolbar) root;
        aboutUsIV = root.findViewById(R.id.aboutUsIV);
        titleToolbar = root.findViewById(R.id.titleToolbar);
        setRootTag(root);
    }
}
