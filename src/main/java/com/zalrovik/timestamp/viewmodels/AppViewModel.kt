/*
 * Exposes the repository's upcoming changes to UI code as a suspend call, so callers must invoke
 * it from a coroutine.
 */
package com.zalrovik.timestamp.viewmodels

import androidx.lifecycle.ViewModel

import com.zalrovik.timestamp.data.api.APIRepository
import com.zalrovik.timestamp.data.model.UpcomingChanges

import javax.inject.Inject

class AppViewModel @Inject constructor(private val repository: APIRepository) : ViewModel() {

    suspend fun getUpcomingChanges(): List<UpcomingChanges> {
        return repository.getUpcomingChanges()
    }
}
