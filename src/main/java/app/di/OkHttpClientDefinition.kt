/*
 * Builds the OkHttpClient with an auth-header interceptor, a logging interceptor set to log
 * nothing, and 30-second network timeouts.
 */
package app.di

import app.data.network.AuthHeaderInterceptor
import app.data.network.NetworkConfig
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import java.util.concurrent.TimeUnit

object OkHttpClientDefinition: Function2<Scope, DefinitionParameters, OkHttpClient> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): OkHttpClient {
        val networkConfig: NetworkConfig = scope.get()
        val httpLoggingInterceptor = HttpLoggingInterceptor()

        /*HTTP logging is turned off*/
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        // Interceptors run in the order they are added, so AuthHeaderInterceptor handles each
        // request before the logging interceptor does. Connect, write and read each time out after
        // 30 seconds.
        return  OkHttpClient.Builder().addInterceptor(AuthHeaderInterceptor())
            .addInterceptor(httpLoggingInterceptor).connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS).build()
    }
}
