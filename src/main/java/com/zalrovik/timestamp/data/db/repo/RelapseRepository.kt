/*
 * Wraps RelapseDao so callers can add, update and delete relapses from coroutines. Single-item
 * add, update and delete-by-id call addFirebaseEvent first, while batch insert and delete-by-timer
 * do not.
 */
package com.zalrovik.timestamp.data.db.repo

import com.zalrovik.timestamp.data.db.dao.RelapseDao
import com.zalrovik.timestamp.data.model.Relapse
import com.zalrovik.timestamp.utils.extensions.addFirebaseEvent

class RelapseRepository(private val relapseDao: RelapseDao) {

    suspend fun insert(relapse: Relapse) {
        addFirebaseEvent("relapse_added")
        relapseDao.insertRelapse(relapse)
    }

    suspend fun insertRelapses(relapse: List<Relapse>) {
        relapseDao.insertRelapses(relapse)
    }

    suspend fun update(relapse: Relapse) {
        addFirebaseEvent("relapse_updated")
        relapseDao.updateRelapse(relapse)
    }

    suspend fun deleteRelapseById(relapseId: Int) {
        addFirebaseEvent("relapse_deleted")
        relapseDao.deleteRelapseById(relapseId)
    }

    suspend fun deleteRelapseByTimerId(timerId: Int) {
        relapseDao.deleteRelapseByTimerId(timerId)
    }

    /**
     * This is not suspending and returns a plain list, so it blocks whichever thread calls it
     * until the DAO query finishes.
     */
    fun getAllRelapsesInstantly(): List<Relapse> {
        return relapseDao.getAllRelapsesInstantly()
    }

}
