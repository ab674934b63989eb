/*
 * Room access to the relapses table, with single and bulk inserts, an update, a read by timer and
 * deletes by timer or by row id.
 */
package com.zalrovik.timestamp.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.zalrovik.timestamp.data.model.Relapse

@Dao
interface RelapseDao {

    /**
     * A clashing key replaces the stored relapse rather than failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRelapse(relapse: Relapse)

    @Update
    suspend fun updateRelapse(relapse: Relapse)

    /**
     * Returns the newest relapse first.
     */
    @Query("SELECT * FROM relapses WHERE timer_id = :timerId ORDER BY relapse_time DESC")
    suspend fun getRelapsesByTimerId(timerId: Int): List<Relapse>

    /**
     * RestoreWorker uses this bulk insert, so restored relapses overwrite rows with the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRelapses(relapse: List<Relapse>)

    @Query("DELETE FROM relapses WHERE timer_id = :id")
    suspend fun deleteRelapseByTimerId(id: Int)

    @Query("DELETE FROM relapses WHERE id = :relapseId")
    suspend fun deleteRelapseById(relapseId: Int)

    /**
     * This is neither suspend nor LiveData, so it runs synchronously, and Room rejects it on the
     * main thread unless main-thread queries are allowed.
     */
    @Query("SELECT * FROM relapses")
    fun getAllRelapsesInstantly(): List<Relapse>
}
