/*
 * Creates a CommentaryViewModel, letting Koin resolve its single constructor dependency from the
 * scope by inferred type, and it ignores the parameters.
 */
package app.di

import app.viewmodel.CommentaryViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CommentaryViewModelDefinition: Function2<Scope, DefinitionParameters, CommentaryViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CommentaryViewModel {
        return CommentaryViewModel(scope.get()
        )
    }
}
