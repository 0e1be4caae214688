package com.pelnenix.prep.data.db;

import android.database.Cursor;

import androidx.i.b_2;
import androidx.i.e_2;
import androidx.i.h;
import androidx.i.i;
import androidx.j.a.f_2;
import androidx.lifecycle.LiveData;

import com.pelnenix.prep.data.model.Card;
import com.pelnenix.prep.data.model.Deck;

import java.util.List;
import java.util.Set;

/**
 * Every write here runs between g() and h(), and j() is reached only when the statement succeeds.
 */
@SuppressWarnings("unchecked")
public final class DeckDao_Impl implements DeckDao {
  private final e_2 __db;

  private final b_2<Deck> __insertionAdapterOfDeck;

  private final i __preparedStmtOfDeleteById;

  public DeckDao_Impl(e_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeck = new b_2<Deck>(__db) {
      @Override
      public String a() {
        // OR REPLACE overwrites a row with the same id. The column order fixes bind indexes 1 to
        // 13 below.
        return "INSERT OR REPLACE INTO `decks`(`id`,`title`,`creatorId`,`created`,`updated`,`originalCreated`,`originalUpdated`,`deckType`,`cards`,`numCards`,`edition`,`confidential`,`_isMyDeck`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void a(f_2 stmt, Deck value) {
        // A null bound to a NOT NULL column (id, title, created, updated, deckType, edition) is
        // stored as NULL, so SQLite rejects the row when the insert runs.
        if (value.getId() == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.getTitle());
        }
        if (value.getCreatorId() == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.getCreatorId());
        }
        if (value.getCreated() == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.getCreated());
        }
        if (value.getUpdated() == null) {
          stmt.a(5);
        } else {
          stmt.a(5, value.getUpdated());
        }
        if (value.getOriginalCreated() == null) {
          stmt.a(6);
        } else {
          stmt.a(6, value.getOriginalCreated());
        }
        if (value.getOriginalUpdated() == null) {
          stmt.a(7);
        } else {
          stmt.a(7, value.getOriginalUpdated());
        }
        if (value.getDeckType() == null) {
          stmt.a(8);
        } else {
          stmt.a(8, value.getDeckType());
        }
        final String _tmp;
        // Cards are stored as JSON in column 9. numCards in column 10 comes from getNumCards, not
        // from the list size.
        _tmp = DeckConverters.toJson(value.getCards());
        if (_tmp == null) {
          stmt.a(9);
        } else {
          stmt.a(9, _tmp);
        }
        stmt.a(10, value.getNumCards());
        if (value.getEdition() == null) {
          stmt.a(11);
        } else {
          stmt.a(11, value.getEdition());
        }
        // Booleans are stored as 1 or 0 and read back as true for any nonzero value.
        stmt.a(12, (long) (value.getConfidential() ? 1 : 0));
        stmt.a(13, (long) (value.get_isMyDeck() ? 1 : 0));
      }
    };
    this.__preparedStmtOfDeleteById = new i(__db) {
      @Override
      public String a() {
        final String _query = "DELETE FROM decks WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(Deck deck) {
    __db.g();
    try {
      __insertionAdapterOfDeck.a(deck);
      __db.j();
    } finally {
      __db.h();
    }
  }

  @Override
  public void deleteById(String id) {
    // The statement is taken before the block and handed back through a(_stmt) in finally, whether
    // the delete succeeds or fails.
    final f_2 _stmt = __preparedStmtOfDeleteById.c();
    __db.g();
    try {
      int _argIndex = 1;
      // A null id binds NULL, and `id = NULL` matches no row, so nothing is deleted.
      if (id == null) {
        _stmt.a(_argIndex);
      } else {
        _stmt.a(_argIndex, id);
      }
      _stmt.a();
      __db.j();
    } finally {
      __db.h();
      __preparedStmtOfDeleteById.a(_stmt);
    }
  }

  @Override
  public LiveData<Deck> findById(String id) {
    final String _sql = "SELECT * FROM decks WHERE id=?";
    // The 1 is the number of ? placeholders in _sql.
    final h _statement = h.a(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.a(_argIndex);
    } else {
      _statement.a(_argIndex, id);
    }
    return new androidx.lifecycle.c_2(__db.i()) {
      private androidx.i.c_2.b_2 _observer;

      @Override
      protected Deck c() {
        // Registers once so later changes to the decks table recompute the value.
        if (_observer == null) {
          _observer = new androidx.i.c_2.b_2("decks") {
              @Override
              public void a(Set<String> tables) {
                b();
              }
            };
          __db.k().b(_observer);
        }
        // The query runs again on every recompute, and the cursor is closed in finally even if
        // reading throws.
        final Cursor _cursor = __db.a(_statement);
        try {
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
          // Only the first row is read, since the `id` primary key allows at most one match. With
          // no match the value is null.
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
            // A NULL or JSON-null `cards` value becomes an empty list rather than null.
            _tmpCards = DeckConverters.fromJson(_tmp);
            final int _tmpNumCards;
            _tmpNumCards = _cursor.getInt(_cursorIndexOfNumCards);
            final String _tmpEdition;
            _tmpEdition = _cursor.getString(_cursorIndexOfEdition);
            final boolean _tmpConfidential;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfConfidential);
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
        // _statement is reused by every recompute, so its a() call waits until finalization.
        _statement.a();
      }
    }.a();
  }
}
