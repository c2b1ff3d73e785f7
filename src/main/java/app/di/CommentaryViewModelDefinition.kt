package app.di

import app.viewmodel.CommentaryViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CommentaryViewModelDefinition: Function2<Scope, DefinitionParameters, CommentaryViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): CommentaryViewModel {
        // The single constructor argument is resolved by its declared type from the Koin scope.
        return CommentaryViewModel(p1.get()
        )
    }
}
