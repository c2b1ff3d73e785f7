package app.di

import app.viewmodel.MatchDataViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MatchDataViewModelDefinition: Function2<Scope, DefinitionParameters, MatchDataViewModel> {

    /**
     * Two arguments are resolved by type, then the Application registered with Koin.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): MatchDataViewModel =
        MatchDataViewModel(p1.get(), p1.get(), p1.androidApplication())
}
