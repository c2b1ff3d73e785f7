/*
 * Koin definition building HomeViewModel; both constructor arguments are resolved from the scope
 * by their types, and parameters goes unused.
 */
package app.di

import app.viewmodel.HomeViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object HomeViewModelDefinition: Function2<Scope, DefinitionParameters, HomeViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): HomeViewModel {
        return HomeViewModel(scope.get(),scope.get()
        )
    }
}
