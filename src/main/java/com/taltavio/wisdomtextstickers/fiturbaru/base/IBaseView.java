/*
 * Declares what a screen offers its logic: progress dialogs in four overloads, toasts by resource
 * id or by text, hiding the dialog, a Context and closing.
 */
package com.taltavio.wisdomtextstickers.fiturbaru.base;

import android.content.Context;

public interface IBaseView {

    void showProgressDialog(String message);

    void showProgressDialog(boolean cancellable, String message);

    void showProgressDialog(boolean cancellable);

    void showProgressDialog();

    void showToast(int messageResource);

    void showToast(String message);

    void hideProgressDialog();

    Context getContext();

    void close();
}
