/*
 * Creates a MatchListViewModel whose two constructor arguments Koin resolves from the scope, each
 * by its declared parameter type, and it leaves the parameters unused.
 */
package app.di

import app.viewmodel.MatchListViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MatchListViewModelDefinition: Function2<Scope, DefinitionParameters, MatchListViewModel> {


    override fun invoke(scope: Scope, parameters: DefinitionParameters): MatchListViewModel {
        return MatchListViewModel(scope.get(), scope.get()
        )
    }
}
