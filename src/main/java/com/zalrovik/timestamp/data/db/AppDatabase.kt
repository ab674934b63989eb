/*
 * Room database that holds user timers, prefill timers and relapses, and gives out one DAO per
 * table.
 */
package com.zalrovik.timestamp.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.zalrovik.timestamp.data.db.dao.PrefillTimerDao
import com.zalrovik.timestamp.data.db.dao.RelapseDao
import com.zalrovik.timestamp.data.db.dao.UserTimerDao
import com.zalrovik.timestamp.data.model.PrefillTimer
import com.zalrovik.timestamp.data.model.Relapse
import com.zalrovik.timestamp.data.model.UserTimer

/**
 * Because exportSchema is false, Room writes no schema JSON. Raising the version requires a
 * migration, or a fallback set up where the database is built.
 */
@Database(
    entities = [UserTimer::class, PrefillTimer::class, Relapse::class],
    version = 7,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun userTimerDao(): UserTimerDao

    abstract fun prefillTimerDao(): PrefillTimerDao

    abstract fun relapseDao(): RelapseDao
}
