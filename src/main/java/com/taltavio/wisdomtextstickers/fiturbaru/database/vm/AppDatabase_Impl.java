/*
 * Creates the SQLite database behind Room for two tables, StickerModel and StickerPackModel, and
 * hands out their DAO. createOpenHelper builds a RoomOpenHelper delegate that creates, drops and
 * checks the schema, then asks the configured factory for the open helper. When the database
 * opens, the delegate stores it and starts the invalidation tracker, which watches both tables so
 * observers learn of writes. clearAllTables empties both tables in one transaction.
 * getStickerPackDao creates one shared DAO on first use.
 */
package com.taltavio.wisdomtextstickers.fiturbaru.database.vm;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.taltavio.wisdomtextstickers.fiturbaru.database.dao.StickerPackRoomDao;
import com.taltavio.wisdomtextstickers.fiturbaru.database.dao.StickerPackRoomDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that the double-checked locking in getStickerPackDao shows other threads a fully
   * built DAO, not a half-initialised one.
   */
  private volatile StickerPackRoomDao _stickerPackRoomDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1. RoomOpenHelper calls createAllTables when the file is
    // first created and validateMigration after a migration. It also checks the stored identity
    // hash against the first hash string passed at the end of this call.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each sticker row gets an auto-increment key; size is NOT NULL, so a null there cannot be
        // stored.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StickerModel` (`idRoom` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imageFileName` TEXT, `emojis` TEXT, `size` INTEGER NOT NULL)");
        // stickers is a single TEXT column, so a pack's stickers are stored as one string value
        // rather than as linked rows. totalSize and the three flags are NOT NULL INTEGER columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StickerPackModel` (`idRoom` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `identifier` TEXT, `name` TEXT, `publisher` TEXT, `trayImageFile` TEXT, `publisherEmail` TEXT, `publisherWebsite` TEXT, `privacyPolicyWebsite` TEXT, `licenseAgreementWebsite` TEXT, `imageDataVersion` TEXT, `iosAppStoreLink` TEXT, `stickers` TEXT, `totalSize` INTEGER NOT NULL, `androidPlayStoreLink` TEXT, `isWhitelisted` INTEGER NOT NULL, `isAddedToWhatsApp` INTEGER NOT NULL, `avoidCache` INTEGER NOT NULL)");
        // The master table and the hash row are written in the same step as the entity tables, so
        // a new file always carries the hash that later opens compare against.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row for this key even if creation runs again. The hash
        // must equal the one given to RoomOpenHelper, or Room refuses to open the database.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d8b8c724cf618e5e8a10ae5acdcd923c\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped; room_master_table stays.
        _db.execSQL("DROP TABLE IF EXISTS `StickerModel`");
        _db.execSQL("DROP TABLE IF EXISTS `StickerPackModel`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered. Otherwise each one is told in list
        // order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored before the tracker is set up and callbacks run, so both already
        // see an open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Capacity 4 matches the four columns. The last Column argument is the primary-key
        // position: 1 for idRoom and 0 for the rest. The third argument marks NOT NULL, matching
        // the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsStickerModel = new HashMap<String, TableInfo.Column>(4);
        _columnsStickerModel.put("idRoom", new TableInfo.Column("idRoom", "INTEGER", true, 1));
        _columnsStickerModel.put("imageFileName", new TableInfo.Column("imageFileName", "TEXT", false, 0));
        _columnsStickerModel.put("emojis", new TableInfo.Column("emojis", "TEXT", false, 0));
        _columnsStickerModel.put("size", new TableInfo.Column("size", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStickerModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStickerModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStickerModel = new TableInfo("StickerModel", _columnsStickerModel, _foreignKeysStickerModel, _indicesStickerModel);
        // TableInfo.read loads the real schema from the file. equals compares columns, foreign
        // keys and indices, so any drift from the CREATE statement above throws here. The message
        // shows both the expected and the found layout.
        final TableInfo _existingStickerModel = TableInfo.read(_db, "StickerModel");
        if (! _infoStickerModel.equals(_existingStickerModel)) {
          throw new IllegalStateException("Migration didn't properly handle StickerModel(com.taltavio.wisdomtextstickers.fiturbaru.model.Sticker.StickerModel).\n"
                  + " Expected:\n" + _infoStickerModel + "\n"
                  + " Found:\n" + _existingStickerModel);
        }
        // Same check for the 17 pack columns. They must match the CREATE statement exactly,
        // including nullability, or opening fails after a migration.
        final HashMap<String, TableInfo.Column> _columnsStickerPackModel = new HashMap<String, TableInfo.Column>(17);
        _columnsStickerPackModel.put("idRoom", new TableInfo.Column("idRoom", "INTEGER", true, 1));
        _columnsStickerPackModel.put("identifier", new TableInfo.Column("identifier", "TEXT", false, 0));
        _columnsStickerPackModel.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsStickerPackModel.put("publisher", new TableInfo.Column("publisher", "TEXT", false, 0));
        _columnsStickerPackModel.put("trayImageFile", new TableInfo.Column("trayImageFile", "TEXT", false, 0));
        _columnsStickerPackModel.put("publisherEmail", new TableInfo.Column("publisherEmail", "TEXT", false, 0));
        _columnsStickerPackModel.put("publisherWebsite", new TableInfo.Column("publisherWebsite", "TEXT", false, 0));
        _columnsStickerPackModel.put("privacyPolicyWebsite", new TableInfo.Column("privacyPolicyWebsite", "TEXT", false, 0));
        _columnsStickerPackModel.put("licenseAgreementWebsite", new TableInfo.Column("licenseAgreementWebsite", "TEXT", false, 0));
        _columnsStickerPackModel.put("imageDataVersion", new TableInfo.Column("imageDataVersion", "TEXT", false, 0));
        _columnsStickerPackModel.put("iosAppStoreLink", new TableInfo.Column("iosAppStoreLink", "TEXT", false, 0));
        _columnsStickerPackModel.put("stickers", new TableInfo.Column("stickers", "TEXT", false, 0));
        _columnsStickerPackModel.put("totalSize", new TableInfo.Column("totalSize", "INTEGER", true, 0));
        _columnsStickerPackModel.put("androidPlayStoreLink", new TableInfo.Column("androidPlayStoreLink", "TEXT", false, 0));
        _columnsStickerPackModel.put("isWhitelisted", new TableInfo.Column("isWhitelisted", "INTEGER", true, 0));
        _columnsStickerPackModel.put("isAddedToWhatsApp", new TableInfo.Column("isAddedToWhatsApp", "INTEGER", true, 0));
        _columnsStickerPackModel.put("avoidCache", new TableInfo.Column("avoidCache", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStickerPackModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStickerPackModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStickerPackModel = new TableInfo("StickerPackModel", _columnsStickerPackModel, _foreignKeysStickerPackModel, _indicesStickerPackModel);
        final TableInfo _existingStickerPackModel = TableInfo.read(_db, "StickerPackModel");
        if (! _infoStickerPackModel.equals(_existingStickerPackModel)) {
          throw new IllegalStateException("Migration didn't properly handle StickerPackModel(com.taltavio.wisdomtextstickers.fiturbaru.model.Sticker.StickerPackModel).\n"
                  + " Expected:\n" + _infoStickerPackModel + "\n"
                  + " Found:\n" + _existingStickerPackModel);
        }
      }
    }, "d8b8c724cf618e5e8a10ae5acdcd923c", "293ee96e6559b0409ea5440f5a009c80");
    // The helper uses the configured database name and the callback above; the factory chosen in
    // the configuration builds the actual helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers registered for these two table names are notified after writes to them. A table
    // left out here would never trigger a refresh.
    return new InvalidationTracker(this, "StickerModel","StickerPackModel");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes run in one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `StickerModel`");
      _db.execSQL("DELETE FROM `StickerPackModel`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally so it happens even if a delete failed. A full WAL checkpoint writes the
      // log back into the main file, and closing the cursor frees it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public StickerPackRoomDao getStickerPackDao() {
    // Fast path without a lock. The synchronized block checks again so that two racing threads
    // still create just one DAO.
    if (_stickerPackRoomDao != null) {
      return _stickerPackRoomDao;
    } else {
      synchronized(this) {
        if(_stickerPackRoomDao == null) {
          _stickerPackRoomDao = new StickerPackRoomDao_Impl(this);
        }
        return _stickerPackRoomDao;
      }
    }
  }
}
