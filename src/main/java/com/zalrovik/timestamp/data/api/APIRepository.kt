/*
 * Returns the upcoming changes from the API. A failed call or an empty body both give an empty
 * list.
 */
package com.zalrovik.timestamp.data.api

import com.zalrovik.timestamp.data.model.UpcomingChanges
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class APIRepository @Inject constructor(
    private val apiService: ApiService
) {

    suspend fun getUpcomingChanges(): List<UpcomingChanges> {
        return try {
            apiService.getUpcomingChanges().body()
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        } ?: emptyList()
    }
}
