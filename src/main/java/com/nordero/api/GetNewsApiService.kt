/*
 * Retrofit call that GETs aggregated cricket news, authorising with the access token passed as a
 * query parameter.
 */
package com.nordero.api

import com.nordero.models.response.CricketNewsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface GetNewsApiService {
    @GET("rest/v2/news_aggregation/")
    @Headers("No-Authentication: true")
    suspend fun getCricketNews(
       @Query("access_token") access_token : String
    ): Response<CricketNewsResponse>
}
