/*
 * Retrofit definition of the request that fetches the upcoming changes list.
 */
package com.zalrovik.timestamp.data.api

import com.zalrovik.timestamp.data.model.UpcomingChanges
import retrofit2.Response
import retrofit2.http.GET

interface ApiService {

    @GET("upcoming.json")
    suspend fun getUpcomingChanges(): Response<List<UpcomingChanges>>

}
