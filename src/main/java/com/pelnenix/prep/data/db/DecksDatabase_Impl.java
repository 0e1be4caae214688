/*
 * Room's concrete database for the decks and recentdecks tables. It creates, drops and validates
 * their schema, opens the SQLite helper, and builds each DAO lazily. createOpenHelper hands
 * RoomOpenHelper a delegate whose callbacks run at creation, open and migration. Each execSQL call
 * goes straight to the database unless the database is a platform SQLiteDatabase, in which case it
 * goes through SQLiteInstrumentation. onOpen initialises the invalidation tracker that
 * DeckDao_Impl's LiveData observers register with. clearAllTables empties both tables in one
 * transaction and then compacts the file.
 */
package com.pelnenix.prep.data.db;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import com.pelnenix.prep.data.db.recent.RecentDeckDao;
import com.pelnenix.prep.data.db.recent.RecentDeckDaoImpl;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.HashMap;
import java.util.HashSet;

public final class DecksDatabase_Impl extends DecksDatabase {
  /**
   * The fields are volatile so that the unsynchronized first check in deckDao() and
   * recentDeckDao() sees an instance another thread has fully built.
   */
  private volatile DeckDao _deckDao;

  private volatile RecentDeckDao _recentDeckDao;

  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
    // The 2 passed to Delegate is the schema version that Room records for this database.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Platform databases are routed through New Relic's instrumentation.
        if(!((Object) _db instanceof SQLiteDatabase)) {
        // IF NOT EXISTS makes each CREATE do nothing for a table that is already present. These
        // column definitions must match the TableInfo expectations in validateMigration, or
        // validation throws.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `decks` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `creatorId` TEXT, `created` TEXT NOT NULL, `updated` TEXT NOT NULL, `originalCreated` TEXT, `originalUpdated` TEXT, `deckType` TEXT NOT NULL, `cards` TEXT NOT NULL, `numCards` INTEGER NOT NULL, `edition` TEXT NOT NULL, `confidential` INTEGER NOT NULL, `_isMyDeck` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"CREATE TABLE IF NOT EXISTS `decks` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `creatorId` TEXT, `created` TEXT NOT NULL, `updated` TEXT NOT NULL, `originalCreated` TEXT, `originalUpdated` TEXT, `deckType` TEXT NOT NULL, `cards` TEXT NOT NULL, `numCards` INTEGER NOT NULL, `edition` TEXT NOT NULL, `confidential` INTEGER NOT NULL, `_isMyDeck` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        if(!((Object) _db instanceof SQLiteDatabase)) {
        // recentdecks has the decks columns minus cards and _isMyDeck: 11 columns instead of 13.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recentdecks` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `creatorId` TEXT, `created` TEXT NOT NULL, `updated` TEXT NOT NULL, `originalCreated` TEXT, `originalUpdated` TEXT, `deckType` TEXT NOT NULL, `numCards` INTEGER NOT NULL, `edition` TEXT NOT NULL, `confidential` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"CREATE TABLE IF NOT EXISTS `recentdecks` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `creatorId` TEXT, `created` TEXT NOT NULL, `updated` TEXT NOT NULL, `originalCreated` TEXT, `originalUpdated` TEXT, `deckType` TEXT NOT NULL, `numCards` INTEGER NOT NULL, `edition` TEXT NOT NULL, `confidential` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        if(!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if(!((Object) _db instanceof SQLiteDatabase)) {
        // The hash written here is the same string passed as the first hash to RoomOpenHelper, and
        // the two must stay equal.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d4efe2da9db02862dd0db6f838fa24bb\")");
            } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d4efe2da9db02862dd0db6f838fa24bb\")");
        }
      }

      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Drops only the two entity tables and leaves room_master_table in place.
        if(!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DROP TABLE IF EXISTS `decks`");
            } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DROP TABLE IF EXISTS `decks`");
            }
        if(!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DROP TABLE IF EXISTS `recentdecks`");
            } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DROP TABLE IF EXISTS `recentdecks`");
            }
      }

      @Override
      protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Notifies each registered RoomDatabase.Callback in list order; a null list means none
        // were registered.
        if (DecksDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = DecksDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) DecksDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // mDatabase is set and the invalidation tracker is initialised on this connection before
        // any callback's onOpen runs.
        DecksDatabase_Impl.this.mDatabase = _db;
        DecksDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (DecksDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = DecksDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) DecksDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Builds the expected schema for each table and compares it with what TableInfo.read
        // finds. A mismatch throws IllegalStateException listing both, so a migration that adds,
        // drops or retypes a column fails at open instead of at a later query.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsDecks = new HashMap<String, androidx.room.util.TableInfo.Column>(13);
        // The arguments are name, SQL type, NOT NULL flag and primary-key position. id is 1 as the
        // only key column, and every other column is 0. Example: creatorId is (TEXT, false, 0)
        // because its CREATE TABLE definition allows NULL.
        _columnsDecks.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", true, 1));
        _columnsDecks.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", true, 0));
        _columnsDecks.put("creatorId", new androidx.room.util.TableInfo.Column("creatorId", "TEXT", false, 0));
        _columnsDecks.put("created", new androidx.room.util.TableInfo.Column("created", "TEXT", true, 0));
        _columnsDecks.put("updated", new androidx.room.util.TableInfo.Column("updated", "TEXT", true, 0));
        _columnsDecks.put("originalCreated", new androidx.room.util.TableInfo.Column("originalCreated", "TEXT", false, 0));
        _columnsDecks.put("originalUpdated", new androidx.room.util.TableInfo.Column("originalUpdated", "TEXT", false, 0));
        _columnsDecks.put("deckType", new androidx.room.util.TableInfo.Column("deckType", "TEXT", true, 0));
        _columnsDecks.put("cards", new androidx.room.util.TableInfo.Column("cards", "TEXT", true, 0));
        _columnsDecks.put("numCards", new androidx.room.util.TableInfo.Column("numCards", "INTEGER", true, 0));
        _columnsDecks.put("edition", new androidx.room.util.TableInfo.Column("edition", "TEXT", true, 0));
        _columnsDecks.put("confidential", new androidx.room.util.TableInfo.Column("confidential", "INTEGER", true, 0));
        _columnsDecks.put("_isMyDeck", new androidx.room.util.TableInfo.Column("_isMyDeck", "INTEGER", true, 0));
        // No foreign keys or indices are expected on either table.
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysDecks = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesDecks = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoDecks = new androidx.room.util.TableInfo("decks", _columnsDecks, _foreignKeysDecks, _indicesDecks);
        final androidx.room.util.TableInfo _existingDecks = androidx.room.util.TableInfo.read(_db, "decks");
        if (! _infoDecks.equals(_existingDecks)) {
          throw new IllegalStateException("Migration didn't properly handle decks(com.pelnenix.prep.data.model.Deck).\n"
                  + " Expected:\n" + _infoDecks + "\n"
                  + " Found:\n" + _existingDecks);
        }
        // The same check for recentdecks, with 11 expected columns.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsRecentdecks = new HashMap<String, androidx.room.util.TableInfo.Column>(11);
        _columnsRecentdecks.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", true, 1));
        _columnsRecentdecks.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", true, 0));
        _columnsRecentdecks.put("creatorId", new androidx.room.util.TableInfo.Column("creatorId", "TEXT", false, 0));
        _columnsRecentdecks.put("created", new androidx.room.util.TableInfo.Column("created", "TEXT", true, 0));
        _columnsRecentdecks.put("updated", new androidx.room.util.TableInfo.Column("updated", "TEXT", true, 0));
        _columnsRecentdecks.put("originalCreated", new androidx.room.util.TableInfo.Column("originalCreated", "TEXT", false, 0));
        _columnsRecentdecks.put("originalUpdated", new androidx.room.util.TableInfo.Column("originalUpdated", "TEXT", false, 0));
        _columnsRecentdecks.put("deckType", new androidx.room.util.TableInfo.Column("deckType", "TEXT", true, 0));
        _columnsRecentdecks.put("numCards", new androidx.room.util.TableInfo.Column("numCards", "INTEGER", true, 0));
        _columnsRecentdecks.put("edition", new androidx.room.util.TableInfo.Column("edition", "TEXT", true, 0));
        _columnsRecentdecks.put("confidential", new androidx.room.util.TableInfo.Column("confidential", "INTEGER", true, 0));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysRecentdecks = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesRecentdecks = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoRecentdecks = new androidx.room.util.TableInfo("recentdecks", _columnsRecentdecks, _foreignKeysRecentdecks, _indicesRecentdecks);
        final androidx.room.util.TableInfo _existingRecentdecks = androidx.room.util.TableInfo.read(_db, "recentdecks");
        if (! _infoRecentdecks.equals(_existingRecentdecks)) {
          throw new IllegalStateException("Migration didn't properly handle recentdecks(com.pelnenix.prep.data.model.DeckMetadata).\n"
                  + " Expected:\n" + _infoRecentdecks + "\n"
                  + " Found:\n" + _existingRecentdecks);
        }
      }
    }, "d4efe2da9db02862dd0db6f838fa24bb", "9a3425f13df60633904bd26384d265d9");
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqBuilder = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    // The factory from the configuration chooses the concrete SQLite helper; this code supplies
    // only the name and the callback.
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqBuilder);
    return _helper;
  }

  @Override
  protected androidx.room.InvalidationTracker createInvalidationTracker() {
    // Only changes to these two tables are reported, so an observer such as the one in
    // DeckDao_Impl.findById can only listen for tables named here.
    return new androidx.room.InvalidationTracker(this, "decks","recentdecks");
  }

  @Override
  public void clearAllTables() {
    // Empties both tables. setTransactionSuccessful() is reached only when both DELETEs succeed, and
    // endTransaction() runs in every case.
    super.assertNotMainThread();
    // This one writable connection serves the deletes and the cleanup in finally.
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      if(!((Object) _db instanceof SQLiteDatabase)) {
      _db.execSQL("DELETE FROM `decks`");
            } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DELETE FROM `decks`");
            }
      if(!((Object) _db instanceof SQLiteDatabase)) {
      _db.execSQL("DELETE FROM `recentdecks`");
            } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DELETE FROM `recentdecks`");
            }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After endTransaction(), a full WAL checkpoint runs and its cursor is closed at once. VACUUM is
      // skipped while inTransaction() is true.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        if(!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("VACUUM");
            } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"VACUUM");
            }
      }
    }
  }

  @Override
  public DeckDao deckDao() {
    // Double-checked lazy creation: the fast path returns the cached DAO without locking, and the
    // repeated check under the lock stops two threads from each building a DeckDao_Impl.
    if (_deckDao != null) {
      return _deckDao;
    } else {
      synchronized(this) {
        if(_deckDao == null) {
          _deckDao = new DeckDao_Impl(this);
        }
        return _deckDao;
      }
    }
  }

  @Override
  public RecentDeckDao recentDeckDao() {
    // The same lazy, lock-guarded creation, here for RecentDeckDaoImpl.
    if (_recentDeckDao != null) {
      return _recentDeckDao;
    } else {
      synchronized(this) {
        if(_recentDeckDao == null) {
          _recentDeckDao = new RecentDeckDaoImpl(this);
        }
        return _recentDeckDao;
      }
    }
  }
}
