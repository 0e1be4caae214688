/*
 * Dagger module that builds one Room database and hands out its two DAOs. Both DAO methods take
 * the DecksDatabase binding as input, so the database exists before either DAO is provided.
 */
package com.pelnenix.prep.data;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.pelnenix.prep.data.db.DecksDatabase;
import com.pelnenix.prep.data.db.DeckDao;
import com.pelnenix.prep.data.db.recent.RecentDeckDao;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public final class DatabaseModule {
    @Singleton
    @Provides
    public final DecksDatabase provideDecksDatabase(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The file name "prep_db" identifies the on-disk database; builder options such as
        // migrations are not set here.
        androidx.room.RoomDatabase database = androidx.room.Room.databaseBuilder(context, DecksDatabase.class, "prep_db").build();
        // Throws if build returns null, so the cast below never receives null.
        Intrinsics.checkExpressionValueIsNotNull(database, "Room.databaseBuilder(con\u2026.java, \"prep_db\").build()");
        return (DecksDatabase) database;
    }

    @Singleton
    @Provides
    public final DeckDao provideDeckDao(DecksDatabase decksDatabase) {
        Intrinsics.checkParameterIsNotNull(decksDatabase, "decksDatabase");
        return decksDatabase.deckDao();
    }

    @Singleton
    @Provides
    public final RecentDeckDao provideCardDao(DecksDatabase decksDatabase) {
        Intrinsics.checkParameterIsNotNull(decksDatabase, "decksDatabase");
        // Despite the method name, this returns the recent-deck DAO.
        return decksDatabase.recentDeckDao();
    }
}
