/*
 * Room access to the prefill_timers table: a read that can be observed and a bulk insert.
 */
package com.zalrovik.timestamp.data.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalrovik.timestamp.data.model.PrefillTimer

@Dao
interface PrefillTimerDao {

    /**
     * The LiveData re-emits after every change to the table.
     */
    @Query("SELECT * FROM prefill_timers")
    fun getAll(): LiveData<List<PrefillTimer>>

    /**
     * A row whose key clashes with an existing one replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(prefillTimers: List<PrefillTimer>)


}
