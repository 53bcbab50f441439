package com.taltavio.wisdomtextstickers.fiturbaru.model.Sticker;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.List;

/**
 * A sticker pack as stored in the StickerPackModel table and passed between screens.
 */
@Entity
public class StickerPackModel implements Serializable {
    @PrimaryKey(autoGenerate = true)
    private long idRoom;
    public String identifier;
    public String name;
    public String publisher;
    public String trayImageFile;
    public String publisherEmail;
    public String publisherWebsite;
    public String privacyPolicyWebsite;
    public String licenseAgreementWebsite;
    public String imageDataVersion;
    public String iosAppStoreLink;
    private List<StickerModel> stickers;
    private long totalSize;
    public String androidPlayStoreLink;
    private boolean isWhitelisted;
    private boolean isAddedToWhatsApp;
    private boolean avoidCache;

    public long getIdRoom() {
        return idRoom;
    }

    public void setIdRoom(long idRoom) {
        this.idRoom = idRoom;
    }

    public String getName() {
        return name;
    }

    public String getPublisher() {
        return publisher;
    }

    public List<StickerModel> getStickers() {
        return stickers;
    }

    public void setStickers(List<StickerModel> stickers) {
        this.stickers = stickers;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public boolean isWhitelisted() {
        return isWhitelisted;
    }

    public void setWhitelisted(boolean whitelisted) {
        isWhitelisted = whitelisted;
    }

    public boolean isAddedToWhatsApp() {
        return isAddedToWhatsApp;
    }

    public void setAddedToWhatsApp(boolean addedToWhatsApp) {
        isAddedToWhatsApp = addedToWhatsApp;
    }

    public boolean isAvoidCache() {
        return avoidCache;
    }

    public void setAvoidCache(boolean avoidCache) {
        this.avoidCache = avoidCache;
    }
}
