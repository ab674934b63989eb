/*
 * Room access to user_timers. The reads attach each timer's relapses and come either as LiveData
 * or as direct results, and the writes are insert, bulk insert, update and delete.
 */
package com.zalrovik.timestamp.data.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.zalrovik.timestamp.data.model.UserTimer
import com.zalrovik.timestamp.data.model.UserTimerWithRelapses

@Dao
interface UserTimerDao {

    @Transaction
    @Query("SELECT * FROM user_timers ORDER BY created_at ASC")
    fun getUserTimersWithRelapses(): LiveData<List<UserTimerWithRelapses>>

    @Transaction
    @Query("SELECT * FROM user_timers WHERE id = :id")
    fun getById(id: Int): LiveData<UserTimerWithRelapses>

    /**
     * Synchronous, and returns null when no timer has that id.
     */
    @Transaction
    @Query("SELECT * FROM user_timers WHERE id = :id")
    fun getByIdInstantly(id: Int): UserTimerWithRelapses?

    @Query("SELECT * FROM user_timers")
    fun getUserTimersInstantly(): List<UserTimer>

    /**
     * Inserting a timer whose key already exists replaces the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(userTimer: UserTimer)

    /**
     * RestoreWorker uses this bulk insert, so a restored timer overwrites any timer with the same
     * key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(userTimers: List<UserTimer>)

    /**
     * Matches on the primary key and changes nothing if no row matches.
     */
    @Update
    suspend fun update(userTimer: UserTimer)

    /**
     * Removes the row with the same primary key as the given timer.
     */
    @Delete
    suspend fun delete(userTimer: UserTimer)


}
