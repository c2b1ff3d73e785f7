/*
 * Creates a LiveMatchDataSource from the scope's LiveMatchApiService and BallbyBallApiService,
 * passed in that order to match the constructor, and it ignores the definition parameters.
 */
package app.di

import app.data.repository.LiveMatchDataSource
import com.nordero.api.BallbyBallApiService
import com.nordero.api.LiveMatchApiService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LiveMatchRepositoryDefinition :Function2<Scope, DefinitionParameters, LiveMatchDataSource> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LiveMatchDataSource {
       return LiveMatchDataSource(
           scope.get<LiveMatchApiService>(),
           scope.get<BallbyBallApiService>()
       )
    }
}
