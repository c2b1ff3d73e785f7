package app.di

import app.viewmodel.CricketApiService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CommentaryViewModelDefinition: Function2<Scope, DefinitionParameters, CricketApiService> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): CricketApiService {
        // Both arguments are resolved from Koin by the constructor's parameter types, in order.
        return CricketApiService(p1.get(),p1.get()
        )
    }
}
