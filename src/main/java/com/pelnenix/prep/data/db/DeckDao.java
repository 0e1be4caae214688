/*
 * Declares the deck operations: insert, delete by id, and lookup by id as observable LiveData.
 */
package com.pelnenix.prep.data.db;

import androidx.lifecycle.LiveData;

import com.pelnenix.prep.data.model.Deck;

import javax.inject.Singleton;

@Singleton
public interface DeckDao {

    void insert(Deck deck);

    LiveData<Deck> findById(String id);

    void deleteById(String id);
}
