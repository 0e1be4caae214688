package com.pelnenix.prep.data.db.recent;

import android.database.Cursor;

import androidx.i.b_2;
import androidx.i.e_2;
import androidx.i.h;
import androidx.i.i;
import androidx.j.a.f_2;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.c_2;

import com.pelnenix.prep.data.model.DeckMetadata;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * DAO over the recentdecks table. The insert statement and both delete statements are created once
 * per instance and reused.
 */
public final class RecentDeckDaoImpl extends RecentDeckDao {
    private final e_2     __db;
    private final b_2<DeckMetadata>     __insertionAdapterOfDeckMetadata;
    private final i     __preparedStmtOfDeleteById;
    private final i     __preparedStmtOfDeleteAll;
    
    public RecentDeckDaoImpl(final e_2 database) {
        this.__db = database;
        this.__insertionAdapterOfDeckMetadata = new b_2<DeckMetadata>(database) {
            @Override
            public String a() {
                // With INSERT OR REPLACE, a row that conflicts with an existing one replaces it
                // rather than failing the whole batch.
                return "INSERT OR REPLACE INTO `recentdecks`(`id`,`title`,`creatorId`,`created`,`updated`,`originalCreated`,`originalUpdated`,`deckType`,`numCards`,`edition`,`confidential`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }
            
            @Override
            public void a(final f_2 stmt, final DeckMetadata value) {
                if (value.getId() == null) {
                    stmt.a(1);
                }
                else {
                    stmt.a(1, value.getId());
                }
                if (value.getTitle() == null) {
                    stmt.a(2);
                }
                else {
                    stmt.a(2, value.getTitle());
                }
                if (value.getCreatorId() == null) {
                    stmt.a(3);
                }
                else {
                    stmt.a(3, value.getCreatorId());
                }
                if (value.getCreated() == null) {
                    stmt.a(4);
                }
                else {
                    stmt.a(4, value.getCreated());
                }
                if (value.getUpdated() == null) {
                    stmt.a(5);
                }
                else {
                    stmt.a(5, value.getUpdated());
                }
                if (value.getOriginalCreated() == null) {
                    stmt.a(6);
                }
                else {
                    stmt.a(6, value.getOriginalCreated());
                }
                if (value.getOriginalUpdated() == null) {
                    stmt.a(7);
                }
                else {
                    stmt.a(7, value.getOriginalUpdated());
                }
                if (value.getDeckType() == null) {
                    stmt.a(8);
                }
                else {
                    stmt.a(8, value.getDeckType());
                }
                // numCards is a primitive int, so it is always bound and can never be null.
                stmt.a(9, value.getNumCards());
                if (value.getEdition() == null) {
                    stmt.a(10);
                }
                else {
                    stmt.a(10, value.getEdition());
                }
                // The boolean is stored as 0 or 1, and getDecks reads any non-zero value back as
                // true.
                final int tmp = value.getConfidential() ? 1 : 0;
                stmt.a(11, (long)tmp);
            }
        };
        this.__preparedStmtOfDeleteById = new i(database) {
            @Override
            public String a() {
                return "DELETE FROM recentdecks WHERE id = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new i(database) {
            @Override
            public String a() {
                return "DELETE FROM recentdecks";
            }
        };
    }

    @Override
    public void insert(final List<DeckMetadata> decks) {
        // h() sits in finally, so it runs even if the batch throws. j() is reached only when the
        // whole list went through without an exception.
        this.__db.g();
        try {
            this.__insertionAdapterOfDeckMetadata.a(decks);
            this.__db.j();
        }
        finally {
            this.__db.h();
        }
    }

    @Override
    public void replaceAll(final List<DeckMetadata> decks) {
        this.__db.g();
        try {
            // super.replaceAll calls deleteAll and then insert, each with its own g()/h() pair
            // nested inside this outer pair, so the delete and the insert are wrapped together.
            super.replaceAll(decks);
            this.__db.j();
        }
        finally {
            this.__db.h();
        }
    }

    @Override
    public void deleteAll() {
        // The statement is taken before g() and handed back in finally after h(), so it is
        // returned even when the delete throws.
        final f_2 _stmt = this.__preparedStmtOfDeleteAll.c();
        this.__db.g();
        try {
            _stmt.a();
            this.__db.j();
        }
        finally {
            this.__db.h();
            this.__preparedStmtOfDeleteAll.a(_stmt);
        }
    }

    @Override
    public LiveData<List<DeckMetadata>> getDecks() {
        final h _statement = h.a("SELECT * FROM recentdecks", 0);
        return new c_2(this.__db.i()) {
            private androidx.i.c_2.b_2 _observer;

            @Override
            protected Object c() {
                return d();
            }
            
            protected List<DeckMetadata> d() {
                // The observer is created and registered on the first computation only; later
                // recomputations reuse it.
                if (this._observer == null) {
                    // Recomputes the data whenever the recentdecks table changes.
                    this._observer = new androidx.i.c_2.b_2("recentdecks") {
                        @Override
                        public void a(final Set<String> tables) {
                            b();
                        }
                    };
                    RecentDeckDaoImpl.this.__db.k().b(this._observer);
                }
                // Columns are looked up by name, so the column order of SELECT * does not matter.
                // A missing column throws IllegalArgumentException before any row is read.
                Cursor _cursor = RecentDeckDaoImpl.this.__db.a(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    final int _cursorIndexOfCreatorId = _cursor.getColumnIndexOrThrow("creatorId");
                    final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
                    final int _cursorIndexOfUpdated = _cursor.getColumnIndexOrThrow("updated");
                    final int _cursorIndexOfOriginalCreated = _cursor.getColumnIndexOrThrow("originalCreated");
                    final int _cursorIndexOfOriginalUpdated = _cursor.getColumnIndexOrThrow("originalUpdated");
                    final int _cursorIndexOfDeckType = _cursor.getColumnIndexOrThrow("deckType");
                    final int _cursorIndexOfNumCards = _cursor.getColumnIndexOrThrow("numCards");
                    final int _cursorIndexOfEdition = _cursor.getColumnIndexOrThrow("edition");
                    final int _cursorIndexOfConfidential = _cursor.getColumnIndexOrThrow("confidential");
                    // An empty table yields an empty list, never null.
                    final List<DeckMetadata> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DeckMetadata _item;
                        final String _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpCreatorId = _cursor.getString(_cursorIndexOfCreatorId);
                        final String _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
                        final String _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
                        final String _tmpOriginalCreated = _cursor.getString(_cursorIndexOfOriginalCreated);
                        final String _tmpOriginalUpdated = _cursor.getString(_cursorIndexOfOriginalUpdated);
                        final String _tmpDeckType = _cursor.getString(_cursorIndexOfDeckType);
                        final int _tmpNumCards = _cursor.getInt(_cursorIndexOfNumCards);
                        final String _tmpEdition = _cursor.getString(_cursorIndexOfEdition);
                        // Any non-zero integer reads as true, matching the 0 or 1 written on
                        // insert.
                        final boolean _tmpConfidential = _cursor.getInt(_cursorIndexOfConfidential) != 0;
                        _item = new DeckMetadata(_tmpId, _tmpTitle, _tmpCreatorId, _tmpCreated, _tmpUpdated, _tmpOriginalCreated, _tmpOriginalUpdated, _tmpDeckType, _tmpNumCards, _tmpEdition, _tmpConfidential);
                        _result.add(_item);
                    }
                    return _result;
                }
                finally {
                    // The cursor is closed in finally, so it is released even if a column lookup
                    // or row mapping throws.
                    _cursor.close();
                }
            }
            
            @Override
            protected void finalize() {
                // finalize runs only when this LiveData is garbage collected, if at all, so the
                // statement lives as long as the LiveData does.
                _statement.a();
            }
        }.a();
    }
}
