/*
 * Gives Koin a definition function that builds AuthApiService from the unqualified Retrofit in the
 * scope; the definition parameters go unused.
 */
package app.di

import com.nordero.api.AuthApiService

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import retrofit2.Retrofit

class AuthApiProvider: Function2<Scope, DefinitionParameters, AuthApiService> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AuthApiService {
        val retrofit=scope.get<Retrofit>(Retrofit::class,null,null)
        return retrofit.create(AuthApiService::class.java)
    }
}
