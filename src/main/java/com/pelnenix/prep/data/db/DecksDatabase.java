package com.pelnenix.prep.data.db;

import androidx.i.e_2;

import com.pelnenix.prep.data.db.recent.RecentDeckDao;

import javax.inject.Singleton;

/**
 * Declares the two DAOs. DecksDatabase_Impl creates each lazily and keeps one instance per
 * database.
 */
@Singleton
public abstract class DecksDatabase extends e_2 {
    public abstract DeckDao deckDao();

    public abstract RecentDeckDao recentDeckDao();
}
