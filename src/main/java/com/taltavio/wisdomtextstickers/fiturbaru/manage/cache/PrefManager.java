package com.taltavio.wisdomtextstickers.fiturbaru.manage.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored preferences. Nothing in the app writes the subscription flag, so it reads false.
 */
public class PrefManager {

    public static final String PREF_NAME = "wisdom_text_stickers";
    public static final String KEY_IS_SUBSCRIBED = "is_subscribed";

    private final SharedPreferences pref;

    public PrefManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public boolean isSubscribed() {
        return pref.getBoolean(KEY_IS_SUBSCRIBED, false);
    }
}
