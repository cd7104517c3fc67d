/*
 * Implements FavoriteVideosDao over the favorite_videos table in the Room pattern. Two statement
 * adapters are built once per DAO: insert and delete each wrap one of them in a transaction.
 * observeAll returns LiveData whose query runs again whenever the table is invalidated, and
 * findByKey runs a single query and returns at most one row. Reads turn each row into a
 * FavoriteVideo built from title, key and type, and set id afterwards.
 */
package com.Telrinix.CartoonTvPortuguese.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.FavoriteVideo;
import favorites.FavoriteVideosDao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FavoriteVideosDao_Impl implements FavoriteVideosDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<FavoriteVideo> __insertionAdapterOfFavoriteVideo;

  public final EntityDeletionOrUpdateAdapter<FavoriteVideo> __deletionAdapterOfFavoriteVideo;

  public FavoriteVideosDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteVideo = new EntityInsertionAdapter<FavoriteVideo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new FavoriteVideo with id 0 gets the next
        // AUTOINCREMENT id from SQLite. A nonzero id is inserted as given, and ABORT fails the
        // insert if that id already exists.
        return "INSERT OR ABORT INTO `favorite_videos` (`id`,`title`,`key`,`type`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteVideo value) {
        // Bind positions follow the column list in the query above: 1 id, 2 title, 3 key, 4 type.
        stmt.bindLong(1, value.id);
        // A null title is written as SQL NULL through bindNull instead of being passed to
        // bindString.
        if (value.title == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.title);
        }
        if (value.key == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.key);
        }
        stmt.bindLong(4, value.type);
      }
    };
    this.__deletionAdapterOfFavoriteVideo = new EntityDeletionOrUpdateAdapter<FavoriteVideo>(__db) {
      @Override
      public String createQuery() {
        // Matches only on id, so the other fields of the passed video are ignored, and an id with
        // no row deletes nothing.
        return "DELETE FROM `favorite_videos` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteVideo value) {
        stmt.bindLong(1, value.id);
      }

    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
  }

  @Override
  public void insert(final FavoriteVideo video) {
    this.__db.assertNotSuspendingTransaction();
    // Throws if called on the main thread, unless the database allows main-thread queries, so
    // callers must write from a background thread.
    this.__db.assertNotMainThread();
    // The finally block ends the transaction even when the write throws.
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfFavoriteVideo.insert(video);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void delete(final FavoriteVideo video) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.assertNotMainThread();
    this.__db.beginTransaction();
    try {
      // handle binds the video's id and runs the DELETE.
      this.__deletionAdapterOfFavoriteVideo.handle(video);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public LiveData<List<FavoriteVideo>> observeAll() {
    // Descending id lists the most recently auto-assigned ids first.
    final String _sql = "SELECT * FROM favorite_videos ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Callable<List<FavoriteVideo>> _computeFunction = new Callable<List<FavoriteVideo>>() {
      @Override
      public List<FavoriteVideo> call() throws Exception {
        // Runs on Room's query executor each time the LiveData recomputes, not on the caller's
        // thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up once per query, and an exception is thrown if the schema
          // lacks a column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final List<FavoriteVideo> _result = new ArrayList<FavoriteVideo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            // The constructor takes no id, so the row's id is assigned after construction.
            final FavoriteVideo _item = new FavoriteVideo(_tmpTitle, _tmpKey, _tmpType);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.id = _tmpId;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The statement is released only when the callable is finalized, because the LiveData may
        // call it many times.
        _statement.release();
      }
    };
    // The LiveData reruns _computeFunction while observed whenever favorite_videos changes, e.g.
    // after insert or delete through this DAO.
    return __db.getInvalidationTracker().createLiveData(new String[]{"favorite_videos"}, false, _computeFunction);
  }

  @Override
  public FavoriteVideo findByKey(final String key) {
    // LIKE rather than = makes the match case-insensitive for ASCII letters, and a % or _ inside
    // key acts as a wildcard.
    final String _sql = "SELECT * FROM favorite_videos WHERE `key` LIKE ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, and LIKE NULL matches no row, so the method returns null.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final FavoriteVideo _result;
      // Only the first matching row is read. With no ORDER BY, which row comes first among
      // duplicates is not fixed.
      if (_cursor.moveToFirst()) {
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result = new FavoriteVideo(_tmpTitle, _tmpKey, _tmpType);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.id = _tmpId;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after the single read, unlike observeAll's statement.
      _statement.release();
    }
  }
}
