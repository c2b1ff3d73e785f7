/*
 * Koin definition building LiveMatchViewModel; its one constructor argument is resolved from the
 * scope by its type, and parameters goes unused.
 */
package app.di

import app.viewmodel.LiveMatchViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LiveMatchViewModelDefinition: Function2<Scope, DefinitionParameters, LiveMatchViewModel>{
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LiveMatchViewModel {
        return LiveMatchViewModel(scope.get()
        )
    }
}
