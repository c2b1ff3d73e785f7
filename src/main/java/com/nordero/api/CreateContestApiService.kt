/*
 * Retrofit call that POSTs a form-encoded body to rest/users/contests. @FormUrlEncoded is required
 * because Retrofit rejects @Field parameters on requests that are not form-encoded.
 */
package com.nordero.api

import com.nordero.models.response.CreateContestResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface CreateContestApiService {
    @FormUrlEncoded
    @POST("rest/users/contests")
    @Headers("No-Authentication: null")
    suspend fun createContest(
        @Field("access_key") accessKey: String,
        @Field("secret_key") secretKey: String,
        @Field("app_id") appId: String,
        @Field("device_id") deviceId: String
    ): Response<CreateContestResponse>
}
