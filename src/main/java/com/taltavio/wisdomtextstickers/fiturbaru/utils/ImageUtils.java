package com.taltavio.wisdomtextstickers.fiturbaru.utils;

import android.content.Context;
import android.net.Uri;

import com.taltavio.wisdomtextstickers.fiturbaru.constant.Config;

import java.io.File;

public class ImageUtils {

    /**
     * The file of a pack's image: Config.STICKERS_CREATED_DIRECTORY_PATH + identifier + "/" + fileName.
     */
    public static Uri getStickerImageAsset(String identifier, String fileName, Context context) {
        return Uri.fromFile(new File(Config.STICKERS_CREATED_DIRECTORY_PATH + identifier + "/" + fileName));
    }
}
