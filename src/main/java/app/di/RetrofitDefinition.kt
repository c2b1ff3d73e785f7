package app.di

import app.data.network.NetworkConfig
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitDefinition :  Function2<Scope, DefinitionParameters, Retrofit> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Retrofit {
        val client: OkHttpClient = scope.get()

        // Endpoints resolve against the configured base URL, which must end in a slash, and bodies are
        // parsed by Gson.
        return Retrofit.Builder()
            .client(client)
            .baseUrl(scope.get<NetworkConfig>().baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
