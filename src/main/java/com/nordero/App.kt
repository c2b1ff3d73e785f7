/*
 * Application entry point that installs MultiDex and starts Koin with the content-resolver,
 * network and app modules. It also stores itself in a static field so other code can reach the
 * application object.
 */
package com.nordero

import android.content.Context
import app.di.AppModules
import app.di.ContentResolverModule
import app.di.NetworkModule
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class App : MultiDexApplication() {

    companion object {
        /**
         * This is set in onCreate, so calling getInstance before then throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var instance: App

        fun getInstance():App{return  instance}

    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        instance = this

        startKoin {
            androidLogger(Level.ERROR)
            androidContext(this@App)
            // all modules are loaded in a single call
            modules(listOf(ContentResolverModule.appModule, NetworkModule.networkDefinitions, NetworkModule.apiServices) + AppModules.modules)
        }
    }



}
