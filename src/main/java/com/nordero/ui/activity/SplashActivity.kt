/*
 * On content setup it asks AuthViewModel for a token with the injected NetworkConfig and hands the
 * result to SplashAuthHandler, which opens the home screen. tokenStore is a public Lazy whose
 * TokenStore is only built on the first read of its value.
 */
package com.nordero.ui.activity

import android.os.Bundle
import app.cricket.util.TokenStore
import app.data.network.NetworkConfig
import app.di.AppModule
import app.di.BaseActivity
import app.ui.handlers.SplashAuthHandler
import app.viewmodel.AuthViewModel
import com.nordero.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The launcher: asks for an access token, then SplashAuthHandler opens the home screen.
 */
class SplashActivity : BaseActivity() {
    val tokenStore: Lazy<TokenStore> = lazy { TokenStore(this) }
    private val authViewModel: AuthViewModel by viewModel()
    private val networkConfig: NetworkConfig by inject()

    override fun initViews() {
        AppModule.initialize()
    }

    override fun setupContent(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_splash)
        observe(authViewModel.getAccessToken(networkConfig), SplashAuthHandler(this))
    }
}
