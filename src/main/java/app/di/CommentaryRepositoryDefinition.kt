/*
 * Builds a CommentaryDataSource from two services resolved from the scope, CommentaryApiService
 * first and BallbyBallApiService second, in the constructor's argument order, and it leaves the
 * parameters unused.
 */
package app.di

import app.data.repository.CommentaryDataSource
import com.nordero.api.BallbyBallApiService
import com.nordero.api.CommentaryApiService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CommentaryRepositoryDefinition:  Function2<Scope, DefinitionParameters, CommentaryDataSource> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CommentaryDataSource {
        return CommentaryDataSource(scope.get<CommentaryApiService>(
        ), scope.get<BallbyBallApiService>()
        )
    }
}
