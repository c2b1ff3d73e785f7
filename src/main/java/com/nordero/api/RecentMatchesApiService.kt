package com.nordero.api

import com.nordero.models.response.RecentMatchesApiResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface RecentMatchesApiService {
    /**
     * Like LiveMatchApiService.getMatch, but takes no match key, only token and card_type.
     */
    @GET("rest/v2/recent_matches/")
    @Headers("No-Authentication: null")
    suspend fun getRecentMatches(
        @Query("access_token") access_token: String,
        @Query("card_type") card_type: String
    ): Response<RecentMatchesApiResponse>
}
