package com.taltavio.wisdomtextstickers.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.taltavio.wisdomtextstickers.R;

/** Hand-written in place of the class the data binding compiler would generate for layout/dialog_about_us. */
public class DialogAboutUsBinding extends ViewDataBinding {
    @NonNull public final LinearLayout discordLL;
    @NonNull public final LinearLayout facebookLL;
    @NonNull public final LinearLayout twitterLL;
    @NonNull public final LinearLayout gmailLL;
    @NonNull public final LinearLayout webLL;
    @NonNull public final LinearLayout privacyLL;

    public DialogAboutUsBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        discordLL = root.findViewById(R.id.discordLL);
        facebookLL = root.findViewById(R.id.facebookLL);
        twitterLL = root.findViewById(R.id.twitterLL);
        gmailLL = root.findViewById(R.id.gmailLL);
        webLL = root.findViewById(R.id.webLL);
        privacyLL = root.findViewById(R.id.privacyLL);
        setRootTag(root);
    }

    @Override protected void executeBindings() { }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override public boolean hasPendingBindings() { return false; }
    @Override public void invalidateAll() { }
}
