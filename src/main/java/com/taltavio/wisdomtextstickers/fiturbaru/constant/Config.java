/*
 * Gathers shared constants: three background style keys, intent extra keys for a sticker pack, a
 * pack identifier length of 20, request codes and the folder where created stickers are written.
 */
package com.taltavio.wisdomtextstickers.fiturbaru.constant;

import android.os.Environment;

public class Config {

    public static final String FULL_BACKGROUND = "full_background";
    public static final String STROKE_BACKGROUND = "stroke_background";
    public static final String NO_BACKGROUND = "no_background";
    public static final String EXTRA_STICKER_PACK_AUTHORITY = "sticker_pack_authority";
    public static final String EXTRA_STICKER_PACK_NAME = "sticker_pack_name";
    public static final String EXTRA_STICKER_PACK_ID = "sticker_pack_id";
    public static final int STICKER_PACK_IDENTIFIER_LENGHT = 20;
    public static final int ADD_STICKER = 1;

    public static final int READ_WRITE_STORAGE = 52;

    /**
     * Built once, when the class loads, from the external storage root. The trailing slash lets a
     * file name be appended directly.
     */
    public static final String STICKERS_CREATED_DIRECTORY_PATH = Environment.getExternalStorageDirectory() + "/stickersCreated/";
}
