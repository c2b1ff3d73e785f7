/*
 * Retrofit call that GETs the overs summary of one match. The match key goes into the path
 * unescaped and the access token into the query.
 */
package com.nordero.api

import com.nordero.models.response.OversSummaryApiResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface CommentaryApiService {
    @GET("rest/v2/match/{match_key}/overs_summary/")
    @Headers("No-Authentication: null")
    suspend fun getOversSummary(
        @Path("match_key", encoded = true) matchKey: String,
        @Query("access_token") access_token: String
    ): Response<OversSummaryApiResponse>
}
