/*
 * Shows an about dialog whose rows open outside pages, an email draft and a privacy page through
 * view intents. The constructor inflates the layout, attaches it to the builder and shows the
 * dialog straight away, so creating an instance is enough to display it. Click handlers are
 * attached afterwards.
 */
package com.taltavio.wisdomtextstickers.fiturbaru.controller;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.taltavio.wisdomtextstickers.R;
import com.taltavio.wisdomtextstickers.databinding.DialogAboutUsBinding;
import com.taltavio.wisdomtextstickers.fiturbaru.model.Sticker.StickerPackModel;

public class AboutUsDialog extends MaterialDialog {

    private final Activity activity;
    private DialogAboutUsBinding binding;
    private StickerPackModel model;
    private OtherCallBack callBack;

    public AboutUsDialog(Builder builder, Activity activity) {
        super(builder);
        this.activity = activity;
        // initBuilder must run before initClickAction, because it assigns the binding whose rows
        // the click handlers are attached to. Reversed, binding would still be null.
        initBuilder();
        initClickAction();
    }

    private void initClickAction() {

        // Each row fires an ACTION_VIEW intent, and the system picks an app able to handle the
        // URI. The mail row uses a mailto URI, so it opens a compose screen.
        binding.discordLL.setOnClickListener(view ->
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://discord.gg/exampleinvite"))));

        binding.facebookLL.setOnClickListener(view ->
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/exampleappmaker"))));

        binding.twitterLL.setOnClickListener(view ->
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/exampleappmaker"))));

        binding.gmailLL.setOnClickListener(view ->
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:contact@appmaker.example"))));

        binding.webLL.setOnClickListener(view ->
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.appmaker.example?utm_source=app&utm_medium=about&utm_campaign=wts&utm_id=WTS"))));

        binding.privacyLL.setOnClickListener(view ->
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.appmaker.example/privacy-policy/?utm_source=app&utm_medium=about&utm_campaign=wts&utm_id=WTS"))));
    }

    private void initBuilder() {
        // The layout is inflated with no parent. The builder then wraps it in a scroll view
        // through the true flag of customView.
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(getContext()),
                R.layout.dialog_about_us,
                null,
                false);

        builder.customView(binding.getRoot(), true);
        // With autoDismiss off, dialog buttons do not close the dialog. Tapping outside the dialog
        // still closes it.
        builder.autoDismiss(false);
        builder.canceledOnTouchOutside(true);
        builder.build();
        // The dialog on screen is the one that builder.show() builds and shows from this builder.
        builder.show();
    }


    public void setCallBack(OtherCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Callback with a single onAdd that receives a sticker pack model. An instance is stored
     * through setCallBack.
     */
    public interface OtherCallBack {
        void onAdd(StickerPackModel model);
    }

}
