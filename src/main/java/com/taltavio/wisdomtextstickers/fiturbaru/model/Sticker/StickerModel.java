package com.taltavio.wisdomtextstickers.fiturbaru.model.Sticker;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.List;

/**
 * One sticker image of a pack. Gson stores it by these field names.
 */
@Entity
public class StickerModel implements Serializable {
    @PrimaryKey(autoGenerate = true)
    public long idRoom;
    public String imageFileName;
    public List<String> emojis;
    public long size;
}
