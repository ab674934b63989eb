/*
 * Stores and reads UserTimer rows in the user_timers table through Room, flattening each timer's
 * embedded PrefillTimer into the title, id and costingId columns and rebuilding it on the way
 * back. Writes are suspending calls that CoroutinesRoom.execute runs inside an explicit
 * transaction. Reads either return LiveData that re-runs its query whenever the relapse or
 * user_timers table changes, or run at once on the calling thread. Reads that return
 * UserTimerWithRelapses work in two passes: they collect the distinct dbId keys, fill one list per
 * key with a single batched IN query on relapse, and then assemble one object per row. Every
 * operation shares the one RoomDatabase and the three statement adapters built in the constructor.
 */
package com.zalrovik.timestamp.data.db.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalrovik.timestamp.data.model.PrefillTimer;
import com.zalrovik.timestamp.data.model.Relapse;
import com.zalrovik.timestamp.data.model.UserTimer;
import com.zalrovik.timestamp.data.model.UserTimerWithRelapses;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserTimerDao_Impl implements UserTimerDao {
  // The database that every adapter and query runs against; it also supplies the transactions and
  // the invalidation tracker that drive the LiveData reads.
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so inserting a timer whose dbId already exists replaces that row
  // rather than failing.
  private final EntityInsertionAdapter<UserTimer> __insertionAdapterOfUserTimer;

  // Matches rows on dbId alone, so every other field of the UserTimer passed in is ignored.
  private final EntityDeletionOrUpdateAdapter<UserTimer> __deletionAdapterOfUserTimer;

  // Rewrites all eight columns of the row whose dbId matches; OR ABORT makes a constraint
  // violation abort the statement and surface as an exception.
  private final EntityDeletionOrUpdateAdapter<UserTimer> __updateAdapterOfUserTimer;

  // Builds each adapter once, and the adapters reuse their compiled statements. In every adapter
  // the bind order must match the column order in its SQL string, so adding or reordering a column
  // means changing both together.
  public UserTimerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserTimer = new EntityInsertionAdapter<UserTimer>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `user_timers` (`timerId`,`timerCostingId`,`startTime`,`mileStone`,`dbId`,`title`,`id`,`costingId`) VALUES (?,?,?,?,nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, UserTimer value) {
        if (value.getTimerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTimerId());
        }
        if (value.getTimerCostingId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTimerCostingId());
        }
        // startTime and dbId are primitives, so they are always bound as numbers and never as
        // NULL.
        stmt.bindLong(3, value.getStartTime());
        if (value.getMileStone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMileStone());
        }
        // This value feeds nullif(?, 0) in the SQL, so a dbId of 0 is stored as NULL and the
        // database assigns the key. Any other value is kept as given and, under OR REPLACE,
        // overwrites the row with that key.
        stmt.bindLong(5, value.getDbId());
        final PrefillTimer _tmpPrefillTimer = value.getPrefillTimer();
        if (_tmpPrefillTimer.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmpPrefillTimer.getTitle());
        }
        if (_tmpPrefillTimer.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmpPrefillTimer.getId());
        }
        if (_tmpPrefillTimer.getCostingId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmpPrefillTimer.getCostingId());
        }
      }
    };
    this.__deletionAdapterOfUserTimer = new EntityDeletionOrUpdateAdapter<UserTimer>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `user_timers` WHERE `dbId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, UserTimer value) {
        // Only the key is bound. If no row has this dbId, nothing is deleted and no error is
        // raised.
        stmt.bindLong(1, value.getDbId());
      }
    };
    this.__updateAdapterOfUserTimer = new EntityDeletionOrUpdateAdapter<UserTimer>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `user_timers` SET `timerId` = ?,`timerCostingId` = ?,`startTime` = ?,`mileStone` = ?,`dbId` = ?,`title` = ?,`id` = ?,`costingId` = ? WHERE `dbId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, UserTimer value) {
        // Binds the same eight values in the same order as the insertion adapter, followed by the
        // key for the WHERE clause.
        if (value.getTimerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTimerId());
        }
        if (value.getTimerCostingId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTimerCostingId());
        }
        stmt.bindLong(3, value.getStartTime());
        if (value.getMileStone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMileStone());
        }
        stmt.bindLong(5, value.getDbId());
        final PrefillTimer _tmpPrefillTimer = value.getPrefillTimer();
        if (_tmpPrefillTimer.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmpPrefillTimer.getTitle());
        }
        if (_tmpPrefillTimer.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmpPrefillTimer.getId());
        }
        if (_tmpPrefillTimer.getCostingId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmpPrefillTimer.getCostingId());
        }
        // Parameter 9 is the WHERE key and is the same dbId bound at parameter 5, so the row keeps
        // its own key. Changing dbId through this adapter cannot move a row, because the match
        // uses the new value.
        stmt.bindLong(9, value.getDbId());
      }
    };
  }

  // CoroutinesRoom.execute with inTransaction true runs the callable on Room's transaction
  // executor and resumes the continuation with Unit. endTransaction in the finally block commits
  // only when setTransactionSuccessful was reached, so an exception from insert rolls the write
  // back and is rethrown to the caller.
  @Override
  public Object insert(final UserTimer userTimer, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserTimer.insert(userTimer);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Writes the whole list in one transaction, so either every timer is stored or, if one insert
  // throws, none are. An empty list commits without writing anything.
  @Override
  public Object insertAll(final List<UserTimer> userTimers, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserTimer.insert(userTimers);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes by dbId inside a transaction. The affected-row count returned by handle is discarded,
  // so a missing row is indistinguishable from a deleted one.
  @Override
  public Object delete(final UserTimer userTimer, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfUserTimer.handle(userTimer);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Updates by dbId inside a transaction. As with delete, a dbId that matches no row changes
  // nothing and returns normally.
  @Override
  public Object update(final UserTimer userTimer, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfUserTimer.handle(userTimer);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // The statement is bound once here and reused on every re-run of the callable. The LiveData
  // observes both relapse and user_timers, so a change to a timer or to any relapse re-runs the
  // query. With inTransaction false, the timer query and the relapse query are not read as one
  // snapshot, unlike getUserTimersWithRelapses.
  @Override
  public LiveData<UserTimerWithRelapses> getById(final int id) {
    final String _sql = "SELECT * FROM user_timers WHERE user_timers.dbId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[] {"relapse","user_timers"}, false, new Callable<UserTimerWithRelapses>() {
      @Override
      public UserTimerWithRelapses call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          // Column indexes are looked up by name once per run. getColumnIndexOrThrow fails fast if
          // the table lacks an expected column.
          final int _cursorIndexOfTimerId = CursorUtil.getColumnIndexOrThrow(_cursor, "timerId");
          final int _cursorIndexOfTimerCostingId = CursorUtil.getColumnIndexOrThrow(_cursor, "timerCostingId");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfMileStone = CursorUtil.getColumnIndexOrThrow(_cursor, "mileStone");
          final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCostingId = CursorUtil.getColumnIndexOrThrow(_cursor, "costingId");
          // In the first pass every distinct dbId gets an empty list before any relapse is read. A
          // timer with no relapses therefore ends up with an empty list rather than null.
          final LongSparseArray<ArrayList<Relapse>> _collectionRelapse = new LongSparseArray<ArrayList<Relapse>>();
          while(_cursor.moveToNext()) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfDbId);
            if (!_collectionRelapse.containsKey(_tmpKey)) {
              _collectionRelapse.put(_tmpKey, new ArrayList<Relapse>());
            }
          }
          // Rewinds to before the first row, because the first pass left the cursor past the end
          // and the second pass reads the rows again.
          _cursor.moveToPosition(-1);
          // Fills the lists created above in place with one query keyed on all collected dbIds, so
          // no per-timer query is needed.
          __fetchRelationshiprelapseAscomZalrovikTimestampDataModelRelapse(_collectionRelapse);
          final UserTimerWithRelapses _result;
          // Only the first row is used. When no timer has this dbId the cursor is empty, the
          // result is null, and the LiveData emits null.
          if(_cursor.moveToFirst()) {
            final UserTimer _tmpUserTimer;
            final String _tmpTimerId;
            if (_cursor.isNull(_cursorIndexOfTimerId)) {
              _tmpTimerId = null;
            } else {
              _tmpTimerId = _cursor.getString(_cursorIndexOfTimerId);
            }
            final String _tmpTimerCostingId;
            if (_cursor.isNull(_cursorIndexOfTimerCostingId)) {
              _tmpTimerCostingId = null;
            } else {
              _tmpTimerCostingId = _cursor.getString(_cursorIndexOfTimerCostingId);
            }
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final String _tmpMileStone;
            if (_cursor.isNull(_cursorIndexOfMileStone)) {
              _tmpMileStone = null;
            } else {
              _tmpMileStone = _cursor.getString(_cursorIndexOfMileStone);
            }
            final int _tmpDbId;
            // dbId is read as an int for the UserTimer constructor. The relapse lookup at the next
            // key read uses getLong so that it matches the long keys stored in the first pass.
            _tmpDbId = _cursor.getInt(_cursorIndexOfDbId);
            final PrefillTimer _tmpPrefillTimer;
            // PrefillTimer is always created through its no-arg constructor and setters, so it is
            // non-null even when title, id and costingId are all NULL.
            _tmpPrefillTimer = new PrefillTimer();
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _tmpPrefillTimer.setTitle(_tmpTitle);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _tmpPrefillTimer.setId(_tmpId);
            final String _tmpCostingId;
            if (_cursor.isNull(_cursorIndexOfCostingId)) {
              _tmpCostingId = null;
            } else {
              _tmpCostingId = _cursor.getString(_cursorIndexOfCostingId);
            }
            _tmpPrefillTimer.setCostingId(_tmpCostingId);
            _tmpUserTimer = new UserTimer(_tmpTimerId,_tmpTimerCostingId,_tmpStartTime,_tmpMileStone,_tmpDbId,_tmpPrefillTimer);
            final ArrayList<Relapse> _tmpRelapsesCollection;
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfDbId);
            // For example, a row with dbId 7 gets the list stored under key 7, which now holds
            // every relapse whose timerId is 7.
            _tmpRelapsesCollection = _collectionRelapse.get(_tmpKey_1);
            _result = new UserTimerWithRelapses(_tmpUserTimer,_tmpRelapsesCollection);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is released only when the callable is garbage collected, because the
      // LiveData may re-run the query at any time while it is alive.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs on the calling thread and returns null when no row matches.
  // assertNotSuspendingTransaction rejects a call made from inside a suspending Room transaction.
  // The statement is released in finally because it is used only once.
  @Override
  public UserTimerWithRelapses getByIdInstantly(final int id) {
    final String _sql = "SELECT * FROM user_timers WHERE user_timers.dbId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfTimerId = CursorUtil.getColumnIndexOrThrow(_cursor, "timerId");
      final int _cursorIndexOfTimerCostingId = CursorUtil.getColumnIndexOrThrow(_cursor, "timerCostingId");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfMileStone = CursorUtil.getColumnIndexOrThrow(_cursor, "mileStone");
      final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCostingId = CursorUtil.getColumnIndexOrThrow(_cursor, "costingId");
      final LongSparseArray<ArrayList<Relapse>> _collectionRelapse = new LongSparseArray<ArrayList<Relapse>>();
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfDbId);
        if (!_collectionRelapse.containsKey(_tmpKey)) {
          _collectionRelapse.put(_tmpKey, new ArrayList<Relapse>());
        }
      }
      // Same two-pass shape as getById: collect the keys, rewind, fill the relapse lists, then
      // build the single result from the first row.
      _cursor.moveToPosition(-1);
      __fetchRelationshiprelapseAscomZalrovikTimestampDataModelRelapse(_collectionRelapse);
      final UserTimerWithRelapses _result;
      if(_cursor.moveToFirst()) {
        final UserTimer _tmpUserTimer;
        final String _tmpTimerId;
        if (_cursor.isNull(_cursorIndexOfTimerId)) {
          _tmpTimerId = null;
        } else {
          _tmpTimerId = _cursor.getString(_cursorIndexOfTimerId);
        }
        final String _tmpTimerCostingId;
        if (_cursor.isNull(_cursorIndexOfTimerCostingId)) {
          _tmpTimerCostingId = null;
        } else {
          _tmpTimerCostingId = _cursor.getString(_cursorIndexOfTimerCostingId);
        }
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final String _tmpMileStone;
        if (_cursor.isNull(_cursorIndexOfMileStone)) {
          _tmpMileStone = null;
        } else {
          _tmpMileStone = _cursor.getString(_cursorIndexOfMileStone);
        }
        final int _tmpDbId;
        _tmpDbId = _cursor.getInt(_cursorIndexOfDbId);
        final PrefillTimer _tmpPrefillTimer;
        _tmpPrefillTimer = new PrefillTimer();
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _tmpPrefillTimer.setTitle(_tmpTitle);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _tmpPrefillTimer.setId(_tmpId);
        final String _tmpCostingId;
        if (_cursor.isNull(_cursorIndexOfCostingId)) {
          _tmpCostingId = null;
        } else {
          _tmpCostingId = _cursor.getString(_cursorIndexOfCostingId);
        }
        _tmpPrefillTimer.setCostingId(_tmpCostingId);
        _tmpUserTimer = new UserTimer(_tmpTimerId,_tmpTimerCostingId,_tmpStartTime,_tmpMileStone,_tmpDbId,_tmpPrefillTimer);
        final ArrayList<Relapse> _tmpRelapsesCollection;
        final long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_cursorIndexOfDbId);
        _tmpRelapsesCollection = _collectionRelapse.get(_tmpKey_1);
        // The relapse list comes from the key map, so a matching timer always receives a non-null
        // list, possibly empty.
        _result = new UserTimerWithRelapses(_tmpUserTimer,_tmpRelapsesCollection);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Here the callable opens its own transaction around both the timer query and the relapse query,
  // so the relapses belong to the same state of the database as the timers listed. The LiveData
  // re-runs on any change to either table.
  @Override
  public LiveData<List<UserTimerWithRelapses>> getUserTimersWithRelapses() {
    final String _sql = "SELECT * FROM user_timers";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"relapse","user_timers"}, true, new Callable<List<UserTimerWithRelapses>>() {
      @Override
      public List<UserTimerWithRelapses> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfTimerId = CursorUtil.getColumnIndexOrThrow(_cursor, "timerId");
            final int _cursorIndexOfTimerCostingId = CursorUtil.getColumnIndexOrThrow(_cursor, "timerCostingId");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
            final int _cursorIndexOfMileStone = CursorUtil.getColumnIndexOrThrow(_cursor, "mileStone");
            final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCostingId = CursorUtil.getColumnIndexOrThrow(_cursor, "costingId");
            // One map entry per distinct dbId. Because dbId is the key used for deletes and
            // updates, each row normally maps to its own list.
            final LongSparseArray<ArrayList<Relapse>> _collectionRelapse = new LongSparseArray<ArrayList<Relapse>>();
            while(_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfDbId);
              if (!_collectionRelapse.containsKey(_tmpKey)) {
                _collectionRelapse.put(_tmpKey, new ArrayList<Relapse>());
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshiprelapseAscomZalrovikTimestampDataModelRelapse(_collectionRelapse);
            // The list is sized from the row count, and an empty table yields an empty list rather
            // than null.
            final List<UserTimerWithRelapses> _result = new ArrayList<UserTimerWithRelapses>(_cursor.getCount());
            // This second pass walks the rewound cursor and builds one UserTimerWithRelapses per
            // row, in the order the cursor returns them.
            while(_cursor.moveToNext()) {
              final UserTimerWithRelapses _item;
              final UserTimer _tmpUserTimer;
              final String _tmpTimerId;
              if (_cursor.isNull(_cursorIndexOfTimerId)) {
                _tmpTimerId = null;
              } else {
                _tmpTimerId = _cursor.getString(_cursorIndexOfTimerId);
              }
              final String _tmpTimerCostingId;
              if (_cursor.isNull(_cursorIndexOfTimerCostingId)) {
                _tmpTimerCostingId = null;
              } else {
                _tmpTimerCostingId = _cursor.getString(_cursorIndexOfTimerCostingId);
              }
              final long _tmpStartTime;
              _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
              final String _tmpMileStone;
              if (_cursor.isNull(_cursorIndexOfMileStone)) {
                _tmpMileStone = null;
              } else {
                _tmpMileStone = _cursor.getString(_cursorIndexOfMileStone);
              }
              final int _tmpDbId;
              _tmpDbId = _cursor.getInt(_cursorIndexOfDbId);
              final PrefillTimer _tmpPrefillTimer;
              _tmpPrefillTimer = new PrefillTimer();
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              _tmpPrefillTimer.setTitle(_tmpTitle);
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              _tmpPrefillTimer.setId(_tmpId);
              final String _tmpCostingId;
              if (_cursor.isNull(_cursorIndexOfCostingId)) {
                _tmpCostingId = null;
              } else {
                _tmpCostingId = _cursor.getString(_cursorIndexOfCostingId);
              }
              _tmpPrefillTimer.setCostingId(_tmpCostingId);
              _tmpUserTimer = new UserTimer(_tmpTimerId,_tmpTimerCostingId,_tmpStartTime,_tmpMileStone,_tmpDbId,_tmpPrefillTimer);
              final ArrayList<Relapse> _tmpRelapsesCollection;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfDbId);
              _tmpRelapsesCollection = _collectionRelapse.get(_tmpKey_1);
              _item = new UserTimerWithRelapses(_tmpUserTimer,_tmpRelapsesCollection);
              _result.add(_item);
            }
            // Marked successful only after every row is built. If any read throws, endTransaction
            // in the outer finally ends the transaction without committing.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed before the transaction ends, because the inner finally runs
            // before the outer one.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns plain timers without relapses, so it makes a single pass and no relation query. It
  // runs on the calling thread and passes false for maybeCopy.
  @Override
  public List<UserTimer> getUserTimersInstantly() {
    final String _sql = "SELECT * FROM user_timers";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTimerId = CursorUtil.getColumnIndexOrThrow(_cursor, "timerId");
      final int _cursorIndexOfTimerCostingId = CursorUtil.getColumnIndexOrThrow(_cursor, "timerCostingId");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfMileStone = CursorUtil.getColumnIndexOrThrow(_cursor, "mileStone");
      final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCostingId = CursorUtil.getColumnIndexOrThrow(_cursor, "costingId");
      // Capacity comes from getCount. An empty table gives an empty list.
      final List<UserTimer> _result = new ArrayList<UserTimer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserTimer _item;
        final String _tmpTimerId;
        if (_cursor.isNull(_cursorIndexOfTimerId)) {
          _tmpTimerId = null;
        } else {
          _tmpTimerId = _cursor.getString(_cursorIndexOfTimerId);
        }
        final String _tmpTimerCostingId;
        if (_cursor.isNull(_cursorIndexOfTimerCostingId)) {
          _tmpTimerCostingId = null;
        } else {
          _tmpTimerCostingId = _cursor.getString(_cursorIndexOfTimerCostingId);
        }
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final String _tmpMileStone;
        if (_cursor.isNull(_cursorIndexOfMileStone)) {
          _tmpMileStone = null;
        } else {
          _tmpMileStone = _cursor.getString(_cursorIndexOfMileStone);
        }
        final int _tmpDbId;
        _tmpDbId = _cursor.getInt(_cursorIndexOfDbId);
        final PrefillTimer _tmpPrefillTimer;
        _tmpPrefillTimer = new PrefillTimer();
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _tmpPrefillTimer.setTitle(_tmpTitle);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _tmpPrefillTimer.setId(_tmpId);
        final String _tmpCostingId;
        if (_cursor.isNull(_cursorIndexOfCostingId)) {
          _tmpCostingId = null;
        } else {
          _tmpCostingId = _cursor.getString(_cursorIndexOfCostingId);
        }
        _tmpPrefillTimer.setCostingId(_tmpCostingId);
        // The same column-to-field mapping as the relation reads, minus the relapse lookup.
        _item = new UserTimer(_tmpTimerId,_tmpTimerCostingId,_tmpStartTime,_tmpMileStone,_tmpDbId,_tmpPrefillTimer);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column here is a string or a number handled directly by
  // the cursor and statement calls.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills each list in _map with the Relapse rows whose timerId equals that list's key. It does
  // not return the lists; callers read them back from the same map afterwards.
  private void __fetchRelationshiprelapseAscomZalrovikTimestampDataModelRelapse(
      final LongSparseArray<ArrayList<Relapse>> _map) {
    // With no keys there is nothing to look up, and skipping the query also avoids building an
    // empty IN ().
    if (_map.isEmpty()) {
      return;
    }
    // SQLite limits how many parameters one statement may bind. Above MAX_BIND_PARAMETER_CNT keys,
    // RelationUtil splits the map into batches of at most that many and calls this method once per
    // batch, with the lists shared by reference and filled in place. For example, 2100 keys with a
    // limit of 999 run as batches of 999, 999 and 102.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshiprelapseAscomZalrovikTimestampDataModelRelapse(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Builds one IN clause with a placeholder per key. For 3 keys the SQL ends in IN (?,?,?) and
    // _argCount is 3.
    _stringBuilder.append("SELECT `timerId`,`remark`,`moneyOrTime`,`time`,`relapseId` FROM `relapse` WHERE `timerId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the keys in the map's index order starting at parameter 1, which matches the
    // placeholder count appended above.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // No transaction is opened here. When the caller holds one, as getUserTimersWithRelapses does,
    // this query runs inside it.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "timerId");
      // If the result has no timerId column, the method returns and leaves every list empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed indexes are safe here because they mirror the order of the column list in the SELECT
      // built above.
      final int _cursorIndexOfTimerId = 0;
      final int _cursorIndexOfRemark = 1;
      final int _cursorIndexOfMoneyOrTime = 2;
      final int _cursorIndexOfTime = 3;
      final int _cursorIndexOfRelapseId = 4;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A relapse is linked through its timerId, which holds the dbId of its timer. A row whose
        // key is absent from the map is skipped.
        final ArrayList<Relapse> _tmpRelationship = _map.get(_tmpKey);
        if (_tmpRelationship != null) {
          final Relapse _item_1;
          final int _tmpTimerId;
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
          // Each Relapse is appended in the order the cursor returns rows. The query has no ORDER
          // BY, so the lists are not sorted by time.
          _item_1 = new Relapse(_tmpTimerId,_tmpRemark,_tmpMoneyOrTime,_tmpTime,_tmpRelapseId);
          _tmpRelationship.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
