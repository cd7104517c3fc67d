/*
 * Concrete Room database for schema version 1 of favorite_videos. createOpenHelper supplies a
 * delegate that creates, drops, validates and opens the table and passes each lifecycle event to
 * the registered callbacks. createInvalidationTracker watches that table for the DAO's LiveData
 * queries, favoriteDao lazily builds one FavoriteVideosDao_Impl per database, and clearAllTables
 * empties the table and compacts the file.
 */
package com.Telrinix.CartoonTvPortuguese.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import favorites.FavoriteVideosDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FavoriteVideosDatabase_Impl extends FavoriteVideosDatabase {
  /**
   * volatile so the double-checked lock in favoriteDao hands other threads a fully built DAO.
   */
  public volatile FavoriteVideosDao cachedDao;

  @Override
  public InvalidationTracker createInvalidationTracker() {
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only favorite_videos is tracked, with no shadow tables or views. This is the table name
    // observeAll passes to createLiveData.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "favorite_videos");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) sets schema version 1. Under fallbackToDestructiveMigration, a file at another
    // version goes through dropAllTables and then createAllTables.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // These columns must agree with onValidateSchema and with the DAO's INSERT column list.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_videos` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `key` TEXT, `type` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the same identity hash that is passed to RoomOpenHelper below, which Room
        // compares when opening the database.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '40b405697be6218f21b6614bce1805ed')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `favorite_videos`");
        // mCallbacks is null when none were added to the builder; FavoriteVideosDatabase adds one.
        if (mCallbacks != null) {
          for (Callback _callback : mCallbacks) {
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (Callback _callback : mCallbacks) {
            // This is where FavoriteVideosDatabase's callback receives onCreate for a newly
            // created file.
            _callback.onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialised and the callbacks run, so both see
        // the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (Callback _callback : mCallbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsFavoriteVideos = new HashMap<String, TableInfo.Column>(4);
        // Arguments are name, type, notNull, primary-key position, default and origin, so only id
        // is the primary key, at position 1.
        _columnsFavoriteVideos.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFavoriteVideos.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsFavoriteVideos.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, 1));
        _columnsFavoriteVideos.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteVideos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteVideos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteVideos = new TableInfo("favorite_videos", _columnsFavoriteVideos, _foreignKeysFavoriteVideos, _indicesFavoriteVideos);

        final TableInfo _existingFavoriteVideos = TableInfo.read(_db, "favorite_videos");
        // A false result makes Room refuse to open the database and report this expected and found
        // text.
        if (!_infoFavoriteVideos.equals(_existingFavoriteVideos)) {
          return new RoomOpenHelper.ValidationResult(false, "favorite_videos(com.Telrinix.CartoonTvPortuguese.db.FavoriteVideosModel).\n"
                  + " Expected:\n" + _infoFavoriteVideos + "\n"
                  + " Found:\n" + _existingFavoriteVideos);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "40b405697be6218f21b6614bce1805ed", "c8cb29b7a37a573e6e57866c0ee51f92");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build());
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no type converters, hence the empty list.
    _typeConvertersMap.put(FavoriteVideosDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // Opens the database if it is not open yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `favorite_videos`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete commits, a full WAL checkpoint runs, then VACUUM, but only when no outer
      // transaction is active, since VACUUM cannot run inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public FavoriteVideosDao favoriteDao() {
    // The fast path skips the lock once the DAO exists.
    if (cachedDao != null) {
      return cachedDao;
    } else {
      synchronized(this) {
        if(cachedDao == null) {
          cachedDao = new FavoriteVideosDao_Impl(this);
        }
        return cachedDao;
      }
    }
  }
}
