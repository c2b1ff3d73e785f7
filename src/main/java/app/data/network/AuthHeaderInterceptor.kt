package app.data.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The services mark their requests with a No-Authentication header: their token travels in the
 * query, so the marker is taken off and no auth header is added.
 */
class AuthHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().removeHeader("No-Authentication").build())
}
