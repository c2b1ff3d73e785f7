/*
 * Builds a GetNewsDataSource whose one dependency Koin resolves from the scope by the
 * constructor's parameter type, and it leaves the parameters unused.
 */
package app.di

import app.data.repository.GetNewsDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object NewsRepositoryDefinition: Function2<Scope, DefinitionParameters, GetNewsDataSource> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetNewsDataSource {
    return GetNewsDataSource(scope.get()
    )
    }
}
