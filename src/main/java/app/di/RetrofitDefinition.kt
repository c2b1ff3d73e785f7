package app.di

import app.data.network.NetworkConfig
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitDefinition :  Function2<Scope, DefinitionParameters, Retrofit> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): Retrofit {
        val client: OkHttpClient = p1.get()

        // Endpoints resolve against the configured base URL, which must end in a slash, and bodies are
        // parsed by Gson.
        return Retrofit.Builder()
            .client(client)
            .baseUrl(p1.get<NetworkConfig>().baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
