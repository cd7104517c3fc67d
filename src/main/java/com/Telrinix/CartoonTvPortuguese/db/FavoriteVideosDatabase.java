/*
 * Declares the Room database for favorite videos. getInstance lazily builds a single process-wide
 * instance named favorite_videos_database from the application context, and Room's generated
 * subclass supplies favoriteDao. When the database file is first created, the registered callback
 * constructs InitTask with that instance.
 */
package com.Telrinix.CartoonTvPortuguese.db;

import android.content.Context;
import android.os.AsyncTask;

import favorites.FavoriteVideosDao;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class FavoriteVideosDatabase extends RoomDatabase {

    public static FavoriteVideosDatabase INSTANCE;

    public abstract FavoriteVideosDao favoriteDao();

    /**
     * synchronized so concurrent first calls build only one instance.
     */
    public static synchronized FavoriteVideosDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            // The application context keeps the singleton from holding on to the caller's
            // activity.
            Context applicationContext = context.getApplicationContext();
            RoomDatabase.Builder<FavoriteVideosDatabase> builder = Room.databaseBuilder(applicationContext, FavoriteVideosDatabase.class, "favorite_videos_database");
            // A schema change drops and recreates the table instead of migrating it
            builder.fallbackToDestructiveMigration();
            builder.addCallback(callback);

            INSTANCE = builder.build();
        }
        return INSTANCE;
    }


    // Registered with the builder; starts InitTask
    public static RoomDatabase.Callback callback = new RoomDatabase.Callback() {

        @Override
        public void onCreate(SupportSQLiteDatabase db) {

            // Room opens the database lazily, after build() has returned, so INSTANCE is already
            // assigned when this runs.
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
