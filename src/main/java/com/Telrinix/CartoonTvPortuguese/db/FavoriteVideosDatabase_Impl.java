package com.Telrinix.CartoonTvPortuguese.db;

import android.content.Context;
import android.database.Cursor;

import favorites.FavoriteVideosDao;

import h1.h_2;
import h1.p_2;

import j1.e_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FavoriteVideosDatabase_Impl extends FavoriteVideosDatabase {
  public volatile FavoriteVideosDao cachedDao;

  @Override
  public androidx.room.c_2 c() {
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new androidx.room.c_2(this, _shadowTablesMap, _viewTables, "favorite_videos");
  }

  @Override
  public k1.c_2 d(h_2 configuration) {
    final p_2 _openCallback = new p_2(configuration, new p_2.a_2(1) {
      @Override
      public p_2.b_2 a(k1.a_2 _db) {
        final HashMap<String, e_2.a_2> _columnsFavoriteVideos = new HashMap<String, e_2.a_2>(4);
        _columnsFavoriteVideos.put("id", new e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsFavoriteVideos.put("title", new e_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsFavoriteVideos.put("key", new e_2.a_2("key", "TEXT", false, 0, null, 1));
        _columnsFavoriteVideos.put("type", new e_2.a_2("type", "INTEGER", true, 0, null, 1));
        final HashSet<e_2.b_2> _foreignKeysFavoriteVideos = new HashSet<e_2.b_2>(0);
        final HashSet<e_2.d_2> _indicesFavoriteVideos = new HashSet<e_2.d_2>(0);
        final e_2 _infoFavoriteVideos = new e_2("favorite_videos", _columnsFavoriteVideos, _foreignKeysFavoriteVideos, _indicesFavoriteVideos);

        // Columns of the table as it exists in the database
        final Cursor _columnsCursor = _db.v0("PRAGMA table_info(`favorite_videos`)");
        final HashMap<String, e_2.a_2> _existingColumns = new HashMap<String, e_2.a_2>();
        try {
          // A missing table yields no columns. The map stays empty and the comparison below fails.
          if (_columnsCursor.getColumnCount() > 0) {
            final int _nameIndex = _columnsCursor.getColumnIndex("name");
            final int _typeIndex = _columnsCursor.getColumnIndex("type");
            final int _notNullIndex = _columnsCursor.getColumnIndex("notnull");
            final int _pkIndex = _columnsCursor.getColumnIndex("pk");
            final int _defaultValueIndex = _columnsCursor.getColumnIndex("dflt_value");
            while (_columnsCursor.moveToNext()) {
              final String _name = _columnsCursor.getString(_nameIndex);
              final String _type = _columnsCursor.getString(_typeIndex);
              final boolean _notNull = _columnsCursor.getInt(_notNullIndex) != 0;
              final int _primaryKeyPosition = _columnsCursor.getInt(_pkIndex);
              final String _defaultValue = _columnsCursor.getString(_defaultValueIndex);
              _existingColumns.put(_name, new e_2.a_2(_name, _type, _notNull, _primaryKeyPosition, _defaultValue, 2));
            }
          }
        } finally {
          _columnsCursor.close();
        }

        // Foreign keys of the existing table
        final HashSet<e_2.b_2> _existingForeignKeys = new HashSet<e_2.b_2>();
        final Cursor _foreignKeysCursor = _db.v0("PRAGMA foreign_key_list(`favorite_videos`)");
        try {
          final int _idIndex = _foreignKeysCursor.getColumnIndex("id");
          final int _seqIndex = _foreignKeysCursor.getColumnIndex("seq");
          final int _tableIndex = _foreignKeysCursor.getColumnIndex("table");
          final int _onDeleteIndex = _foreignKeysCursor.getColumnIndex("on_delete");
          final int _onUpdateIndex = _foreignKeysCursor.getColumnIndex("on_update");
          final List<e_2.c_2> _sequences = e_2.a(_foreignKeysCursor);
          final int _count = _foreignKeysCursor.getCount();
          for (int _i = 0; _i < _count; _i++) {
            _foreignKeysCursor.moveToPosition(_i);
            // A multi-column key has one row per column, all sharing one id. Only the seq 0 row
            // creates an entry, gathering columns from every sequence with that id.
            if (_foreignKeysCursor.getInt(_seqIndex) == 0) {
              final int _id = _foreignKeysCursor.getInt(_idIndex);
              final ArrayList<String> _fromColumns = new ArrayList<String>();
              final ArrayList<String> _toColumns = new ArrayList<String>();
              for (e_2.c_2 _sequence : _sequences) {
                if (_sequence.a == _id) {
                  _fromColumns.add(_sequence.c);
                  _toColumns.add(_sequence.d);
                }
              }
              _existingForeignKeys.add(new e_2.b_2(_foreignKeysCursor.getString(_tableIndex), _foreignKeysCursor.getString(_onDeleteIndex),
                      _foreignKeysCursor.getString(_onUpdateIndex), _fromColumns, _toColumns));
            }
          }
        } finally {
          _foreignKeysCursor.close();
        }

        // Indices of the existing table; null when they cannot be read
        final Cursor _indicesCursor = _db.v0("PRAGMA index_list(`favorite_videos`)");
        HashSet<e_2.d_2> _existingIndices;
        try {
          final int _nameIndex = _indicesCursor.getColumnIndex("name");
          final int _originIndex = _indicesCursor.getColumnIndex("origin");
          final int _uniqueIndex = _indicesCursor.getColumnIndex("unique");
          if (_nameIndex == -1 || _originIndex == -1 || _uniqueIndex == -1) {
            _existingIndices = null;
          } else {
            _existingIndices = new HashSet<e_2.d_2>();
            while (_indicesCursor.moveToNext()) {
              // Only indices made by CREATE INDEX ("c") count; those from UNIQUE or PRIMARY KEY
              // constraints are skipped.
              if (!"c".equals(_indicesCursor.getString(_originIndex))) {
                continue;
              }
              final e_2.d_2 _index = e_2.b(_db, _indicesCursor.getString(_nameIndex),
                      _indicesCursor.getInt(_uniqueIndex) == 1);
              // If any index cannot be read, the whole set becomes null rather than left partial.
              if (_index == null) {
                _existingIndices = null;
                break;
              }
              _existingIndices.add(_index);
            }
          }
        } finally {
          _indicesCursor.close();
        }

        final e_2 _existingFavoriteVideos = new e_2("favorite_videos", _existingColumns, _existingForeignKeys, _existingIndices);
        // On mismatch the message lists both the expected and the found schema.
        if (!_infoFavoriteVideos.equals(_existingFavoriteVideos)) {
          return new p_2.b_2(false, "favorite_videos(com.Telrinix.CartoonTvPortuguese.db.FavoriteVideosModel).\n"
                  + " Expected:\n" + _infoFavoriteVideos + "\n"
                  + " Found:\n" + _existingFavoriteVideos);
        }
        return new p_2.b_2(true, null);
      }
    }, "40b405697be6218f21b6614bce1805ed", "c8cb29b7a37a573e6e57866c0ee51f92");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // The context is checked only after the open callback has been built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    return new l1.b_2(_context, _name, _openCallback, false);
  }

  @Override
  public List<i1.b_2> e(Map<Class<? extends i1.a_2>, i1.a_2> autoMigrationSpecs) {
    // No automatic migrations are declared.
    return Arrays.asList(new i1.b_2[0]);
  }

  @Override
  public Set<Class<? extends i1.a_2>> f() {
    return new HashSet<Class<? extends i1.a_2>>();
  }

  @Override
  public Map<Class<?>, List<Class<?>>> g() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO uses no type converters.
    _typeConvertersMap.put(FavoriteVideosDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public FavoriteVideosDao favoriteDao() {
    // Double-checked locking. volatile makes the unlocked read see a fully built DAO, and the lock
    // stops two threads from each creating one.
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
