/*
 * Koin definition that produces `CommentaryApiService` by asking the `Retrofit` instance resolved
 * from the same scope to build an implementation of that interface.
 */
package app.di

import com.nordero.api.CommentaryApiService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object CommentaryServiceDefinition : (Scope, DefinitionParameters) -> CommentaryApiService {
override fun invoke(scope: Scope, parameters: DefinitionParameters): CommentaryApiService = scope.get<Retrofit>().create(
        CommentaryApiService::class.java)
}
