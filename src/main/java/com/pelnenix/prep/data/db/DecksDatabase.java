/*
 * Room database declaration that exposes one DAO for full decks and another for recently used
 * decks.
 */
package com.pelnenix.prep.data.db;

import androidx.room.RoomDatabase;

import com.pelnenix.prep.data.db.recent.RecentDeckDao;

import javax.inject.Singleton;

@Singleton
public abstract class DecksDatabase extends RoomDatabase {
    public abstract DeckDao deckDao();

    public abstract RecentDeckDao recentDeckDao();
}
