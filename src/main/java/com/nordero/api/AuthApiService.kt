/*
 * Retrofit call that POSTs to rest/v2/auth with access key, secret key, app id and device id as
 * query parameters.
 */
package com.nordero.api

import com.nordero.models.response.AuthApiResponse
import retrofit2.Response
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthApiService {
    @POST("rest/v2/auth")
    @Headers("No-Authentication: null")
    suspend fun getAccessToken(
        @Query("access_key") accessKey: String?,
        @Query("secret_key") secretKey: String?,
        @Query("app_id") appId: String?,
        @Query("device_id") deviceId: String?
    ): Response<AuthApiResponse>
}
