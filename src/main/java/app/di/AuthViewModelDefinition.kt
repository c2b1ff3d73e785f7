/*
 * Creates an AuthViewModel whose one constructor argument Koin resolves from the scope by inferred
 * type, and it leaves the parameters unused.
 */
package app.di

import app.viewmodel.AuthViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AuthViewModelDefinition: Function2<Scope, DefinitionParameters, AuthViewModel> {
    override fun invoke(scope: Scope, parameters:DefinitionParameters): AuthViewModel {
        return AuthViewModel(scope.get()
        )
    }
}
