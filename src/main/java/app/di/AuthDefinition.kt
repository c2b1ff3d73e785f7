/*
 * Builds an AuthDataSource for Koin by resolving its AuthApiService from the calling scope, and it
 * ignores the definition parameters.
 */
package app.di

import app.data.repository.AuthDataSource
import com.nordero.api.AuthApiService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AuthDefinition: Function2<Scope, DefinitionParameters, AuthDataSource> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AuthDataSource = AuthDataSource(scope.get<AuthApiService>(
    ))
}
