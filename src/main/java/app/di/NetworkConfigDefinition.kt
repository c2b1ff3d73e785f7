/*
 * Supplies a NetworkConfig made with its no-argument constructor; it takes nothing from the scope
 * and ignores the parameters.
 */
package app.di

import app.data.network.NetworkConfig
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object NetworkConfigDefinition: Function2<Scope, DefinitionParameters, NetworkConfig> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NetworkConfig {
        return NetworkConfig()
    }
}
