/*
 * Holds timer state for the UI and forwards timer, relapse and prefill operations to three
 * repositories. A single in-progress UserTimer is kept in LiveData, while the list of timers with
 * their relapses is fetched again whenever a refresh flag flips. Every write except insertTimer is
 * launched in viewModelScope, so the caller does not wait for it and it is cancelled when the
 * ViewModel is cleared.
 */
package com.zalrovik.timestamp.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zalrovik.timestamp.data.db.repo.PrefillTimerRepository
import com.zalrovik.timestamp.data.db.repo.RelapseRepository
import com.zalrovik.timestamp.data.db.repo.UserTimerRepository
import com.zalrovik.timestamp.data.model.PrefillTimer
import com.zalrovik.timestamp.data.model.Relapse
import com.zalrovik.timestamp.data.model.UserTimer
import com.zalrovik.timestamp.data.model.UserTimerWithRelapses

import javax.inject.Inject

import kotlinx.coroutines.launch

class TimerViewModel @Inject constructor(
    private val repository: UserTimerRepository,
    private val relapseRepository: RelapseRepository,
    private val defaultRepo: PrefillTimerRepository
) : ViewModel() {

    private val _userTimer = MutableLiveData<UserTimer?>()
    val userTimer: LiveData<UserTimer?>
        get() = _userTimer

    // Toggled to force the user timers list to be re-queried
    private val refreshUsersTimers = MutableLiveData(false)


    /**
     * switchMap swaps to a fresh repository LiveData on every flag change, and the initial false
     * value triggers the first query once this is observed.
     */
    val allUserTimers: LiveData<List<UserTimerWithRelapses>> =
        refreshUsersTimers.switchMap {
            repository.getUserTimersWithRelapses()
        }


    /**
     * Makes sure a UserTimer exists, then links it to the chosen prefill by copying its id; a null
     * argument only creates the empty timer.
     */
    fun setUserTimer(value: PrefillTimer?) {
        if (_userTimer.value == null)
            _userTimer.value = UserTimer()
        if (value!= null) {
            _userTimer.value!!.timerId = value.id
            _userTimer.value!!.prefillTimer = value
        }
    }

    fun refreshUserTimers() {
        // The !! holds because the flag starts as false; for example, false becomes true, which
        // runs the query again.
        refreshUsersTimers.value = !refreshUsersTimers.value!!
    }

    fun getById(id:Int) = repository.getById(id)

    /**
     * Suspends in the caller's coroutine, unlike the launched writes below.
     */
    suspend fun insertTimer(userTimer: UserTimer) {
        repository.insertTimer(userTimer)
    }

    fun updateTimer(userTimer: UserTimer) {
        viewModelScope.launch {
            repository.updateTimer(userTimer)
        }
    }

    fun updateAll(userTimers: List<UserTimer>) {
        viewModelScope.launch {
            repository.insertAll(userTimers)
        }
    }

    fun getAllTimers() = defaultRepo.getAllTimers()

    fun insertPrefillTimers(prefillTimers: List<PrefillTimer>) {
        viewModelScope.launch {
            defaultRepo.insertPrefillTimers(prefillTimers)
        }
    }

    fun deleteTimer(userTimer: UserTimer) {
        viewModelScope.launch {
            // The relapses are removed after the timer, in the same coroutine, using that timer's
            // dbId.
            repository.deleteTimer(userTimer)
            relapseRepository.deleteRelapseByTimerId(userTimer.dbId)
        }
    }

    fun addRelapse(relapse: Relapse) {
        viewModelScope.launch {
            relapseRepository.insert(relapse)
        }
    }

    fun deleteRelapseById(relapseId: Int) {
        viewModelScope.launch {
            relapseRepository.deleteRelapseById(relapseId)
        }
    }

    fun updateRelapse(relapse: Relapse) {
        viewModelScope.launch {
            relapseRepository.update(relapse)
        }
    }

}
