package app.di

import app.data.network.NetworkConfig
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ClientDefinition: Function2<Scope, DefinitionParameters, NetworkConfig> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): NetworkConfig {
        // Takes nothing from the scope and is built by the no-argument constructor.
        return NetworkConfig()
    }
}
