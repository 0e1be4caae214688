/*
 * Declares the recent-deck store as a live list query plus bulk insert and delete, and builds
 * replaceAll from deleteAll followed by insert.
 */
package com.pelnenix.prep.data.db.recent;

import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.Intrinsics;

import com.pelnenix.prep.data.model.DeckMetadata;

import java.util.List;

import javax.inject.Singleton;

@Singleton
public abstract class RecentDeckDao {
    public abstract LiveData<List<DeckMetadata>> getDecks();

    public abstract void insert(List<DeckMetadata> decks);

    // Clears the stored decks, then stores the given ones.
    public void replaceAll(List<DeckMetadata> decks) {
        // A null list fails here, before anything is deleted.
        Intrinsics.checkParameterIsNotNull(decks, "decks");
        deleteAll();
        insert(decks);
    }

    public abstract void deleteAll();
}
