package com.taltavio.wisdomtextstickers.databinding;

import android.view.View;
import android.widget.FrameLayout;
import com.google.android.gms.ads.AdView;
import com.roughike.bottombar.BottomBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.taltavio.wisdomtextstickers.R;

/** Hand-written in place of the class the data binding compiler would generate for layout/activity_dashboard. */
public class ActivityDashboardBinding extends ViewDataBinding {
    @NonNull public final ToolbarMainBinding include;
    @NonNull public final FrameLayout container;
    @NonNull public final BottomBar bottomBar;
    @NonNull public final AdView adView2;

    public ActivityDashboardBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        include = new ToolbarMainBinding(component, root.findViewById(R.id.include));
        container = root.findViewById(R.id.container);
        bottomBar = root.findViewById(R.id.bottomBar);
        adView2 = root.findViewById(R.id.adView2);
        setRootTag(root);
    }

    @Override protected void executeBindings() { }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override public boolean hasPendingBindings() { return false; }
    @Override public void invalidateAll() { }
}
