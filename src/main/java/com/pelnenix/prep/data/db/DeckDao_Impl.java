/*
 * Maps Deck objects to and from rows of the decks table. An insert binds the thirteen Deck fields
 * in column order to an INSERT OR REPLACE statement, storing the card list as JSON through
 * DeckConverters and the booleans as 1 or 0. findById reverses that mapping inside a LiveData. The
 * LiveData's value is computed on the database's query executor and recomputed when Room reports
 * that decks changed. deleteById reuses one shared prepared statement, which it acquires and
 * releases around each call.
 */
package com.pelnenix.prep.data.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.lifecycle.LiveData;

import com.pelnenix.prep.data.model.Card;
import com.pelnenix.prep.data.model.Deck;

import java.util.List;
import java.util.Set;

/**
 * Every write here runs between beginTransaction() and endTransaction(), and setTransactionSuccessful() is reached only when the statement succeeds.
 */
@SuppressWarnings("unchecked")
public final class DeckDao_Impl implements DeckDao {
  /**
   * Supplies the transactions around each write, plus the query executor and invalidation tracker
   * used by findById.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Deck> __insertionAdapterOfDeck;

  /**
   * Compiled once and reused by every deleteById call; each acquire() must be paired with a
   * release().
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public DeckDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Because the statement is INSERT OR REPLACE, inserting a deck whose id already exists
    // overwrites that row instead of failing on the primary key.
    this.__insertionAdapterOfDeck = new EntityInsertionAdapter<Deck>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `decks`(`id`,`title`,`creatorId`,`created`,`updated`,`originalCreated`,`originalUpdated`,`deckType`,`cards`,`numCards`,`edition`,`confidential`,`_isMyDeck`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Deck value) {
        // Placeholders are 1-based and follow the column order in createQuery. A null getter value
        // binds SQL NULL. Only creatorId, originalCreated and originalUpdated are nullable in the
        // decks schema, so a null in any other column breaks a NOT NULL constraint.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getCreatorId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreatorId());
        }
        if (value.getCreated() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreated());
        }
        if (value.getUpdated() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUpdated());
        }
        if (value.getOriginalCreated() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOriginalCreated());
        }
        if (value.getOriginalUpdated() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOriginalUpdated());
        }
        if (value.getDeckType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDeckType());
        }
        final String _tmp;
        // The whole card list goes into column 9 as one JSON text; findById turns it back into a
        // list with DeckConverters.fromJson.
        _tmp = DeckConverters.toJson(value.getCards());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        stmt.bindLong(10, value.getNumCards());
        if (value.getEdition() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEdition());
        }
        // Example: a confidential deck binds 1, any other binds 0; findById maps any nonzero value
        // back to true.
        stmt.bindLong(12, (long) (value.getConfidential() ? 1 : 0));
        stmt.bindLong(13, (long) (value.get_isMyDeck() ? 1 : 0));
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM decks WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(Deck deck) {
    // If bind or execution throws, setTransactionSuccessful is skipped, so endTransaction rolls
    // the insert back and leaves the table unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeck.insert(deck);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(String id) {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null id binds NULL, and "id = NULL" is never true in SQL, so that call deletes nothing.
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      // An id with no matching row is not an error; the affected-row count is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public LiveData<Deck> findById(String id) {
    final String _sql = "SELECT * FROM decks WHERE id=?";
    // The 1 is the number of ? placeholders. The id is bound once here, and every later recompute
    // reruns this same bound query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // compute() runs on the database's query executor, not the caller's thread.
    return new androidx.lifecycle.ComputableLiveData(__db.getQueryExecutor()) {
      private androidx.room.InvalidationTracker.Observer _observer;

      @Override
      protected Deck compute() {
        // Registers once so later changes to the decks table recompute the value.
        if (_observer == null) {
          _observer = new androidx.room.InvalidationTracker.Observer("decks") {
              @Override
              public void onInvalidated(Set<String> tables) {
                invalidate();
              }
            };
          // addWeakObserver holds the observer only weakly, so the _observer field keeps it alive;
          // without the field it could be collected and updates would stop.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each compute opens a new cursor, and finally closes it even when a column lookup throws.
        final Cursor _cursor = __db.query(_statement);
        try {
          // getColumnIndexOrThrow throws if a column name is missing, so the table must keep all
          // thirteen names used below.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfCreatorId = _cursor.getColumnIndexOrThrow("creatorId");
          final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
          final int _cursorIndexOfUpdated = _cursor.getColumnIndexOrThrow("updated");
          final int _cursorIndexOfOriginalCreated = _cursor.getColumnIndexOrThrow("originalCreated");
          final int _cursorIndexOfOriginalUpdated = _cursor.getColumnIndexOrThrow("originalUpdated");
          final int _cursorIndexOfDeckType = _cursor.getColumnIndexOrThrow("deckType");
          final int _cursorIndexOfCards = _cursor.getColumnIndexOrThrow("cards");
          final int _cursorIndexOfNumCards = _cursor.getColumnIndexOrThrow("numCards");
          final int _cursorIndexOfEdition = _cursor.getColumnIndexOrThrow("edition");
          final int _cursorIndexOfConfidential = _cursor.getColumnIndexOrThrow("confidential");
          final int _cursorIndexOfIsMyDeck = _cursor.getColumnIndexOrThrow("_isMyDeck");
          final Deck _result;
          // Only the first row is read, and id is the primary key, so at most one row can match.
          // No row yields null, so observers see null for an unknown id or after deleteById
          // removes the deck.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpCreatorId;
            _tmpCreatorId = _cursor.getString(_cursorIndexOfCreatorId);
            final String _tmpCreated;
            _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            final String _tmpUpdated;
            _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
            final String _tmpOriginalCreated;
            _tmpOriginalCreated = _cursor.getString(_cursorIndexOfOriginalCreated);
            final String _tmpOriginalUpdated;
            _tmpOriginalUpdated = _cursor.getString(_cursorIndexOfOriginalUpdated);
            final String _tmpDeckType;
            _tmpDeckType = _cursor.getString(_cursorIndexOfDeckType);
            final List<Card> _tmpCards;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCards);
            // A NULL cards value comes back as an empty list rather than null.
            _tmpCards = DeckConverters.fromJson(_tmp);
            final int _tmpNumCards;
            _tmpNumCards = _cursor.getInt(_cursorIndexOfNumCards);
            final String _tmpEdition;
            _tmpEdition = _cursor.getString(_cursorIndexOfEdition);
            final boolean _tmpConfidential;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfConfidential);
            // Example: a stored 1 gives true and 0 gives false.
            _tmpConfidential = _tmp_1 != 0;
            final boolean _tmpIsMyDeck;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsMyDeck);
            _tmpIsMyDeck = _tmp_2 != 0;
            _result = new Deck(_tmpId,_tmpTitle,_tmpCreatorId,_tmpCreated,_tmpUpdated,_tmpOriginalCreated,_tmpOriginalUpdated,_tmpDeckType,_tmpCards,_tmpNumCards,_tmpEdition,_tmpConfidential,_tmpIsMyDeck);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned to Room only when this object is garbage-collected, because
        // every recompute reuses the bound statement.
        _statement.release();
      }
    }.getLiveData();
  }
}
