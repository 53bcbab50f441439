package com.taltavio.wisdomtextstickers.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.taltavio.wisdomtextstickers.R;

/** Hand-written in place of the class the data binding compiler would generate for layout/dialog_about_us. */
public class DialogAboutUsBinding extends ViewOnlyBinding {
    @NonNull public final LinearLayout discordLL;
    @NonNull public final LinearLayout facebookLL;
    @NonNull public final LinearLayout twitterLL;
    @NonNull public final LinearLayout gmailLL;
    @NonNull public final LinearLayout webLL;
    @NonNull public final LinearLayout privacyLL;

    public DialogAboutUsBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
        discordLL = root.findViewById(R.id.discordLL);
        facebookLL = root.findViewById(R.id.facebookLL);
        twitterLL = root.findViewById(R.id.twitterLL);
        gmailLL = root.findViewById(R.id.gmailLL);
        webLL = root.findViewById(R.id.webLL);
        privacyLL = root.findViewById(R.id.privacyLL);
        setRootTag(root);
    }
}
