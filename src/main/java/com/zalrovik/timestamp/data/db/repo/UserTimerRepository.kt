/*
 * Routes user timer reads and writes to UserTimerDao. Reads come in two forms: LiveData that
 * follows later changes, and Instantly variants that return a snapshot directly. Single add,
 * update and delete call addFirebaseEvent before the DAO call, so the event is sent even if the
 * write then throws; insertAll sends none.
 */
package com.zalrovik.timestamp.data.db.repo

import androidx.lifecycle.LiveData
import com.zalrovik.timestamp.data.db.dao.UserTimerDao
import com.zalrovik.timestamp.data.model.UserTimer
import com.zalrovik.timestamp.data.model.UserTimerWithRelapses
import com.zalrovik.timestamp.utils.extensions.addFirebaseEvent

class UserTimerRepository(private val userTimerDao: UserTimerDao) {

    fun getUserTimersWithRelapses(): LiveData<List<UserTimerWithRelapses>> {
        return userTimerDao.getUserTimersWithRelapses()
    }

    fun getUserTimersInstantly(): List<UserTimer> {
        return userTimerDao.getUserTimersInstantly()
    }

    fun getById(id: Int): LiveData<UserTimerWithRelapses> {
        return userTimerDao.getById(id)
    }

    /**
     * The result is nullable, so callers must handle a missing timer.
     */
    fun getByIdInstantly(id: Int): UserTimerWithRelapses? {
        return userTimerDao.getByIdInstantly(id)
    }


    suspend fun insertTimer(timer: UserTimer) {
        addFirebaseEvent("add_timer")
        userTimerDao.insert(timer)
    }

    suspend fun insertAll(userTimers: List<UserTimer>) {
        userTimerDao.insertAll(userTimers)
    }

    suspend fun updateTimer(userTimer: UserTimer) {
        addFirebaseEvent("updated_timer")
        userTimerDao.update(userTimer)
    }

    suspend fun deleteTimer(userTimer: UserTimer) {
        addFirebaseEvent("delete_timer")
        userTimerDao.delete(userTimer)
    }
}
