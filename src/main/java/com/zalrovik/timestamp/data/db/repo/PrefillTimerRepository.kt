/*
 * Passes prefill timer reads and writes straight to PrefillTimerDao, exposing the full list as
 * observable LiveData and inserting batches from a coroutine.
 */
package com.zalrovik.timestamp.data.db.repo

import androidx.lifecycle.LiveData
import com.zalrovik.timestamp.data.db.dao.PrefillTimerDao
import com.zalrovik.timestamp.data.model.PrefillTimer

class PrefillTimerRepository(private val prefillTimerDao: PrefillTimerDao) {

    fun getAllTimers(): LiveData<List<PrefillTimer>> {
        return prefillTimerDao.getAll()
    }

    suspend fun insertPrefillTimers(timers: List<PrefillTimer>) {
        prefillTimerDao.insert(timers)
    }

}
