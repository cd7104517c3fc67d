package com.Telrinix.CartoonTvPortuguese.db;

import android.content.Context;
import android.os.AsyncTask;

import favorites.FavoriteVideosDao;

import h1.o_2;

import java.util.ArrayList;

public abstract class FavoriteVideosDatabase extends o_2 {

    public static FavoriteVideosDatabase INSTANCE;

    public abstract FavoriteVideosDao favoriteDao();

    /**
     * Synchronized so concurrent first calls build one instance; later calls return that same one.
     */
    public static synchronized FavoriteVideosDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            // Application context, so the singleton keeps no reference to a shorter-lived Activity
            // context.
            Context applicationContext = context.getApplicationContext();
            o_2.a_2<FavoriteVideosDatabase> builder = new o_2.a_2<>(applicationContext, FavoriteVideosDatabase.class, "favorite_videos_database");
            // Builder flags are set directly on its fields
            builder.g = false;
            builder.h = true;
            // The builder's callback list may be unset; create it before registering the callback.
            if (builder.d == null) {
                builder.d = new ArrayList<>();
            }
            builder.d.add(callback);

            INSTANCE = (FavoriteVideosDatabase) builder.a();
        }
        return INSTANCE;
    }


    // Registered with the builder; starts InitTask
    public static o_2.b_2 callback = new o_2.b_2() {

        @Override
        public void a(k1.a_2 db) {

            new InitTask(INSTANCE).execute();
        }
    };


    // Touches the DAO on construction; does no background work
    public static class InitTask extends AsyncTask<Void, Void, Void> {
        public InitTask(FavoriteVideosDatabase database) {
            database.favoriteDao();
        }

        @Override
        public Void doInBackground(Void... voids) {
            return null;
        }
    }
}
