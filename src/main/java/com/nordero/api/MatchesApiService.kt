/*
 * Retrofit call that GETs the match schedule, passing the access token as a query parameter.
 */
package com.nordero.api

import com.nordero.models.response.MatchesApiResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface MatchesApiService {
    @GET("rest/v2/schedule/")
    @Headers("No-Authentication: null")
    suspend fun getMatches(
        @Query("access_token") access_token: String
    ): Response<MatchesApiResponse>
}
