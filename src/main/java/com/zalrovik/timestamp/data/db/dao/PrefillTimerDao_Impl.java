/*
 * Reads and writes PrefillTimer rows in prefill_timers. insert saves a whole list in one write
 * transaction as a suspending call. getAll returns LiveData that re-runs a full-table query
 * whenever the invalidation tracker reports a change to that table. getRequiredConverters reports
 * that no type converters are needed.
 */
package com.zalrovik.timestamp.data.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalrovik.timestamp.data.model.PrefillTimer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * This implementation of PrefillTimerDao stores prefill timers in prefill_timers, keyed by id.
 * isSelected is not stored; rows read back have it false.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PrefillTimerDao_Impl implements PrefillTimerDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PrefillTimer> __insertionAdapterOfPrefillTimer;

  public PrefillTimerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insertion adapter prepares its statement once per insert call and rebinds it for every
    // element of the list.
    this.__insertionAdapterOfPrefillTimer = new EntityInsertionAdapter<PrefillTimer>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means a row whose id already exists is replaced: inserting id "a" titled X
        // and later id "a" titled Y leaves one row titled Y.
        return "INSERT OR REPLACE INTO `prefill_timers` (`title`,`id`,`costingId`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PrefillTimer value) {
        // Null values are bound with bindNull, since bindString does not accept null. A null id
        // puts NULL into the NOT NULL key; with no default to fall back on, SQLite aborts that
        // insert.
        if (value.getTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTitle());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getCostingId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCostingId());
        }
      }
    };
  }

  @Override
  public Object insert(final List<PrefillTimer> prefillTimers, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction groups every row: if one insert throws, endTransaction runs
        // without setTransactionSuccessful and all rows of the list roll back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPrefillTimer.insert(prefillTimers);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<PrefillTimer>> getAll() {
    final String _sql = "SELECT * FROM prefill_timers";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // While the LiveData is active, the query re-runs on a background executor whenever
    // prefill_timers changes; false means it is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"prefill_timers"}, false, new Callable<List<PrefillTimer>>() {
      @Override
      public List<PrefillTimer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCostingId = CursorUtil.getColumnIndexOrThrow(_cursor, "costingId");
          // Sized from the row count; an empty table yields an empty list, never null.
          final List<PrefillTimer> _result = new ArrayList<PrefillTimer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PrefillTimer _item;
            _item = new PrefillTimer();
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpCostingId;
            if (_cursor.isNull(_cursorIndexOfCostingId)) {
              _tmpCostingId = null;
            } else {
              _tmpCostingId = _cursor.getString(_cursorIndexOfCostingId);
            }
            _item.setCostingId(_tmpCostingId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is reused on every re-run, so it goes back to the pool only when this
      // callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
