/*
 * Stores sticker packs as a single JSON array in one file, read and written with Gson.
 * getStickerPacks loads the whole list from disk on every call and falls back to an empty list.
 * saveStickerPack reads that list, drops every pack with the same identifier and appends the new
 * one. It then rewrites the whole file and only after that replaces the shared static
 * stickerPacksContainer. Until the first save in the process, the container stays null.
 */
package com.taltavio.wisdomtextstickers.fiturbaru.utils;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltavio.wisdomtextstickers.fiturbaru.constant.Config;
import com.taltavio.wisdomtextstickers.fiturbaru.model.Sticker.StickerPackModel;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * The saved packs, kept as one JSON list in Config.STICKERS_CREATED_DIRECTORY_PATH.
 */
public class StickerPacksManager {

    private static final String TAG = "StickerPacksManager";
    private static final String STICKER_PACKS_FILE = "sticker_packs.json";

    /**
     * Shared mutable static: null until saveStickerPack first completes, and replaced with a new
     * container, not updated, on each save.
     */
    public static StickerPacksContainer stickerPacksContainer;

    private static File packsFile() {
        return new File(Config.STICKERS_CREATED_DIRECTORY_PATH, STICKER_PACKS_FILE);
    }

    /**
     * The saved packs; an empty list while none is saved or the file cannot be read.
     */
    public static List<StickerPackModel> getStickerPacks(Context context) {
        File file = packsFile();
        if (!file.isFile()) {
            return new ArrayList<>();
        }
        // Gson returns null for an empty file, hence the null check that follows. Malformed JSON
        // throws a JsonSyntaxException, a RuntimeException, which is caught below along with read
        // errors.
        try (Reader reader = new FileReader(file)) {
            List<StickerPackModel> packs = new Gson().fromJson(reader, new TypeToken<List<StickerPackModel>>() {}.getType());
            return packs == null ? new ArrayList<>() : packs;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "getStickerPacks: cannot read " + file, e);
            return new ArrayList<>();
        }
    }

    /**
     * Saves the pack, replacing the saved pack with the same identifier, and puts the new list in
     * stickerPacksContainer.
     */
    public static void saveStickerPack(Context context, StickerPackModel stickerPack) throws IOException {
        List<StickerPackModel> packs = getStickerPacks(context);
        // Walks backwards so that removing index i does not shift entries still to be checked, and
        // every duplicate is dropped. For example, packs [a, b, a] saved with a leave [b], and the
        // append then gives [b, a]. stickerPack.identifier must be non-null, or equals throws.
        for (int i = packs.size() - 1; i >= 0; i--) {
            if (stickerPack.identifier.equals(packs.get(i).identifier)) {
                packs.remove(i);
            }
        }
        // The saved pack always ends up last, so resaving an existing pack moves it to the end of
        // the list.
        packs.add(stickerPack);
        File file = packsFile();
        // Creates the directory on first save. The result is ignored; if the directory cannot be
        // made, the FileWriter fails with an IOException instead.
        file.getParentFile().mkdirs();
        try (Writer writer = new FileWriter(file)) {
            new Gson().toJson(packs, writer);
        }
        // Reached only after a successful write; if writing throws, the container keeps its
        // previous list.
        stickerPacksContainer = new StickerPacksContainer("", "", packs);
    }
}
