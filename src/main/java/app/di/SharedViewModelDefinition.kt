/*
 * Creates a MatchViewModel with its no-argument constructor; nothing is resolved from the scope
 * and the parameters are unused.
 */
package app.di

import app.viewmodel.MatchViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SharedViewModelDefinition: Function2<Scope, DefinitionParameters, MatchViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MatchViewModel {
      return MatchViewModel(

      )
    }
}
