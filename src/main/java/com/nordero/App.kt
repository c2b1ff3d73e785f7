package com.nordero

import android.content.Context
import app.di.AppModules
import app.di.AppModules2
import app.di.NetworkModule
import j.q.a
import j.q.b
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin

class App : b() {

    companion object {
        private lateinit var instance: App

        /**
         * Throws UninitializedPropertyAccessException if called before onCreate has assigned
         * instance.
         */
        fun getInstance():App{return  instance}

    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        a.f(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned before startKoin so anything built during module loading can already read
        // getInstance().
        instance = this

        startKoin {
            androidLogger()
            androidContext(this@App)
            // all modules are loaded in a single call
            modules(listOf(AppModules2.getInstance().appModule) + NetworkModule.getDefaultModules() + AppModules.getInstance().getModules())
        }
    }



}
