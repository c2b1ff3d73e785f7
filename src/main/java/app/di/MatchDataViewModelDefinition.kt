/*
 * Builds a MatchDataViewModel from two dependencies resolved by constructor type, plus the Android
 * Application that the Koin context supplies through androidApplication().
 */
package app.di

import app.viewmodel.MatchDataViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MatchDataViewModelDefinition: Function2<Scope, DefinitionParameters, MatchDataViewModel> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): MatchDataViewModel =
        MatchDataViewModel(scope.get(), scope.get(), scope.androidApplication())
}
