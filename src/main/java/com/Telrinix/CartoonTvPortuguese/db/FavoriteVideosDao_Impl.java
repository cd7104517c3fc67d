package com.Telrinix.CartoonTvPortuguese.db;

import android.database.Cursor;

import androidx.appcompat.widget.m_2;
import androidx.lifecycle.LiveData;
import androidx.room.d_2;

import favorites.FavoriteVideosDao;
import favorites.FavoriteVideosModel;

import h1.j_2;
import h1.k_2;
import h1.o_2;
import h1.q_2;
import h1.r_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import k1.f_2;

public final class FavoriteVideosDao_Impl implements FavoriteVideosDao {
  public final o_2 __db;

  public final k_2<FavoriteVideosModel> __insertionAdapterOfFavoriteVideo;

  public final j_2<FavoriteVideosModel> __deletionAdapterOfFavoriteVideo;

  public FavoriteVideosDao_Impl(o_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteVideo = new k_2<FavoriteVideosModel>(__db) {
      @Override
      public String c() {
        // nullif turns id 0 into NULL, so SQLite assigns a new rowid for an unsaved model. A clash
        // with an existing id aborts with an error.
        return "INSERT OR ABORT INTO `favorite_videos` (`id`,`title`,`key`,`type`) VALUES (nullif(?, 0),?,?,?)";
      }
    };
    this.__deletionAdapterOfFavoriteVideo = new j_2<FavoriteVideosModel>(__db) {
      @Override
      public String c() {
        return "DELETE FROM `favorite_videos` WHERE `id` = ?";
      }

    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
  }

  @Override
  public void insert(final FavoriteVideosModel video) {
    this.__db.b();
    this.__db.a();
    // The finally block runs j() even when the write throws.
    this.__db.i();
    try {
      this.__insertionAdapterOfFavoriteVideo.e(video);
      this.__db.d.q0().f0();
    } finally {
      this.__db.j();
    }
  }

  @Override
  public void delete(final FavoriteVideosModel video) {
    this.__db.b();
    this.__db.a();
    this.__db.i();
    try {
      final r_2 _deletion = this.__deletionAdapterOfFavoriteVideo;
      final f_2 _stmt = _deletion.a();
      try {
        // Only id is bound. An id with no row deletes nothing and raises no error.
        _stmt.d0(1, video.id);
        _stmt.w();
      } catch (Throwable e) {
        _deletion.d(_stmt);
        throw e;
      }
      // Release the shared statement
      if (_stmt == _deletion.c) {
        _deletion.a.set(false);
      }
      this.__db.d.q0().f0();
    } finally {
      this.__db.j();
    }
  }

  @Override
  public LiveData<List<FavoriteVideosModel>> observeAll() {
    // Highest id first.
    final String _sql = "SELECT * FROM favorite_videos ORDER BY id DESC";
    final q_2 _statement = q_2.f(_sql, 0);
    final androidx.room.c_2 _tracker = this.__db.e;
    final String[] _tables = {"favorite_videos"};
    final Callable<List<FavoriteVideosModel>> _computeFunction = new Callable<List<FavoriteVideosModel>>() {
      @Override
      public List<FavoriteVideosModel> call() throws Exception {
        final Cursor _cursor = j1.c_2.a(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = j1.b_2.a(_cursor, "id");
          final int _cursorIndexOfTitle = j1.b_2.a(_cursor, "title");
          final int _cursorIndexOfKey = j1.b_2.a(_cursor, "key");
          final int _cursorIndexOfType = j1.b_2.a(_cursor, "type");
          final List<FavoriteVideosModel> _result = new ArrayList<FavoriteVideosModel>(_cursor.getCount());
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
            // id is not a constructor argument; it is set after construction.
            final FavoriteVideosModel _item = new FavoriteVideosModel(_tmpTitle, _tmpKey, _tmpType);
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

      // The prepared statement lives as long as this callable and is released only when the
      // callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    };
    final m_2 _container = _tracker.i;
    final String[] _tableNames = _tracker.d(_tables);
    for (String _tableName : _tableNames) {
      // Locale.US keeps lowercasing the same under any device locale, e.g. Turkish dotted and
      // dotless "I".
      if (!_tracker.a.containsKey(_tableName.toLowerCase(Locale.US))) {
        throw new IllegalArgumentException("There is no table with name " + _tableName);
      }
    }
    Objects.requireNonNull(_container);
    return new d_2<>((o_2) _container.c_4, _container, false, _computeFunction, _tableNames);
  }

  @Override
  public FavoriteVideosModel findByKey(final String key) {
    // LIKE with no added wildcards: % and _ inside key still act as wildcards, and ASCII letters
    // match regardless of case.
    final String _sql = "SELECT * FROM favorite_videos WHERE `key` LIKE ? ";
    final q_2 _statement = q_2.f(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, which LIKE never matches, so the method returns null.
    if (key == null) {
      _statement.h(_argIndex);
    } else {
      _statement.e(_argIndex, key);
    }
    this.__db.b();
    final Cursor _cursor = j1.c_2.a(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = j1.b_2.a(_cursor, "id");
      final int _cursorIndexOfTitle = j1.b_2.a(_cursor, "title");
      final int _cursorIndexOfKey = j1.b_2.a(_cursor, "key");
      final int _cursorIndexOfType = j1.b_2.a(_cursor, "type");
      final FavoriteVideosModel _result;
      // Only the first row is read. With no ORDER BY, which of several matches is returned is
      // unspecified.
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
        _result = new FavoriteVideosModel(_tmpTitle, _tmpKey, _tmpType);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.id = _tmpId;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released here because this statement serves a single query, unlike the one in observeAll.
      _statement.release();
    }
  }
}
