/*
 * Room type converters that store a list of StickerModel as one JSON text column through a shared
 * Gson instance, which writes and reads the objects' fields by reflection. The anonymous TypeToken
 * carries the generic element type, so Gson builds StickerModel objects.
 */
package com.taltavio.wisdomtextstickers.fiturbaru.database.converter;

import androidx.room.TypeConverter;

import com.taltavio.wisdomtextstickers.fiturbaru.model.Sticker.StickerModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class StickerConverters {
    private static Gson gson = new Gson();

    @TypeConverter
    public static List<StickerModel> stringToSomeObjectList(String data) {
        // A null column reads back as an immutable empty list.
        if (data == null) {
            return Collections.<StickerModel>emptyList();
        }

        Type listType = new TypeToken<List<StickerModel>>(){}.getType();

        return gson.fromJson(data, listType);
    }

    @TypeConverter
    public static String someObjectListToString(List<StickerModel> someObjects) {
        return gson.toJson(someObjects);
    }
}
