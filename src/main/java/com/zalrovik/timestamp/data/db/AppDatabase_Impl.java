/*
 * Builds Room's SQLite layer for three tables: user_timers, prefill_timers and relapse.
 * createOpenHelper wires a RoomOpenHelper delegate that creates or drops the tables and checks an
 * existing file's schema against the expected columns. The delegate also forwards create, open and
 * destructive-migration events to the registered callbacks. The invalidation tracker watches the
 * same three table names, and clearAllTables empties them. Each of the three DAO getters builds
 * its implementation lazily, once per database, passing this object as its RoomDatabase.
 */
package com.zalrovik.timestamp.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zalrovik.timestamp.data.db.dao.PrefillTimerDao;
import com.zalrovik.timestamp.data.db.dao.PrefillTimerDao_Impl;
import com.zalrovik.timestamp.data.db.dao.RelapseDao;
import com.zalrovik.timestamp.data.db.dao.RelapseDao_Impl;
import com.zalrovik.timestamp.data.db.dao.UserTimerDao;
import com.zalrovik.timestamp.data.db.dao.UserTimerDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Version 7 with no migrations: a new install creates the three tables; the PrefillTimer held by a
 * UserTimer is stored in the title, id and costingId columns of user_timers.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile, so the unlocked first read in userTimerDao sees a fully built DAO published by
  // another thread; the same holds for the two fields below.
  private volatile UserTimerDao _userTimerDao;

  private volatile PrefillTimerDao _prefillTimerDao;

  private volatile RelapseDao _relapseDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Version 7 is the schema version; the SQLite open helper compares it with the version stored
    // in the file and routes a lower stored version to RoomOpenHelper's upgrade path.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // dbId uses AUTOINCREMENT, so SQLite keeps a high-water mark in sqlite_sequence and never
        // hands out an id that was used before, even after deletes.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_timers` (`timerId` TEXT, `timerCostingId` TEXT, `startTime` INTEGER NOT NULL, `mileStone` TEXT, `dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `id` TEXT, `costingId` TEXT)");
        // The TEXT id is the primary key and is declared NOT NULL, unlike the other two text
        // columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `prefill_timers` (`title` TEXT, `id` TEXT NOT NULL, `costingId` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `relapse` (`timerId` INTEGER NOT NULL, `remark` TEXT, `moneyOrTime` INTEGER NOT NULL, `time` INTEGER NOT NULL, `relapseId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Room's bookkeeping table: the identity hash written below must equal the first hash
        // given to RoomOpenHelper, which checks it whenever an existing file opens and rejects the
        // file on a mismatch.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f3bea847a0f6218bd09bdb2df2f86522')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Drops only the entity tables; room_master_table stays and is overwritten by the next
        // createAllTables. Callbacks hear onDestructiveMigration after the drops.
        db.execSQL("DROP TABLE IF EXISTS `user_timers`");
        db.execSQL("DROP TABLE IF EXISTS `prefill_timers`");
        db.execSQL("DROP TABLE IF EXISTS `relapse`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // mDatabase is assigned and change tracking initialised before any callback's onOpen runs.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Each TableInfo.Column is built as (name, type affinity, notNull, primary-key position,
        // default, origin). For example, dbId is INTEGER, not null and key column 1, while
        // position 0 marks a column outside the key.
        final HashMap<String, TableInfo.Column> _columnsUserTimers = new HashMap<String, TableInfo.Column>(8);
        _columnsUserTimers.put("timerId", new TableInfo.Column("timerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTimers.put("timerCostingId", new TableInfo.Column("timerCostingId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTimers.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTimers.put("mileStone", new TableInfo.Column("mileStone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTimers.put("dbId", new TableInfo.Column("dbId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTimers.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTimers.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTimers.put("costingId", new TableInfo.Column("costingId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserTimers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserTimers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserTimers = new TableInfo("user_timers", _columnsUserTimers, _foreignKeysUserTimers, _indicesUserTimers);
        // TableInfo.read inspects the table as it exists in the opened file; a missing table or
        // any differing column makes equals false.
        final TableInfo _existingUserTimers = TableInfo.read(db, "user_timers");
        if (!_infoUserTimers.equals(_existingUserTimers)) {
          // Validation stops at the first failing table; the message names the entity and prints
          // both descriptions, and RoomOpenHelper raises it as an exception.
          return new RoomOpenHelper.ValidationResult(false, "user_timers(com.zalrovik.timestamp.data.model.UserTimer).\n"
                  + " Expected:\n" + _infoUserTimers + "\n"
                  + " Found:\n" + _existingUserTimers);
        }
        final HashMap<String, TableInfo.Column> _columnsPrefillTimers = new HashMap<String, TableInfo.Column>(3);
        _columnsPrefillTimers.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is not null with key position 1, matching the NOT NULL primary key in
        // createAllTables; title and costingId stay nullable.
        _columnsPrefillTimers.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrefillTimers.put("costingId", new TableInfo.Column("costingId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrefillTimers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrefillTimers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrefillTimers = new TableInfo("prefill_timers", _columnsPrefillTimers, _foreignKeysPrefillTimers, _indicesPrefillTimers);
        final TableInfo _existingPrefillTimers = TableInfo.read(db, "prefill_timers");
        if (!_infoPrefillTimers.equals(_existingPrefillTimers)) {
          return new RoomOpenHelper.ValidationResult(false, "prefill_timers(com.zalrovik.timestamp.data.model.PrefillTimer).\n"
                  + " Expected:\n" + _infoPrefillTimers + "\n"
                  + " Found:\n" + _existingPrefillTimers);
        }
        final HashMap<String, TableInfo.Column> _columnsRelapse = new HashMap<String, TableInfo.Column>(5);
        // Here timerId is a non-null INTEGER, unlike the nullable TEXT timerId column of
        // user_timers.
        _columnsRelapse.put("timerId", new TableInfo.Column("timerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelapse.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelapse.put("moneyOrTime", new TableInfo.Column("moneyOrTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelapse.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelapse.put("relapseId", new TableInfo.Column("relapseId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRelapse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRelapse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRelapse = new TableInfo("relapse", _columnsRelapse, _foreignKeysRelapse, _indicesRelapse);
        final TableInfo _existingRelapse = TableInfo.read(db, "relapse");
        if (!_infoRelapse.equals(_existingRelapse)) {
          return new RoomOpenHelper.ValidationResult(false, "relapse(com.zalrovik.timestamp.data.model.Relapse).\n"
                  + " Expected:\n" + _infoRelapse + "\n"
                  + " Found:\n" + _existingRelapse);
        }
        // Reached only when all three tables match their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f3bea847a0f6218bd09bdb2df2f86522", "ae800a747bb7f0be97d8d108e6e2eb49");
    // The configuration's name becomes the file name, where null means an in-memory database. The
    // configuration's factory then creates the actual SQLite helper with the Room callback built
    // above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist, so both maps stay empty. The tracker watches just the three
    // entity tables, whose names must match the CREATE TABLE statements for change notifications
    // to fire.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_timers","prefill_timers","relapse");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so they take effect together or not at all.
      // DELETE leaves sqlite_sequence alone, so the dbId and relapseId counters continue from
      // their old values afterwards.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user_timers`");
      _db.execSQL("DELETE FROM `prefill_timers`");
      _db.execSQL("DELETE FROM `relapse`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint copies pending pages into the main file.
      // VACUUM then compacts it, but only when no enclosing transaction is open, since SQLite
      // rejects VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type converters its implementation needs; the prefill and
    // relapse implementations report none.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserTimerDao.class, UserTimerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PrefillTimerDao.class, PrefillTimerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RelapseDao.class, RelapseDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto-migrations are declared, so both collections are returned
    // empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public UserTimerDao userTimerDao() {
    // Double-checked locking: once the DAO is built, the fast path returns it without locking.
    // Otherwise the lock on this database, shared by all three getters, ensures only one
    // UserTimerDao_Impl is created even when threads race here.
    if (_userTimerDao != null) {
      return _userTimerDao;
    } else {
      synchronized(this) {
        if(_userTimerDao == null) {
          _userTimerDao = new UserTimerDao_Impl(this);
        }
        return _userTimerDao;
      }
    }
  }

  @Override
  public PrefillTimerDao prefillTimerDao() {
    // Same lazy pattern as userTimerDao, creating one PrefillTimerDao_Impl per database.
    if (_prefillTimerDao != null) {
      return _prefillTimerDao;
    } else {
      synchronized(this) {
        if(_prefillTimerDao == null) {
          _prefillTimerDao = new PrefillTimerDao_Impl(this);
        }
        return _prefillTimerDao;
      }
    }
  }

  @Override
  public RelapseDao relapseDao() {
    // Same lazy pattern, creating one RelapseDao_Impl per database.
    if (_relapseDao != null) {
      return _relapseDao;
    } else {
      synchronized(this) {
        if(_relapseDao == null) {
          _relapseDao = new RelapseDao_Impl(this);
        }
        return _relapseDao;
      }
    }
  }
}
