/*
 * Retrofit call that GETs one ball of a match. The access token is sent as a query parameter.
 */
package com.nordero.api

import com.nordero.models.response.BallByBallApiResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface BallbyBallApiService {
    @GET("rest/v2/match/{match_key}/balls/{ball_key}/")
    @Headers("No-Authentication: null")
    suspend fun getBallbyBall(
        @Path("match_key", encoded = true) matchKey: String,
        @Path("ball_key", encoded = true) ballKey: String,
        @Query("access_token") access_token: String
    ): Response<BallByBallApiResponse>
}
