package app.di

import app.data.repository.LiveMatchDataSource
import com.nordero.api.BallbyBallApiService
import com.nordero.api.LiveMatchApiService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LiveMatchRepositoryDefinition :Function2<Scope, DefinitionParameters, LiveMatchDataSource> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): LiveMatchDataSource {
       // Explicit type arguments choose the live-match and ball-by-ball services, and both must be
       // registered.
       return LiveMatchDataSource(
           p1.get<LiveMatchApiService>(),
           p1.get<BallbyBallApiService>()
       )
    }
}
