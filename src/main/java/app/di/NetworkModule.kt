/*
 * Declares two Koin modules for networking. The first holds the singleton config, OkHttp client
 * and Retrofit instance. The second builds each API service interface from that shared Retrofit.
 */
package app.di

import app.data.network.NetworkConfig
import com.nordero.api.AuthApiService
import com.nordero.api.BallbyBallApiService
import com.nordero.api.ChoosePrizeDistributionApiService
import com.nordero.api.CommentaryApiService
import com.nordero.api.CreateContestApiService
import com.nordero.api.GetNewsApiService
import com.nordero.api.LiveMatchApiService
import com.nordero.api.MatchesApiService
import com.nordero.api.RecentMatchesApiService
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.create

object NetworkModule {

    val networkDefinitions = module {

        single(definition = NetworkConfigDefinition)

        single(definition = OkHttpClientDefinition)

        single(definition = RetrofitDefinition)

    }

    /**
     * Each service resolves the single Retrofit when it is first requested and is then kept as one
     * instance, so networkDefinitions must be loaded alongside this module.
     */
    val apiServices = module {
        single<ChoosePrizeDistributionApiService> { get<Retrofit>().create() }
        single<CreateContestApiService> { get<Retrofit>().create() }
        single<AuthApiService> { get<Retrofit>().create() }
        single<RecentMatchesApiService> { get<Retrofit>().create() }
        single<LiveMatchApiService> { get<Retrofit>().create() }
        single<BallbyBallApiService> { get<Retrofit>().create() }
        single<CommentaryApiService> { get<Retrofit>().create() }
        // These use the Class-argument form of create, with the binding type inferred from its
        // return, same as the reified calls above.
        single { get<Retrofit>().create(MatchesApiService::class.java) }
        single { get<Retrofit>().create(GetNewsApiService::class.java) }

    }
}
