package com.taltavio.wisdomtextstickers.fiturbaru.controller.addsticker.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.taltavio.wisdomtextstickers.R;
import com.taltavio.wisdomtextstickers.fiturbaru.constant.Config;
import com.taltavio.wisdomtextstickers.fiturbaru.controller.AboutUsDialog;
import com.taltavio.wisdomtextstickers.fiturbaru.model.Sticker.StickerPackModel;

import java.security.SecureRandom;

/**
 * Asks for a new pack's name and publisher. Building one also shows it, as AboutUsDialog does.
 */
public class AddStickerDialog extends MaterialDialog {

    private static final String IDENTIFIER_CHARACTERS = "abcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Activity activity;
    private AboutUsDialog.OtherCallBack callBack;

    public AddStickerDialog(Builder builder, Activity activity) {
        super(builder);
        this.activity = activity;
        initBuilder();
    }

    private void initBuilder() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_add_sticker, null, false);
        EditText nameET = view.findViewById(R.id.stickerPackNameET);
        EditText publisherET = view.findViewById(R.id.stickerPackPublisherET);

        builder.title(R.string.add_sticker_pack);
        builder.customView(view, true);
        builder.positiveText(R.string.add);
        builder.negativeText(R.string.cancel);
        // Refused input keeps the dialog open.
        builder.autoDismiss(false);
        builder.onNegative((dialog, which) -> dialog.dismiss());
        builder.onPositive((dialog, which) -> {
            String name = nameET.getText().toString().trim();
            String publisher = publisherET.getText().toString().trim();
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(publisher)) {
                Toast.makeText(activity, R.string.fill_name_publisher, Toast.LENGTH_SHORT).show();
                return;
            }
            StickerPackModel model = new StickerPackModel();
            model.identifier = newIdentifier();
            model.name = name;
            model.publisher = publisher;
            if (callBack != null) {
                callBack.onAdd(model);
            }
            dialog.dismiss();
        });
        builder.show();
    }

    private static String newIdentifier() {
        StringBuilder identifier = new StringBuilder(Config.STICKER_PACK_IDENTIFIER_LENGHT);
        for (int i = 0; i < Config.STICKER_PACK_IDENTIFIER_LENGHT; i++) {
            identifier.append(IDENTIFIER_CHARACTERS.charAt(RANDOM.nextInt(IDENTIFIER_CHARACTERS.length())));
        }
        return identifier.toString();
    }

    public void setCallBack(AboutUsDialog.OtherCallBack callBack) {
        this.callBack = callBack;
    }
}
