package com.taltavio.wisdomtextstickers.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Hand-written base of the binding classes: their layouts bind views only, no variables. */
public abstract class ViewOnlyBinding extends ViewDataBinding {

    protected ViewOnlyBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
    }

    @Override protected void executeBindings() { }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override public boolean hasPendingBindings() { return false; }
    @Override public void invalidateAll() { }
}
