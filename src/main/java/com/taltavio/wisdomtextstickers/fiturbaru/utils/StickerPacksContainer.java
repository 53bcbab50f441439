/*
 * Bundles a list of sticker packs with an Android and an iOS store-link string.
 * StickerPacksManager.saveStickerPack builds a new one after every save, and only the pack list is
 * handed back out.
 */
package com.taltavio.wisdomtextstickers.fiturbaru.utils;

import com.taltavio.wisdomtextstickers.fiturbaru.model.Sticker.StickerPackModel;

import java.util.List;

/**
 * The packs the app made, with the store links they are offered under.
 */
public class StickerPacksContainer {
    private final String androidPlayStoreLink;
    private final String iosAppStoreLink;
    /**
     * The list is kept as given, not copied, so later changes to the caller's list show through
     * getStickerPacks.
     */
    private final List<StickerPackModel> stickerPacks;

    public StickerPacksContainer(String androidPlayStoreLink, String iosAppStoreLink, List<StickerPackModel> stickerPacks) {
        this.androidPlayStoreLink = androidPlayStoreLink;
        this.iosAppStoreLink = iosAppStoreLink;
        this.stickerPacks = stickerPacks;
    }

    public List<StickerPackModel> getStickerPacks() {
        return stickerPacks;
    }
}
