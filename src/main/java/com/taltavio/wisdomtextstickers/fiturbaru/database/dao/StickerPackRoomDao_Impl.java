/*
 * Stores sticker pack models in the StickerPackModel SQLite table and reads them back through the
 * Room database passed to the constructor. The three write methods each run one fixed SQL
 * statement inside a transaction. Each of those statements is built once, in the constructor, as
 * an adapter that copies model fields onto its numbered placeholders. The three read methods each
 * return LiveData that runs its select on the database's query executor and turns cursor rows back
 * into new models. That LiveData registers an invalidation observer on the table, so any later
 * write through this class or elsewhere causes the query to run again and publish fresh results.
 */
package com.taltavio.wisdomtextstickers.fiturbaru.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.taltavio.wisdomtextstickers.fiturbaru.database.converter.StickerConverters;
import com.taltavio.wisdomtextstickers.fiturbaru.model.Sticker.StickerPackModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Raw adapter types and the ComputableLiveData and finalize APIs would otherwise raise compiler
 * warnings, which this annotation hides.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StickerPackRoomDao_Impl implements StickerPackRoomDao {
  // Shared by every adapter and query below; it provides transactions, the query executor and the
  // invalidation tracker.
  private final RoomDatabase __db;

  // Built once and reused by addStickerPack; its statement is compiled when first used.
  private final EntityInsertionAdapter __insertionAdapterOfStickerPackModel;

  // Binds only the key, so deleteStickerPack needs a model whose idRoom is set; the other fields
  // are ignored.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfStickerPackModel;

  // Binds all 17 columns plus the key again for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfStickerPackModel;

  // All three adapters capture the same database, so their statements run on the connection whose
  // transaction the write methods open.
  public StickerPackRoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStickerPackModel = new EntityInsertionAdapter<StickerPackModel>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an idRoom of 0 into NULL. When idRoom is the table's integer primary key,
        // SQLite then assigns a new rowid, so a model with idRoom 0 is inserted as a new row,
        // while any other id replaces the existing row with that id. OR REPLACE deletes a
        // conflicting row before inserting, so a pack can also be overwritten through a unique
        // column clash.
        return "INSERT OR REPLACE INTO `StickerPackModel`(`idRoom`,`identifier`,`name`,`publisher`,`trayImageFile`,`publisherEmail`,`publisherWebsite`,`privacyPolicyWebsite`,`licenseAgreementWebsite`,`imageDataVersion`,`iosAppStoreLink`,`stickers`,`totalSize`,`androidPlayStoreLink`,`isWhitelisted`,`isAddedToWhatsApp`,`avoidCache`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StickerPackModel value) {
        // Placeholder numbers must follow the column order in the INSERT text above. Adding or
        // reordering a column means changing both the query and every index here.
        stmt.bindLong(1, value.getIdRoom());
        // Each nullable String field goes to bindNull rather than bindString, because bindString
        // does not accept a null value.
        if (value.identifier == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.identifier);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.publisher == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.publisher);
        }
        if (value.trayImageFile == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.trayImageFile);
        }
        if (value.publisherEmail == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.publisherEmail);
        }
        if (value.publisherWebsite == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.publisherWebsite);
        }
        if (value.privacyPolicyWebsite == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.privacyPolicyWebsite);
        }
        if (value.licenseAgreementWebsite == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.licenseAgreementWebsite);
        }
        if (value.imageDataVersion == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.imageDataVersion);
        }
        if (value.iosAppStoreLink == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.iosAppStoreLink);
        }
        final String _tmp;
        // The sticker list is stored as one text column. Whatever string the converter returns is
        // stored as is, and a null result becomes SQL NULL.
        _tmp = StickerConverters.someObjectListToString(value.getStickers());
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp);
        }
        // Size and id go in as plain longs, so they never take the NULL path.
        stmt.bindLong(13, value.getTotalSize());
        if (value.androidPlayStoreLink == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.androidPlayStoreLink);
        }
        final int _tmp_1;
        // Booleans are stored as 1 or 0. The readers below treat any nonzero value as true, so a
        // stored 2 also reads back as true.
        _tmp_1 = value.isWhitelisted() ? 1 : 0;
        stmt.bindLong(15, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isAddedToWhatsApp() ? 1 : 0;
        stmt.bindLong(16, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isAvoidCache() ? 1 : 0;
        stmt.bindLong(17, _tmp_3);
      }
    };
    // Deleting an idRoom that has no row changes nothing and throws nothing. The count returned by
    // handle is discarded by deleteStickerPack.
    this.__deletionAdapterOfStickerPackModel = new EntityDeletionOrUpdateAdapter<StickerPackModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `StickerPackModel` WHERE `idRoom` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StickerPackModel value) {
        stmt.bindLong(1, value.getIdRoom());
      }
    };
    this.__updateAdapterOfStickerPackModel = new EntityDeletionOrUpdateAdapter<StickerPackModel>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation, such as setting identifier to a value another row
        // holds under a unique index, fail the statement with an exception instead of replacing
        // the other row. idRoom is rewritten with its own value, so the key never changes.
        return "UPDATE OR ABORT `StickerPackModel` SET `idRoom` = ?,`identifier` = ?,`name` = ?,`publisher` = ?,`trayImageFile` = ?,`publisherEmail` = ?,`publisherWebsite` = ?,`privacyPolicyWebsite` = ?,`licenseAgreementWebsite` = ?,`imageDataVersion` = ?,`iosAppStoreLink` = ?,`stickers` = ?,`totalSize` = ?,`androidPlayStoreLink` = ?,`isWhitelisted` = ?,`isAddedToWhatsApp` = ?,`avoidCache` = ? WHERE `idRoom` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StickerPackModel value) {
        // Indexes 1 to 17 mirror the insert binding exactly. The only difference is the extra key
        // bound at 18.
        stmt.bindLong(1, value.getIdRoom());
        if (value.identifier == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.identifier);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.publisher == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.publisher);
        }
        if (value.trayImageFile == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.trayImageFile);
        }
        if (value.publisherEmail == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.publisherEmail);
        }
        if (value.publisherWebsite == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.publisherWebsite);
        }
        if (value.privacyPolicyWebsite == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.privacyPolicyWebsite);
        }
        if (value.licenseAgreementWebsite == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.licenseAgreementWebsite);
        }
        if (value.imageDataVersion == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.imageDataVersion);
        }
        if (value.iosAppStoreLink == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.iosAppStoreLink);
        }
        final String _tmp;
        // Same conversion as in the insert, so an update stores the sticker list in the same text
        // form.
        _tmp = StickerConverters.someObjectListToString(value.getStickers());
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp);
        }
        stmt.bindLong(13, value.getTotalSize());
        if (value.androidPlayStoreLink == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.androidPlayStoreLink);
        }
        final int _tmp_1;
        _tmp_1 = value.isWhitelisted() ? 1 : 0;
        stmt.bindLong(15, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isAddedToWhatsApp() ? 1 : 0;
        stmt.bindLong(16, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isAvoidCache() ? 1 : 0;
        stmt.bindLong(17, _tmp_3);
        // The WHERE key comes from the same getter as placeholder 1. An update whose idRoom
        // matches no row changes nothing and does not insert one.
        stmt.bindLong(18, value.getIdRoom());
      }
    };
  }

  @Override
  public void addStickerPack(StickerPackModel stickerPackModel) {
    // The transaction makes the insert atomic. If insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the change back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfStickerPackModel.insert(stickerPackModel);
      // Must come after the write and before endTransaction, or the work is rolled back even when
      // it succeeded.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure so the transaction is always closed. An open transaction
      // would hold the connection.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteStickerPack(StickerPackModel stickerPackModel) {
    __db.beginTransaction();
    try {
      // handle binds the model's idRoom and executes the DELETE. Its affected-row count is not
      // returned to the caller.
      __deletionAdapterOfStickerPackModel.handle(stickerPackModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateStickerPack(StickerPackModel stickerPackModel) {
    __db.beginTransaction();
    try {
      // A model whose idRoom has no row leaves the table unchanged and raises no error.
      __updateAdapterOfStickerPackModel.handle(stickerPackModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<StickerPackModel>> getAllStickerPack() {
    final String _sql = "select * from StickerPackModel";
    // Zero placeholders, so nothing is bound. The pooled statement is reused on every recompute
    // until finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query does not run here. compute runs on the query executor once the LiveData gets an
    // active observer, so the caller's thread never touches the database.
    return new ComputableLiveData<List<StickerPackModel>>(__db.getQueryExecutor()) {
      // Keeping the observer in a field holds a strong reference to it for as long as this
      // LiveData lives. The tracker only keeps a weak one, so without this field the observer
      // could be collected and updates would stop.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<StickerPackModel> compute() {
        // The observer is created and registered only on the first compute. Later runs triggered
        // by invalidation reuse it rather than registering duplicates.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("StickerPackModel") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any change to the StickerPackModel table marks the data stale. compute then runs
              // again and posts the new list.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs the select with the statement as bound. An exception from here or from the mapping
        // below leaves the LiveData without a new value.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are looked up by name once per run, not by position. A missing column makes
          // getColumnIndexOrThrow throw instead of reading the wrong field.
          final int _cursorIndexOfIdRoom = _cursor.getColumnIndexOrThrow("idRoom");
          final int _cursorIndexOfIdentifier = _cursor.getColumnIndexOrThrow("identifier");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfPublisher = _cursor.getColumnIndexOrThrow("publisher");
          final int _cursorIndexOfTrayImageFile = _cursor.getColumnIndexOrThrow("trayImageFile");
          final int _cursorIndexOfPublisherEmail = _cursor.getColumnIndexOrThrow("publisherEmail");
          final int _cursorIndexOfPublisherWebsite = _cursor.getColumnIndexOrThrow("publisherWebsite");
          final int _cursorIndexOfPrivacyPolicyWebsite = _cursor.getColumnIndexOrThrow("privacyPolicyWebsite");
          final int _cursorIndexOfLicenseAgreementWebsite = _cursor.getColumnIndexOrThrow("licenseAgreementWebsite");
          final int _cursorIndexOfImageDataVersion = _cursor.getColumnIndexOrThrow("imageDataVersion");
          final int _cursorIndexOfIosAppStoreLink = _cursor.getColumnIndexOrThrow("iosAppStoreLink");
          final int _cursorIndexOfStickers = _cursor.getColumnIndexOrThrow("stickers");
          final int _cursorIndexOfTotalSize = _cursor.getColumnIndexOrThrow("totalSize");
          final int _cursorIndexOfAndroidPlayStoreLink = _cursor.getColumnIndexOrThrow("androidPlayStoreLink");
          final int _cursorIndexOfIsWhitelisted = _cursor.getColumnIndexOrThrow("isWhitelisted");
          final int _cursorIndexOfIsAddedToWhatsApp = _cursor.getColumnIndexOrThrow("isAddedToWhatsApp");
          final int _cursorIndexOfAvoidCache = _cursor.getColumnIndexOrThrow("avoidCache");
          // Sized from the row count so the list does not grow while filling. An empty table
          // yields an empty list, never null.
          final List<StickerPackModel> _result = new ArrayList<StickerPackModel>(_cursor.getCount());
          // Each row builds a fresh model, so observers get new objects on every recompute rather
          // than edited earlier ones.
          while(_cursor.moveToNext()) {
            final StickerPackModel _item;
            _item = new StickerPackModel();
            final long _tmpIdRoom;
            // A NULL idRoom or totalSize would come back as 0 from getLong, since the cursor does
            // not report NULL for primitives.
            _tmpIdRoom = _cursor.getLong(_cursorIndexOfIdRoom);
            _item.setIdRoom(_tmpIdRoom);
            // String columns holding NULL come back as null fields.
            _item.identifier = _cursor.getString(_cursorIndexOfIdentifier);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.publisher = _cursor.getString(_cursorIndexOfPublisher);
            _item.trayImageFile = _cursor.getString(_cursorIndexOfTrayImageFile);
            _item.publisherEmail = _cursor.getString(_cursorIndexOfPublisherEmail);
            _item.publisherWebsite = _cursor.getString(_cursorIndexOfPublisherWebsite);
            _item.privacyPolicyWebsite = _cursor.getString(_cursorIndexOfPrivacyPolicyWebsite);
            _item.licenseAgreementWebsite = _cursor.getString(_cursorIndexOfLicenseAgreementWebsite);
            _item.imageDataVersion = _cursor.getString(_cursorIndexOfImageDataVersion);
            _item.iosAppStoreLink = _cursor.getString(_cursorIndexOfIosAppStoreLink);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStickers);
            // The stored text goes back through the converter paired with the one used on write.
            // The list the model gets is whatever that converter returns, including for a NULL
            // column.
            _item.setStickers(StickerConverters.stringToSomeObjectList(_tmp));
            final long _tmpTotalSize;
            _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
            _item.setTotalSize(_tmpTotalSize);
            _item.androidPlayStoreLink = _cursor.getString(_cursorIndexOfAndroidPlayStoreLink);
            final boolean _tmpIsWhitelisted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsWhitelisted);
            // Any nonzero integer reads as true, matching the 1 or 0 written by the adapters.
            _tmpIsWhitelisted = _tmp_1 != 0;
            _item.setWhitelisted(_tmpIsWhitelisted);
            final boolean _tmpIsAddedToWhatsApp;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAddedToWhatsApp);
            _tmpIsAddedToWhatsApp = _tmp_2 != 0;
            _item.setAddedToWhatsApp(_tmpIsAddedToWhatsApp);
            final boolean _tmpAvoidCache;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAvoidCache);
            _tmpAvoidCache = _tmp_3 != 0;
            _item.setAvoidCache(_tmpAvoidCache);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is released even when a converter or column lookup
          // throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement once this LiveData is garbage collected. Until then the
        // same bound statement serves every recompute.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<StickerPackModel> getItembyId(long idRoom) {
    final String _sql = "select * from StickerPackModel where idRoom = ?";
    // One placeholder, bound right away with the requested id. The id then stays fixed for the
    // life of the returned LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idRoom);
    // The table-wide observer in this LiveData means a change to any pack reruns this lookup, not
    // only a change to the requested one.
    return new ComputableLiveData<StickerPackModel>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected StickerPackModel compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("StickerPackModel") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfIdRoom = _cursor.getColumnIndexOrThrow("idRoom");
          final int _cursorIndexOfIdentifier = _cursor.getColumnIndexOrThrow("identifier");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfPublisher = _cursor.getColumnIndexOrThrow("publisher");
          final int _cursorIndexOfTrayImageFile = _cursor.getColumnIndexOrThrow("trayImageFile");
          final int _cursorIndexOfPublisherEmail = _cursor.getColumnIndexOrThrow("publisherEmail");
          final int _cursorIndexOfPublisherWebsite = _cursor.getColumnIndexOrThrow("publisherWebsite");
          final int _cursorIndexOfPrivacyPolicyWebsite = _cursor.getColumnIndexOrThrow("privacyPolicyWebsite");
          final int _cursorIndexOfLicenseAgreementWebsite = _cursor.getColumnIndexOrThrow("licenseAgreementWebsite");
          final int _cursorIndexOfImageDataVersion = _cursor.getColumnIndexOrThrow("imageDataVersion");
          final int _cursorIndexOfIosAppStoreLink = _cursor.getColumnIndexOrThrow("iosAppStoreLink");
          final int _cursorIndexOfStickers = _cursor.getColumnIndexOrThrow("stickers");
          final int _cursorIndexOfTotalSize = _cursor.getColumnIndexOrThrow("totalSize");
          final int _cursorIndexOfAndroidPlayStoreLink = _cursor.getColumnIndexOrThrow("androidPlayStoreLink");
          final int _cursorIndexOfIsWhitelisted = _cursor.getColumnIndexOrThrow("isWhitelisted");
          final int _cursorIndexOfIsAddedToWhatsApp = _cursor.getColumnIndexOrThrow("isAddedToWhatsApp");
          final int _cursorIndexOfAvoidCache = _cursor.getColumnIndexOrThrow("avoidCache");
          final StickerPackModel _result;
          // Only the first row is read. For idRoom, which is the key used by update and delete, at
          // most one row is expected.
          if(_cursor.moveToFirst()) {
            _result = new StickerPackModel();
            final long _tmpIdRoom;
            _tmpIdRoom = _cursor.getLong(_cursorIndexOfIdRoom);
            _result.setIdRoom(_tmpIdRoom);
            _result.identifier = _cursor.getString(_cursorIndexOfIdentifier);
            _result.name = _cursor.getString(_cursorIndexOfName);
            _result.publisher = _cursor.getString(_cursorIndexOfPublisher);
            _result.trayImageFile = _cursor.getString(_cursorIndexOfTrayImageFile);
            _result.publisherEmail = _cursor.getString(_cursorIndexOfPublisherEmail);
            _result.publisherWebsite = _cursor.getString(_cursorIndexOfPublisherWebsite);
            _result.privacyPolicyWebsite = _cursor.getString(_cursorIndexOfPrivacyPolicyWebsite);
            _result.licenseAgreementWebsite = _cursor.getString(_cursorIndexOfLicenseAgreementWebsite);
            _result.imageDataVersion = _cursor.getString(_cursorIndexOfImageDataVersion);
            _result.iosAppStoreLink = _cursor.getString(_cursorIndexOfIosAppStoreLink);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStickers);
            _result.setStickers(StickerConverters.stringToSomeObjectList(_tmp));
            final long _tmpTotalSize;
            _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
            _result.setTotalSize(_tmpTotalSize);
            _result.androidPlayStoreLink = _cursor.getString(_cursorIndexOfAndroidPlayStoreLink);
            final boolean _tmpIsWhitelisted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsWhitelisted);
            _tmpIsWhitelisted = _tmp_1 != 0;
            _result.setWhitelisted(_tmpIsWhitelisted);
            final boolean _tmpIsAddedToWhatsApp;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAddedToWhatsApp);
            _tmpIsAddedToWhatsApp = _tmp_2 != 0;
            _result.setAddedToWhatsApp(_tmpIsAddedToWhatsApp);
            final boolean _tmpAvoidCache;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAvoidCache);
            _tmpAvoidCache = _tmp_3 != 0;
            _result.setAvoidCache(_tmpAvoidCache);
          } else {
            // No matching row, for example after the pack is deleted, posts null. Observers must
            // handle a null value.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the one-argument pooled statement when this LiveData is collected.
        _statement.release();
      }
    }.getLiveData();
  }

  // Returns a LiveData of the first pack whose identifier equals the argument, or null when none
  // matches.
  @Override
  public LiveData<StickerPackModel> getItembyIdentifier(String identifier) {
    final String _sql = "select * from StickerPackModel where identifier = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null identifier is bound as SQL NULL. Because NULL = NULL is not true in SQL, the query
    // then matches no row and the LiveData posts null.
    if (identifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, identifier);
    }
    // Works like getItembyId, differing only in the column the WHERE clause tests.
    return new ComputableLiveData<StickerPackModel>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected StickerPackModel compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("StickerPackModel") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // Registered once per LiveData. It reruns the lookup whenever any write touches the
          // StickerPackModel table.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfIdRoom = _cursor.getColumnIndexOrThrow("idRoom");
          final int _cursorIndexOfIdentifier = _cursor.getColumnIndexOrThrow("identifier");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfPublisher = _cursor.getColumnIndexOrThrow("publisher");
          final int _cursorIndexOfTrayImageFile = _cursor.getColumnIndexOrThrow("trayImageFile");
          final int _cursorIndexOfPublisherEmail = _cursor.getColumnIndexOrThrow("publisherEmail");
          final int _cursorIndexOfPublisherWebsite = _cursor.getColumnIndexOrThrow("publisherWebsite");
          final int _cursorIndexOfPrivacyPolicyWebsite = _cursor.getColumnIndexOrThrow("privacyPolicyWebsite");
          final int _cursorIndexOfLicenseAgreementWebsite = _cursor.getColumnIndexOrThrow("licenseAgreementWebsite");
          final int _cursorIndexOfImageDataVersion = _cursor.getColumnIndexOrThrow("imageDataVersion");
          final int _cursorIndexOfIosAppStoreLink = _cursor.getColumnIndexOrThrow("iosAppStoreLink");
          final int _cursorIndexOfStickers = _cursor.getColumnIndexOrThrow("stickers");
          final int _cursorIndexOfTotalSize = _cursor.getColumnIndexOrThrow("totalSize");
          final int _cursorIndexOfAndroidPlayStoreLink = _cursor.getColumnIndexOrThrow("androidPlayStoreLink");
          final int _cursorIndexOfIsWhitelisted = _cursor.getColumnIndexOrThrow("isWhitelisted");
          final int _cursorIndexOfIsAddedToWhatsApp = _cursor.getColumnIndexOrThrow("isAddedToWhatsApp");
          final int _cursorIndexOfAvoidCache = _cursor.getColumnIndexOrThrow("avoidCache");
          final StickerPackModel _result;
          // If several rows share the identifier, only the first one the cursor returns is used.
          // With no ORDER BY, which row comes first is not fixed.
          if(_cursor.moveToFirst()) {
            _result = new StickerPackModel();
            final long _tmpIdRoom;
            _tmpIdRoom = _cursor.getLong(_cursorIndexOfIdRoom);
            _result.setIdRoom(_tmpIdRoom);
            _result.identifier = _cursor.getString(_cursorIndexOfIdentifier);
            _result.name = _cursor.getString(_cursorIndexOfName);
            _result.publisher = _cursor.getString(_cursorIndexOfPublisher);
            _result.trayImageFile = _cursor.getString(_cursorIndexOfTrayImageFile);
            _result.publisherEmail = _cursor.getString(_cursorIndexOfPublisherEmail);
            _result.publisherWebsite = _cursor.getString(_cursorIndexOfPublisherWebsite);
            _result.privacyPolicyWebsite = _cursor.getString(_cursorIndexOfPrivacyPolicyWebsite);
            _result.licenseAgreementWebsite = _cursor.getString(_cursorIndexOfLicenseAgreementWebsite);
            _result.imageDataVersion = _cursor.getString(_cursorIndexOfImageDataVersion);
            _result.iosAppStoreLink = _cursor.getString(_cursorIndexOfIosAppStoreLink);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStickers);
            _result.setStickers(StickerConverters.stringToSomeObjectList(_tmp));
            final long _tmpTotalSize;
            _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
            _result.setTotalSize(_tmpTotalSize);
            _result.androidPlayStoreLink = _cursor.getString(_cursorIndexOfAndroidPlayStoreLink);
            final boolean _tmpIsWhitelisted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsWhitelisted);
            _tmpIsWhitelisted = _tmp_1 != 0;
            _result.setWhitelisted(_tmpIsWhitelisted);
            final boolean _tmpIsAddedToWhatsApp;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAddedToWhatsApp);
            _tmpIsAddedToWhatsApp = _tmp_2 != 0;
            _result.setAddedToWhatsApp(_tmpIsAddedToWhatsApp);
            final boolean _tmpAvoidCache;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAvoidCache);
            _tmpAvoidCache = _tmp_3 != 0;
            _result.setAvoidCache(_tmpAvoidCache);
          } else {
            // Posts null when no row has this identifier, for example before the pack is added.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled statement, bound with this identifier, once the LiveData is no
        // longer reachable.
        _statement.release();
      }
    }.getLiveData();
  }
}
