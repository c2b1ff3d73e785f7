/*
 * Retrofit call that GETs prize distributions for the number of participants, which is sent as the
 * participants query parameter.
 */
package com.nordero.api

import com.nordero.models.response.ChoosePrizeDistributionResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface ChoosePrizeDistributionApiService {
    @GET("rest/users/prizeDistributions")
    @Headers("No-Authentication: true")
    suspend fun getPrizeDistribution(
       @Query("participants") participants: Int
    ): Response<ChoosePrizeDistributionResponse>
}
