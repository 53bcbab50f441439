package com.taltavio.wisdomtextstickers.databinding;

import android.view.View;
import android.widget.FrameLayout;
import com.google.android.gms.ads.AdView;
import com.roughike.bottombar.BottomBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.taltavio.wisdomtextstickers.R;

/** Hand-written in place of the class the data binding compiler would generate for layout/activity_dashboard. */
public class ActivityDashboardBinding extends ViewOnlyBinding {
    @NonNull public final ToolbarMainBinding include;
    @NonNull public final FrameLayout container;
    @NonNull public final BottomBar bottomBar;
    @NonNull public final AdView adView2;

    public ActivityDashboardBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
        include = new ToolbarMainBinding(component, root.findViewById(R.id.include));
        container = root.findViewById(R.id.container);
        bottomBar = root.findViewById(R.id.bottomBar);
        adView2 = root.findViewById(R.id.adView2);
        setRootTag(root);
    }
}
