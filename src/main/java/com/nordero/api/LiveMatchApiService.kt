/*
 * Retrofit call that GETs one match. The key goes into the path unescaped, and the access token
 * and card_type are sent as query parameters.
 */
package com.nordero.api

import com.nordero.models.response.LiveMatchApiResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface LiveMatchApiService {
    @GET("rest/v2/match/{match_key}/")
    @Headers("No-Authentication: null")
    suspend fun getMatch(
        @Path("match_key", encoded = true) matchKey: String,
        @Query("access_token") access_token: String,
        @Query("card_type") card_type: String
    ): Response<LiveMatchApiResponse>
}
