package app.di

import app.viewmodel.HomeViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object HomeViewModelDefinition: Function2<Scope, DefinitionParameters, HomeViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): HomeViewModel {
        // Both arguments are resolved from Koin by the constructor's parameter types, in order.
        return HomeViewModel(p1.get(),p1.get()
        )
    }
}
