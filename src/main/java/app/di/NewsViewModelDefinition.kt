package app.di

import app.viewmodel.NewsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object NewsViewModelDefinition: Function2<Scope, DefinitionParameters, NewsViewModel>{
    override fun invoke(p1: Scope, p2: DefinitionParameters): NewsViewModel {
        // The constructor dependency is looked up in the Koin scope by type.
        return NewsViewModel(p1.get()
        )
    }
}
