/*
 * Room type converters that store a list of strings as one JSON text column through a shared Gson
 * instance. The anonymous TypeToken keeps the List<String> element type that Gson needs when
 * reading.
 */
package com.taltavio.wisdomtextstickers.fiturbaru.database.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class ObjectConverters {
    private static Gson gson = new Gson();

    @TypeConverter
    public static List<String> stringToSomeObjectList(String data) {
        // A null column reads back as an immutable empty list.
        if (data == null) {
            return Collections.<String>emptyList();
        }

        Type listType = new TypeToken<List<String>>(){}.getType();

        return gson.fromJson(data, listType);
    }

    @TypeConverter
    public static String someObjectListToString(List<String> someObjects) {
        return gson.toJson(someObjects);
    }
}
