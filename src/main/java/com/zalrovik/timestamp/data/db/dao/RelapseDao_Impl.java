/*
 * Persists Relapse records in the relapse table. Each write is a suspending call that opens its
 * own transaction. Inserts go through an adapter that treats relapseId 0 as a new row, updates
 * match on relapseId, and two reusable delete statements remove rows by timerId or by relapseId.
 * Both reads map rows to Relapse objects through one cursor helper: a suspending read returns one
 * timer's rows newest first, and a blocking read returns the whole table.
 */
package com.zalrovik.timestamp.data.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalrovik.timestamp.data.model.Relapse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * This implementation of RelapseDao stores relapses in the relapse table that UserTimerDao_Impl
 * reads, so the queries use its names: relapse, timerId (the timer's dbId), time and relapseId.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RelapseDao_Impl implements RelapseDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Relapse> __insertionAdapterOfRelapse;

  private final EntityDeletionOrUpdateAdapter<Relapse> __updateAdapterOfRelapse;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRelapseByTimerId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRelapseById;

  public RelapseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRelapse = new EntityInsertionAdapter<Relapse>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns a relapseId of 0 into NULL, so SQLite assigns the next autoincrement
        // id. A nonzero id keeps its value and, under OR REPLACE, replaces the row that already
        // has it: relapseId 0 becomes a fresh row, while relapseId 3 overwrites row 3.
        return "INSERT OR REPLACE INTO `relapse` (`timerId`,`remark`,`moneyOrTime`,`time`,`relapseId`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Relapse value) {
        // Numeric fields bind with bindLong; only remark gets a null check.
        stmt.bindLong(1, value.getTimerId());
        if (value.getRemark() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRemark());
        }
        stmt.bindLong(3, value.getMoneyOrTime());
        stmt.bindLong(4, value.getTime());
        stmt.bindLong(5, value.getRelapseId());
      }
    };
    this.__updateAdapterOfRelapse = new EntityDeletionOrUpdateAdapter<Relapse>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT cancels just this statement on a constraint failure. A relapse whose id matches
        // no row changes nothing and raises no error.
        return "UPDATE OR ABORT `relapse` SET `timerId` = ?,`remark` = ?,`moneyOrTime` = ?,`time` = ?,`relapseId` = ? WHERE `relapseId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Relapse value) {
        stmt.bindLong(1, value.getTimerId());
        if (value.getRemark() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRemark());
        }
        stmt.bindLong(3, value.getMoneyOrTime());
        stmt.bindLong(4, value.getTime());
        stmt.bindLong(5, value.getRelapseId());
        // relapseId is bound to both SET and WHERE with the same value, so an update never moves a
        // row to another id.
        stmt.bindLong(6, value.getRelapseId());
      }
    };
    // Shared statements are compiled once and lent out through acquire and release, so two
    // concurrent callers never hold the same statement object at once.
    this.__preparedStmtOfDeleteRelapseByTimerId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM relapse WHERE timerId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRelapseById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM relapse WHERE relapseId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertRelapse(final Relapse relapse, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Even a single insert gets an explicit transaction, so it commits only if
        // setTransactionSuccessful is reached.
        __db.beginTransaction();
        try {
          __insertionAdapterOfRelapse.insert(relapse);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertRelapses(final List<Relapse> relapse, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRelapse.insert(relapse);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateRelapse(final Relapse relapse, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The changed-row count that handle reports is not passed back to the caller.
          __updateAdapterOfRelapse.handle(relapse);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteRelapseByTimerId(final int id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired and bound before the transaction begins, and the outer finally
        // returns it to the shared pool even when the delete throws. The int id is widened to long
        // when bound.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRelapseByTimerId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // Removes every relapse of that timer; zero matches is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteRelapseByTimerId.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteRelapseById(final int relapseId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRelapseById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, relapseId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteRelapseById.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getRelapsesByTimerId(final int timerId, final Continuation<? super List<Relapse>> continuation) {
    // Sorted by time descending, so newest first; rows with equal time come back in no guaranteed
    // order.
    final String _sql = "SELECT * FROM relapse WHERE timerId = ? ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timerId);
    // Lets cancelling the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Relapse>>() {
      @Override
      public List<Relapse> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          return __readRelapses(_cursor);
        } finally {
          _cursor.close();
          // Releasing the statement here, after the cursor closes, returns it to Room's query pool
          // once the result list is built.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public List<Relapse> getAllRelapsesInstantly() {
    final String _sql = "SELECT * FROM relapse";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This blocking read runs on the caller's thread; the assert throws when it is called from
    // within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __readRelapses(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Shared by both reads. Columns are looked up by name once per cursor, so their order in SELECT
  // * does not matter, and a missing column throws.
  private List<Relapse> __readRelapses(final Cursor _cursor) {
    final int _cursorIndexOfTimerId = CursorUtil.getColumnIndexOrThrow(_cursor, "timerId");
    final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
    final int _cursorIndexOfMoneyOrTime = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyOrTime");
    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
    final int _cursorIndexOfRelapseId = CursorUtil.getColumnIndexOrThrow(_cursor, "relapseId");
    final List<Relapse> _result = new ArrayList<Relapse>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      final Relapse _item;
      final int _tmpTimerId;
      // timerId, moneyOrTime and relapseId are read as int and time as long, matching the
      // constructor's argument order (timerId, remark, moneyOrTime, time, relapseId).
      _tmpTimerId = _cursor.getInt(_cursorIndexOfTimerId);
      final String _tmpRemark;
      if (_cursor.isNull(_cursorIndexOfRemark)) {
        _tmpRemark = null;
      } else {
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
      }
      final int _tmpMoneyOrTime;
      _tmpMoneyOrTime = _cursor.getInt(_cursorIndexOfMoneyOrTime);
      final long _tmpTime;
      _tmpTime = _cursor.getLong(_cursorIndexOfTime);
      final int _tmpRelapseId;
      _tmpRelapseId = _cursor.getInt(_cursorIndexOfRelapseId);
      _item = new Relapse(_tmpTimerId,_tmpRemark,_tmpMoneyOrTime,_tmpTime,_tmpRelapseId);
      _result.add(_item);
    }
    return _result;
  }

  // Relapse needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
