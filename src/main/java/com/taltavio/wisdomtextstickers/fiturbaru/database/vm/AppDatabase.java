package com.taltavio.wisdomtextstickers.fiturbaru.database.vm;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.taltavio.wisdomtextstickers.fiturbaru.database.converter.ObjectConverters;
import com.taltavio.wisdomtextstickers.fiturbaru.database.converter.StickerConverters;
import com.taltavio.wisdomtextstickers.fiturbaru.database.dao.StickerPackRoomDao;
import com.taltavio.wisdomtextstickers.fiturbaru.model.Sticker.StickerModel;
import com.taltavio.wisdomtextstickers.fiturbaru.model.Sticker.StickerPackModel;

/**
 * The app's Room database; Room finds its AppDatabase_Impl by name.
 */
@Database(entities = {StickerModel.class, StickerPackModel.class}, version = 1, exportSchema = false)
@TypeConverters({StickerConverters.class, ObjectConverters.class})
public abstract class AppDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "sticker_pack_database";
    private static volatile AppDatabase INSTANCE;

    public abstract StickerPackRoomDao getStickerPackDao();

    public static AppDatabase getDatabase(Context context) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            AppDatabase.class, DATABASE_NAME).build();
                }
            }
        }
        return INSTANCE;
    }
}
