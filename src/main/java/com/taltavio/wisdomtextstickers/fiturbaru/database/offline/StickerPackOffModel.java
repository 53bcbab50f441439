/*
 * Serializable holder for a list of StickerModel objects, exposed through a getter only; Jackson
 * leaves null fields out when writing it.
 */
package com.taltavio.wisdomtextstickers.fiturbaru.database.offline;

import com.taltavio.wisdomtextstickers.fiturbaru.model.Sticker.StickerModel;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class StickerPackOffModel implements Serializable {
    private List<StickerModel> stickers;

    public List<StickerModel> getStickers() {
        return stickers;
    }
}
