/*
 * Stores and reads Payam rows in a Room SQLite database, and turns each row into a Payam object or
 * a Year object. Writes go through a reusable insert adapter and a shared delete statement. Each
 * runs inside an explicit transaction, and the two insert overloads hand their work to Room's
 * coroutine executor. Most reads return LiveData, which re-runs its query whenever the Payam table
 * changes and releases its bound statement only when the LiveData's callable is finalized. The
 * Sync variants run once on the calling thread and release their statement at once. Every query
 * except the lookup by ID skips rows whose deleted column is not 0.
 */
package org.selvero.jmessageapp.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.selvero.jmessageapp.db.converter.DateConverter;
import org.selvero.jmessageapp.db.model.Payam;
import org.selvero.jmessageapp.db.model.Year;

/**
 * Implements PayamDao against one RoomDatabase. The constructor builds the insert adapter and the
 * delete statement once, and every method shares them through the fields below. Every read method
 * maps cursor columns to Payam setters by column name rather than by position, so the SELECT *
 * column order does not matter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PayamDao_Impl implements PayamDao {
  // Database handle used for transactions, raw queries and the invalidation tracker behind the
  // LiveData results. It is set once in the constructor.
  public final RoomDatabase __db;

  // Reusable INSERT OR REPLACE writer for Payam. Both insert overloads call it inside their own
  // transaction, so it is never used outside one here.
  public final EntityInsertionAdapter<Payam> __insertionAdapterOfPayam;

  // Pooled "DELETE FROM Payam" statement. deleteAll must release it after each use so later calls
  // can acquire it again.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds the adapter and the shared statement without touching the database. SQL is compiled
  // lazily when they are first acquired.
  public PayamDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPayam = new EntityInsertionAdapter<Payam>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert whose payamID matches an existing row overwrite that row
        // instead of failing. nullif(?, 0) turns a bound ID of 0 into NULL, so a new Payam left at
        // ID 0 does not store the literal key 0. For example, ID 0 is bound as NULL while ID 7
        // replaces row 7. The 15 placeholders follow the column list order exactly, and bind()
        // must use the same positions.
        return "INSERT OR REPLACE INTO `Payam` (`payamID`,`ydate`,`title`,`content`,`clear_content`,`name`,`bdate`,`gdate`,`lang`,`recipient`,`pdate`,`favourite`,`deleted`,`last_update`,`has_unknown_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Payam value) {
        // payamID comes from a primitive getter, so it is bound without a null check. A value of 0
        // is mapped to NULL by the SQL above.
        stmt.bindLong(1, value.getPayamID());
        // Each nullable field binds SQL NULL explicitly when it is null. Calling bindLong on a
        // null Integer would unbox it and throw a NullPointerException.
        if (value.getYdate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getYdate());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContent());
        }
        if (value.getClear_content() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getClear_content());
        }
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        if (value.getBdate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBdate());
        }
        if (value.getGdate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGdate());
        }
        if (value.getLang() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLang());
        }
        if (value.getRecipient() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRecipient());
        }
        if (value.getPdate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPdate());
        }
        if (value.getFavourite() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getFavourite());
        }
        if (value.getDeleted() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getDeleted());
        }
        final Long _tmp;
        // last_update is a Date, so it is stored as the Long from DateConverter.toTimestamp. The
        // read methods reverse this with DateConverter.toDate, and a null Date or a null timestamp
        // becomes SQL NULL here.
        _tmp = DateConverter.toTimestamp(value.getLast_update());
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp);
        }
        // has_unknown_date is a String field and is bound as text, unlike the integer-valued flags
        // favourite and deleted at positions 12 and 13.
        if (value.getHas_unknown_date() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getHas_unknown_date());
        }
      }
    };
    // This statement removes every row outright. It does not set the deleted flag that the read
    // queries filter on.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Payam";
        return _query;
      }
    };
  }

  // Suspending insert of one Payam. CoroutinesRoom.execute with inTransaction=true runs the
  // callable off the caller's thread on Room's transaction executor, then resumes the continuation
  // with Unit when it finishes.
  @Override
  public Object insert(final Payam payam, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Explicit transaction: if the adapter throws, setTransactionSuccessful is skipped and
        // endTransaction in the finally block rolls the write back, so no half-written row
        // remains.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPayam.insert(payam);
          // Marks the work for commit. The commit itself happens only in endTransaction, which the
          // finally block always calls, including when an exception is thrown.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Suspending bulk insert that uses the same executor and transaction pattern as the single
  // overload. An empty list opens and commits a transaction without writing any row.
  @Override
  public Object insert(final List<Payam> payams, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All rows go through one transaction, so a failure on any element rolls back the whole
          // batch rather than keeping the rows before it. Duplicate IDs within the list replace
          // each other in order, so the last element wins.
          __insertionAdapterOfPayam.insert(payams);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Blocking delete of the whole table. It runs on the calling thread, unlike the suspending
  // inserts.
  @Override
  public void deleteAll() {
    // Fails fast if called from inside a suspending Room transaction, where a blocking call on
    // this thread could deadlock against the transaction executor.
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released only after it ends.
    // Releasing it earlier would let another caller reuse it while this delete is still in
    // progress.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement is returned to the pool even when the
      // delete or the commit throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Observable list of all rows with deleted = 0, newest gdate first. A row whose deleted column
  // is NULL is also left out, because NULL = 0 is not true in SQL.
  @Override
  public LiveData<List<Payam>> getAllPayams() {
    final String _sql = "SELECT * from Payam where deleted = 0 order by gdate DESC";
    // The query is acquired once and reused for every re-run of the callable below. For that
    // reason it is released in finalize, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The invalidation tracker watches the Payam table. Any insert, replace or delete through this
    // database re-runs call() and pushes a fresh list to active observers. inTransaction=false
    // means the read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Payam"}, false, new Callable<List<Payam>>() {
      @Override
      public List<Payam> call() throws Exception {
        // Runs the query synchronously on the LiveData's background executor and returns a raw
        // cursor. The boolean false asks for no cursor copying, and no cancellation signal is
        // passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once per run. getColumnIndexOrThrow throws if
          // the table lacks any expected column, which surfaces a schema mismatch instead of
          // reading wrong data.
          final int _cursorIndexOfPayamID = CursorUtil.getColumnIndexOrThrow(_cursor, "payamID");
          final int _cursorIndexOfYdate = CursorUtil.getColumnIndexOrThrow(_cursor, "ydate");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfClearContent = CursorUtil.getColumnIndexOrThrow(_cursor, "clear_content");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBdate = CursorUtil.getColumnIndexOrThrow(_cursor, "bdate");
          final int _cursorIndexOfGdate = CursorUtil.getColumnIndexOrThrow(_cursor, "gdate");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          final int _cursorIndexOfRecipient = CursorUtil.getColumnIndexOrThrow(_cursor, "recipient");
          final int _cursorIndexOfPdate = CursorUtil.getColumnIndexOrThrow(_cursor, "pdate");
          final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
          final int _cursorIndexOfHasUnknownDate = CursorUtil.getColumnIndexOrThrow(_cursor, "has_unknown_date");
          // The list is sized to the cursor's row count up front. Rows are then added in cursor
          // order, which keeps the gdate DESC ordering.
          final List<Payam> _result = new ArrayList<Payam>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Payam _item;
            _item = new Payam();
            final int _tmpPayamID;
            // payamID is read with getInt and no null check, matching the primitive int setter.
            _tmpPayamID = _cursor.getInt(_cursorIndexOfPayamID);
            _item.setPayamID(_tmpPayamID);
            final Integer _tmpYdate;
            // Nullable integer columns are checked with isNull before getInt so that a SQL NULL
            // stays a null Integer. getInt alone could not tell NULL apart from a real number.
            if (_cursor.isNull(_cursorIndexOfYdate)) {
              _tmpYdate = null;
            } else {
              _tmpYdate = _cursor.getInt(_cursorIndexOfYdate);
            }
            _item.setYdate(_tmpYdate);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item.setContent(_tmpContent);
            final String _tmpClear_content;
            _tmpClear_content = _cursor.getString(_cursorIndexOfClearContent);
            _item.setClear_content(_tmpClear_content);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpBdate;
            _tmpBdate = _cursor.getString(_cursorIndexOfBdate);
            _item.setBdate(_tmpBdate);
            final String _tmpGdate;
            _tmpGdate = _cursor.getString(_cursorIndexOfGdate);
            _item.setGdate(_tmpGdate);
            final String _tmpLang;
            _tmpLang = _cursor.getString(_cursorIndexOfLang);
            _item.setLang(_tmpLang);
            final String _tmpRecipient;
            _tmpRecipient = _cursor.getString(_cursorIndexOfRecipient);
            _item.setRecipient(_tmpRecipient);
            final String _tmpPdate;
            _tmpPdate = _cursor.getString(_cursorIndexOfPdate);
            _item.setPdate(_tmpPdate);
            final Integer _tmpFavourite;
            if (_cursor.isNull(_cursorIndexOfFavourite)) {
              _tmpFavourite = null;
            } else {
              _tmpFavourite = _cursor.getInt(_cursorIndexOfFavourite);
            }
            _item.setFavourite(_tmpFavourite);
            final Integer _tmpDeleted;
            if (_cursor.isNull(_cursorIndexOfDeleted)) {
              _tmpDeleted = null;
            } else {
              _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
            }
            _item.setDeleted(_tmpDeleted);
            final Long _tmp;
            // last_update is read as a nullable Long and converted back to a Date, mirroring the
            // toTimestamp call in the insert adapter.
            if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfLastUpdate);
            }
            final Date _tmpLast_update;
            _tmpLast_update = DateConverter.toDate(_tmp);
            _item.setLast_update(_tmpLast_update);
            final String _tmpHas_unknown_date;
            _tmpHas_unknown_date = _cursor.getString(_cursorIndexOfHasUnknownDate);
            _item.setHas_unknown_date(_tmpHas_unknown_date);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every run, including a failing one. The statement stays
          // open for the next invalidation.
          _cursor.close();
        }
      }

      // Finalization of the callable is the only point where this query's pooled statement is
      // returned.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking one-shot version of getAllPayams with the same SQL and row mapping. It returns a
  // plain list that does not update when the table changes.
  @Override
  public List<Payam> getAllPayamsSync() {
    final String _sql = "SELECT * from Payam where deleted = 0 order by gdate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Guards against blocking inside a suspending transaction, just as deleteAll does.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPayamID = CursorUtil.getColumnIndexOrThrow(_cursor, "payamID");
      final int _cursorIndexOfYdate = CursorUtil.getColumnIndexOrThrow(_cursor, "ydate");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfClearContent = CursorUtil.getColumnIndexOrThrow(_cursor, "clear_content");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfBdate = CursorUtil.getColumnIndexOrThrow(_cursor, "bdate");
      final int _cursorIndexOfGdate = CursorUtil.getColumnIndexOrThrow(_cursor, "gdate");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfRecipient = CursorUtil.getColumnIndexOrThrow(_cursor, "recipient");
      final int _cursorIndexOfPdate = CursorUtil.getColumnIndexOrThrow(_cursor, "pdate");
      final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
      final int _cursorIndexOfHasUnknownDate = CursorUtil.getColumnIndexOrThrow(_cursor, "has_unknown_date");
      // The result has one Payam per row, or an empty list when no row is undeleted.
      final List<Payam> _result = new ArrayList<Payam>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Payam _item;
        _item = new Payam();
        final int _tmpPayamID;
        _tmpPayamID = _cursor.getInt(_cursorIndexOfPayamID);
        _item.setPayamID(_tmpPayamID);
        final Integer _tmpYdate;
        if (_cursor.isNull(_cursorIndexOfYdate)) {
          _tmpYdate = null;
        } else {
          _tmpYdate = _cursor.getInt(_cursorIndexOfYdate);
        }
        _item.setYdate(_tmpYdate);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final String _tmpClear_content;
        _tmpClear_content = _cursor.getString(_cursorIndexOfClearContent);
        _item.setClear_content(_tmpClear_content);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpBdate;
        _tmpBdate = _cursor.getString(_cursorIndexOfBdate);
        _item.setBdate(_tmpBdate);
        final String _tmpGdate;
        _tmpGdate = _cursor.getString(_cursorIndexOfGdate);
        _item.setGdate(_tmpGdate);
        final String _tmpLang;
        _tmpLang = _cursor.getString(_cursorIndexOfLang);
        _item.setLang(_tmpLang);
        final String _tmpRecipient;
        _tmpRecipient = _cursor.getString(_cursorIndexOfRecipient);
        _item.setRecipient(_tmpRecipient);
        final String _tmpPdate;
        _tmpPdate = _cursor.getString(_cursorIndexOfPdate);
        _item.setPdate(_tmpPdate);
        final Integer _tmpFavourite;
        if (_cursor.isNull(_cursorIndexOfFavourite)) {
          _tmpFavourite = null;
        } else {
          _tmpFavourite = _cursor.getInt(_cursorIndexOfFavourite);
        }
        _item.setFavourite(_tmpFavourite);
        final Integer _tmpDeleted;
        if (_cursor.isNull(_cursorIndexOfDeleted)) {
          _tmpDeleted = null;
        } else {
          _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
        }
        _item.setDeleted(_tmpDeleted);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastUpdate);
        }
        final Date _tmpLast_update;
        _tmpLast_update = DateConverter.toDate(_tmp);
        _item.setLast_update(_tmpLast_update);
        final String _tmpHas_unknown_date;
        _tmpHas_unknown_date = _cursor.getString(_cursorIndexOfHasUnknownDate);
        _item.setHas_unknown_date(_tmpHas_unknown_date);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData variants, the statement is released straight after its single use.
      _statement.release();
    }
  }

  // Observable search over content, clear_content, title and name, limited to undeleted rows, at
  // most 100 results, newest gdate first.
  @Override
  public LiveData<List<Payam>> searchInPayams(final String searchText) {
    // The text is used as the LIKE pattern as given, so the caller must add wildcards. For
    // example, "%rain%" matches any field containing rain, while "rain" without % matches only a
    // field equal to it. SQLite's default LIKE ignores case only for ASCII letters.
    final String _sql = "SELECT * from Payam where deleted = 0 and (content LIKE ? OR clear_content LIKE ? OR title LIKE ? OR name  LIKE ?)  order by gdate DESC limit 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // The same searchText is bound to all four placeholders, so one pattern is tested against each
    // of the four columns and any match keeps the row.
    int _argIndex = 1;
    // A null searchText binds NULL. In that case every "LIKE NULL" is NULL rather than true, and
    // the query returns no rows.
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 2;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 3;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 4;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    // The bindings are fixed at this point. Each invalidation re-runs the same search with the
    // same pattern, so a new search text needs a new call and a new LiveData.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Payam"}, false, new Callable<List<Payam>>() {
      @Override
      public List<Payam> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPayamID = CursorUtil.getColumnIndexOrThrow(_cursor, "payamID");
          final int _cursorIndexOfYdate = CursorUtil.getColumnIndexOrThrow(_cursor, "ydate");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfClearContent = CursorUtil.getColumnIndexOrThrow(_cursor, "clear_content");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBdate = CursorUtil.getColumnIndexOrThrow(_cursor, "bdate");
          final int _cursorIndexOfGdate = CursorUtil.getColumnIndexOrThrow(_cursor, "gdate");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          final int _cursorIndexOfRecipient = CursorUtil.getColumnIndexOrThrow(_cursor, "recipient");
          final int _cursorIndexOfPdate = CursorUtil.getColumnIndexOrThrow(_cursor, "pdate");
          final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
          final int _cursorIndexOfHasUnknownDate = CursorUtil.getColumnIndexOrThrow(_cursor, "has_unknown_date");
          final List<Payam> _result = new ArrayList<Payam>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Payam _item;
            _item = new Payam();
            final int _tmpPayamID;
            _tmpPayamID = _cursor.getInt(_cursorIndexOfPayamID);
            _item.setPayamID(_tmpPayamID);
            final Integer _tmpYdate;
            if (_cursor.isNull(_cursorIndexOfYdate)) {
              _tmpYdate = null;
            } else {
              _tmpYdate = _cursor.getInt(_cursorIndexOfYdate);
            }
            _item.setYdate(_tmpYdate);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item.setContent(_tmpContent);
            final String _tmpClear_content;
            _tmpClear_content = _cursor.getString(_cursorIndexOfClearContent);
            _item.setClear_content(_tmpClear_content);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpBdate;
            _tmpBdate = _cursor.getString(_cursorIndexOfBdate);
            _item.setBdate(_tmpBdate);
            final String _tmpGdate;
            _tmpGdate = _cursor.getString(_cursorIndexOfGdate);
            _item.setGdate(_tmpGdate);
            final String _tmpLang;
            _tmpLang = _cursor.getString(_cursorIndexOfLang);
            _item.setLang(_tmpLang);
            final String _tmpRecipient;
            _tmpRecipient = _cursor.getString(_cursorIndexOfRecipient);
            _item.setRecipient(_tmpRecipient);
            final String _tmpPdate;
            _tmpPdate = _cursor.getString(_cursorIndexOfPdate);
            _item.setPdate(_tmpPdate);
            final Integer _tmpFavourite;
            if (_cursor.isNull(_cursorIndexOfFavourite)) {
              _tmpFavourite = null;
            } else {
              _tmpFavourite = _cursor.getInt(_cursorIndexOfFavourite);
            }
            _item.setFavourite(_tmpFavourite);
            final Integer _tmpDeleted;
            if (_cursor.isNull(_cursorIndexOfDeleted)) {
              _tmpDeleted = null;
            } else {
              _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
            }
            _item.setDeleted(_tmpDeleted);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfLastUpdate);
            }
            final Date _tmpLast_update;
            _tmpLast_update = DateConverter.toDate(_tmp);
            _item.setLast_update(_tmpLast_update);
            final String _tmpHas_unknown_date;
            _tmpHas_unknown_date = _cursor.getString(_cursorIndexOfHasUnknownDate);
            _item.setHas_unknown_date(_tmpHas_unknown_date);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Observable list of undeleted rows whose ydate equals the given value, newest gdate first. A
  // year with no matching rows yields an empty list.
  @Override
  public LiveData<List<Payam>> getAllPayamsByYear(final int ydate) {
    final String _sql = "SELECT * from Payam where ydate =? and deleted = 0 order by gdate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // ydate is bound as a long integer, so it matches rows whose ydate column holds that integer
    // value.
    _statement.bindLong(_argIndex, ydate);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Payam"}, false, new Callable<List<Payam>>() {
      @Override
      public List<Payam> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPayamID = CursorUtil.getColumnIndexOrThrow(_cursor, "payamID");
          final int _cursorIndexOfYdate = CursorUtil.getColumnIndexOrThrow(_cursor, "ydate");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfClearContent = CursorUtil.getColumnIndexOrThrow(_cursor, "clear_content");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBdate = CursorUtil.getColumnIndexOrThrow(_cursor, "bdate");
          final int _cursorIndexOfGdate = CursorUtil.getColumnIndexOrThrow(_cursor, "gdate");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          final int _cursorIndexOfRecipient = CursorUtil.getColumnIndexOrThrow(_cursor, "recipient");
          final int _cursorIndexOfPdate = CursorUtil.getColumnIndexOrThrow(_cursor, "pdate");
          final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
          final int _cursorIndexOfHasUnknownDate = CursorUtil.getColumnIndexOrThrow(_cursor, "has_unknown_date");
          final List<Payam> _result = new ArrayList<Payam>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Payam _item;
            _item = new Payam();
            final int _tmpPayamID;
            _tmpPayamID = _cursor.getInt(_cursorIndexOfPayamID);
            _item.setPayamID(_tmpPayamID);
            final Integer _tmpYdate;
            if (_cursor.isNull(_cursorIndexOfYdate)) {
              _tmpYdate = null;
            } else {
              _tmpYdate = _cursor.getInt(_cursorIndexOfYdate);
            }
            _item.setYdate(_tmpYdate);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item.setContent(_tmpContent);
            final String _tmpClear_content;
            _tmpClear_content = _cursor.getString(_cursorIndexOfClearContent);
            _item.setClear_content(_tmpClear_content);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpBdate;
            _tmpBdate = _cursor.getString(_cursorIndexOfBdate);
            _item.setBdate(_tmpBdate);
            final String _tmpGdate;
            _tmpGdate = _cursor.getString(_cursorIndexOfGdate);
            _item.setGdate(_tmpGdate);
            final String _tmpLang;
            _tmpLang = _cursor.getString(_cursorIndexOfLang);
            _item.setLang(_tmpLang);
            final String _tmpRecipient;
            _tmpRecipient = _cursor.getString(_cursorIndexOfRecipient);
            _item.setRecipient(_tmpRecipient);
            final String _tmpPdate;
            _tmpPdate = _cursor.getString(_cursorIndexOfPdate);
            _item.setPdate(_tmpPdate);
            final Integer _tmpFavourite;
            if (_cursor.isNull(_cursorIndexOfFavourite)) {
              _tmpFavourite = null;
            } else {
              _tmpFavourite = _cursor.getInt(_cursorIndexOfFavourite);
            }
            _item.setFavourite(_tmpFavourite);
            final Integer _tmpDeleted;
            if (_cursor.isNull(_cursorIndexOfDeleted)) {
              _tmpDeleted = null;
            } else {
              _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
            }
            _item.setDeleted(_tmpDeleted);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfLastUpdate);
            }
            final Date _tmpLast_update;
            _tmpLast_update = DateConverter.toDate(_tmp);
            _item.setLast_update(_tmpLast_update);
            final String _tmpHas_unknown_date;
            _tmpHas_unknown_date = _cursor.getString(_cursorIndexOfHasUnknownDate);
            _item.setHas_unknown_date(_tmpHas_unknown_date);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Observable single Payam for one ID. The filter is on payamID only, so a row whose deleted
  // column is not 0 is still returned here.
  @Override
  public LiveData<Payam> retrievePayamById(final int payamId) {
    // There is no deleted = 0 condition, unlike the list queries, so callers can open a
    // soft-deleted row by its ID.
    final String _sql = "SELECT * from Payam where payamID = ? order by gdate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, payamId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Payam"}, false, new Callable<Payam>() {
      @Override
      public Payam call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPayamID = CursorUtil.getColumnIndexOrThrow(_cursor, "payamID");
          final int _cursorIndexOfYdate = CursorUtil.getColumnIndexOrThrow(_cursor, "ydate");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfClearContent = CursorUtil.getColumnIndexOrThrow(_cursor, "clear_content");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBdate = CursorUtil.getColumnIndexOrThrow(_cursor, "bdate");
          final int _cursorIndexOfGdate = CursorUtil.getColumnIndexOrThrow(_cursor, "gdate");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          final int _cursorIndexOfRecipient = CursorUtil.getColumnIndexOrThrow(_cursor, "recipient");
          final int _cursorIndexOfPdate = CursorUtil.getColumnIndexOrThrow(_cursor, "pdate");
          final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
          final int _cursorIndexOfHasUnknownDate = CursorUtil.getColumnIndexOrThrow(_cursor, "has_unknown_date");
          final Payam _result;
          // Only the first row is mapped. Because the filter is on one ID, at most one row is
          // expected.
          if(_cursor.moveToFirst()) {
            _result = new Payam();
            final int _tmpPayamID;
            _tmpPayamID = _cursor.getInt(_cursorIndexOfPayamID);
            _result.setPayamID(_tmpPayamID);
            final Integer _tmpYdate;
            if (_cursor.isNull(_cursorIndexOfYdate)) {
              _tmpYdate = null;
            } else {
              _tmpYdate = _cursor.getInt(_cursorIndexOfYdate);
            }
            _result.setYdate(_tmpYdate);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _result.setTitle(_tmpTitle);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _result.setContent(_tmpContent);
            final String _tmpClear_content;
            _tmpClear_content = _cursor.getString(_cursorIndexOfClearContent);
            _result.setClear_content(_tmpClear_content);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final String _tmpBdate;
            _tmpBdate = _cursor.getString(_cursorIndexOfBdate);
            _result.setBdate(_tmpBdate);
            final String _tmpGdate;
            _tmpGdate = _cursor.getString(_cursorIndexOfGdate);
            _result.setGdate(_tmpGdate);
            final String _tmpLang;
            _tmpLang = _cursor.getString(_cursorIndexOfLang);
            _result.setLang(_tmpLang);
            final String _tmpRecipient;
            _tmpRecipient = _cursor.getString(_cursorIndexOfRecipient);
            _result.setRecipient(_tmpRecipient);
            final String _tmpPdate;
            _tmpPdate = _cursor.getString(_cursorIndexOfPdate);
            _result.setPdate(_tmpPdate);
            final Integer _tmpFavourite;
            if (_cursor.isNull(_cursorIndexOfFavourite)) {
              _tmpFavourite = null;
            } else {
              _tmpFavourite = _cursor.getInt(_cursorIndexOfFavourite);
            }
            _result.setFavourite(_tmpFavourite);
            final Integer _tmpDeleted;
            if (_cursor.isNull(_cursorIndexOfDeleted)) {
              _tmpDeleted = null;
            } else {
              _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
            }
            _result.setDeleted(_tmpDeleted);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfLastUpdate);
            }
            final Date _tmpLast_update;
            _tmpLast_update = DateConverter.toDate(_tmp);
            _result.setLast_update(_tmpLast_update);
            final String _tmpHas_unknown_date;
            _tmpHas_unknown_date = _cursor.getString(_cursorIndexOfHasUnknownDate);
            _result.setHas_unknown_date(_tmpHas_unknown_date);
          } else {
            // No matching row gives null, so observers receive null when the ID does not exist or
            // after its row is removed, for example by deleteAll.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Observable list of the distinct ydate values among undeleted rows. It re-runs whenever the
  // Payam table changes, so years appear and disappear as rows are added or removed.
  @Override
  public LiveData<List<Year>> getAllPayamsYears() {
    // DISTINCT keeps each year once. For example, rows with ydate 5, 5 and 8 yield two Year
    // objects, one for 5 and one for 8.
    final String _sql = "SELECT DISTINCT ydate from Payam where deleted = 0 order by gdate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Payam"}, false, new Callable<List<Year>>() {
      @Override
      public List<Year> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfYdate = CursorUtil.getColumnIndexOrThrow(_cursor, "ydate");
          final List<Year> _result = new ArrayList<Year>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Year _item;
            // Each result row becomes a Year carrying only ydate, the single column the query
            // selects. ydate is read with a plain getInt.
            _item = new Year();
            final int _tmpYdate;
            _tmpYdate = _cursor.getInt(_cursorIndexOfYdate);
            _item.setYdate(_tmpYdate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking one-shot version of getAllPayamsYears with the same SQL and mapping. It runs on the
  // calling thread and releases its statement before returning.
  @Override
  public List<Year> getAllPayamsYearsSync() {
    final String _sql = "SELECT DISTINCT ydate from Payam where deleted = 0 order by gdate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Rejects calls made from inside a suspending Room transaction before the query runs.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfYdate = CursorUtil.getColumnIndexOrThrow(_cursor, "ydate");
      final List<Year> _result = new ArrayList<Year>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Year _item;
        _item = new Year();
        final int _tmpYdate;
        _tmpYdate = _cursor.getInt(_cursorIndexOfYdate);
        _item.setYdate(_tmpYdate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement goes back to the pool right after the cursor is closed, because nothing
      // observes this query later.
      _statement.release();
    }
  }
}
