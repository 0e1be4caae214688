/*
 * Implements the recent-deck store on the Room table recentdecks. insert writes each DeckMetadata
 * with INSERT OR REPLACE, and deleteAll runs a shared DELETE statement. replaceAll wraps the
 * inherited delete-then-insert in one outer transaction. getDecks returns a LiveData that runs
 * SELECT * on the database's query executor and runs it again whenever the table is invalidated.
 * The statements are built once in the constructor and reused on every call through the database
 * held in __db.
 */
package com.pelnenix.prep.data.db.recent;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ComputableLiveData;

import com.pelnenix.prep.data.model.DeckMetadata;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class RecentDeckDaoImpl extends RecentDeckDao {
    /**
     * Every operation goes through this database, both for its transactions and for its queries.
     */
    private final RoomDatabase     __db;
    /**
     * Binds all eleven columns of one DeckMetadata per row and runs the insert once for each
     * element of the list.
     */
    private final EntityInsertionAdapter<DeckMetadata>     __insertionAdapterOfDeckMetadata;
    private final SharedSQLiteStatement     __preparedStmtOfDeleteById;
    /**
     * Acquired at the start of each deleteAll call and released at its end, so concurrent calls do
     * not share one bound statement.
     */
    private final SharedSQLiteStatement     __preparedStmtOfDeleteAll;
    
    public RecentDeckDaoImpl(final RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfDeckMetadata = new EntityInsertionAdapter<DeckMetadata>(database) {
            @Override
            public String createQuery() {
                // Under OR REPLACE, a row that conflicts with an existing row on a unique
                // constraint replaces that row instead of failing the insert.
                return "INSERT OR REPLACE INTO `recentdecks`(`id`,`title`,`creatorId`,`created`,`updated`,`originalCreated`,`originalUpdated`,`deckType`,`numCards`,`edition`,`confidential`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }
            
            @Override
            public void bind(final SupportSQLiteStatement stmt, final DeckMetadata value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                }
                else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                }
                else {
                    stmt.bindString(2, value.getTitle());
                }
                if (value.getCreatorId() == null) {
                    stmt.bindNull(3);
                }
                else {
                    stmt.bindString(3, value.getCreatorId());
                }
                if (value.getCreated() == null) {
                    stmt.bindNull(4);
                }
                else {
                    stmt.bindString(4, value.getCreated());
                }
                if (value.getUpdated() == null) {
                    stmt.bindNull(5);
                }
                else {
                    stmt.bindString(5, value.getUpdated());
                }
                if (value.getOriginalCreated() == null) {
                    stmt.bindNull(6);
                }
                else {
                    stmt.bindString(6, value.getOriginalCreated());
                }
                if (value.getOriginalUpdated() == null) {
                    stmt.bindNull(7);
                }
                else {
                    stmt.bindString(7, value.getOriginalUpdated());
                }
                if (value.getDeckType() == null) {
                    stmt.bindNull(8);
                }
                else {
                    stmt.bindString(8, value.getDeckType());
                }
                // numCards is a primitive int, so it is always bound as a number and is never
                // NULL.
                stmt.bindLong(9, value.getNumCards());
                if (value.getEdition() == null) {
                    stmt.bindNull(10);
                }
                else {
                    stmt.bindString(10, value.getEdition());
                }
                // SQLite has no boolean type, so true is stored as 1 and false as 0. getDecks
                // reads any nonzero value back as true.
                final int tmp = value.getConfidential() ? 1 : 0;
                stmt.bindLong(11, (long)tmp);
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM recentdecks WHERE id = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM recentdecks";
            }
        };
    }

    @Override
    public void insert(final List<DeckMetadata> decks) {
        // The whole list is written in one transaction. If any row throws, endTransaction runs
        // without setTransactionSuccessful and no row of the batch is kept.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfDeckMetadata.insert(decks);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void replaceAll(final List<DeckMetadata> decks) {
        // deleteAll and insert open their own transactions inside this one. A failure in insert
        // therefore also undoes the delete, and the old rows stay in place.
        this.__db.beginTransaction();
        try {
            super.replaceAll(decks);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // The statement is acquired before the transaction begins. It is released in the finally
        // block, so it returns to the shared pool even when the delete throws.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public LiveData<List<DeckMetadata>> getDecks() {
        // The query has zero bind arguments. It is acquired once per getDecks call, reused on
        // every recompute and released only in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM recentdecks", 0);
        // ComputableLiveData calls compute on the query executor, not on the caller's thread. An
        // invalidate call schedules a new compute.
        return new ComputableLiveData(this.__db.getQueryExecutor()) {
            private androidx.room.InvalidationTracker.Observer _observer;

            @Override
            protected Object compute() {
                return d();
            }
            
            protected List<DeckMetadata> d() {
                // The observer is created and registered only on the first compute. The field
                // keeps it reachable as long as this computer exists, which matters because the
                // tracker holds it only weakly.
                if (this._observer == null) {
                    // Recomputes the data whenever the recentdecks table changes.
                    this._observer = new androidx.room.InvalidationTracker.Observer("recentdecks") {
                        @Override
                        public void onInvalidated(final Set<String> tables) {
                            invalidate();
                        }
                    };
                    RecentDeckDaoImpl.this.__db.getInvalidationTracker().addWeakObserver(this._observer);
                }
                Cursor _cursor = RecentDeckDaoImpl.this.__db.query(_statement);
                try {
                    // Column positions are looked up by name once, before the row loop.
                    // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing
                    // from the result.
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
                    // The list is sized from the row count. An empty table gives an empty list,
                    // never null.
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
                        final boolean _tmpConfidential = _cursor.getInt(_cursorIndexOfConfidential) != 0;
                        _item = new DeckMetadata(_tmpId, _tmpTitle, _tmpCreatorId, _tmpCreated, _tmpUpdated, _tmpOriginalCreated, _tmpOriginalUpdated, _tmpDeckType, _tmpNumCards, _tmpEdition, _tmpConfidential);
                        _result.add(_item);
                    }
                    return _result;
                }
                finally {
                    // The cursor is closed even if building an item throws partway through the
                    // rows.
                    _cursor.close();
                }
            }
            
            @Override
            protected void finalize() {
                // Returns the pooled query only when this computer is garbage collected.
                _statement.release();
            }
        }.getLiveData();
    }
}
