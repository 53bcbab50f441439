package com.taltavio.wisdomtextstickers.fiturbaru.database.dao;

import androidx.lifecycle.LiveData;

import com.taltavio.wisdomtextstickers.fiturbaru.model.Sticker.StickerPackModel;

import java.util.List;

/**
 * Sticker Pack Room Dao ❤️
 */
public interface StickerPackRoomDao {
    /**
     * An idRoom of 0 is written as NULL so the database can assign a key. An existing row with the
     * same key is replaced.
     */
    void addStickerPack(StickerPackModel stickerPackModel); // Add/Insert ❤️

    void deleteStickerPack(StickerPackModel stickerPackModel); // Delete Sticker Pack by Room Item ❤️

    void updateStickerPack(StickerPackModel stickerPackModel); // Update Sticker Pack by Sticker Pack Item ❤️

    LiveData<List<StickerPackModel>> getAllStickerPack(); // Get All Data and Return as LiveData ❤️

    /**
     * Emits null while no row matches.
     */
    LiveData<StickerPackModel> getItembyId(long idRoom); // Get Sticker Pack By Id . and Returned as LiveData ❤️

    LiveData<StickerPackModel> getItembyIdentifier(String identifier); // Get Sticker Pack by Identifier as LiveData ❤️
}
