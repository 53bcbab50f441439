package com.taltavio.wisdomtextstickers;

import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.taltavio.wisdomtextstickers.fiturbaru.base.IBaseView;

/**
 * Base of every screen: a MaterialDialog progress dialog, toasts and the log tag.
 */
public class BaseActivity extends AppCompatActivity implements IBaseView {

    protected final String TAG = getClass().getSimpleName();

    private MaterialDialog progressDialog;

    @Override
    public void showProgressDialog(String message) {
        showProgressDialog(false, message);
    }

    @Override
    public void showProgressDialog(boolean cancellable, String message) {
        hideProgressDialog();
        progressDialog = new MaterialDialog.Builder(this)
                .content(message)
                .progress(true, 0)
                .cancelable(cancellable)
                .show();
    }

    @Override
    public void showProgressDialog(boolean cancellable) {
        showProgressDialog(cancellable, getString(R.string.please_wait));
    }

    @Override
    public void showProgressDialog() {
        showProgressDialog(false);
    }

    @Override
    public void showToast(int messageResource) {
        showToast(getString(messageResource));
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void close() {
        finish();
    }
}
