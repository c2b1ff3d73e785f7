/*
 * Each load builds a new use case over the one LiveMatchDataSource and wraps its invocation with
 * resultLiveData on viewModelScope. This class keeps nothing between calls, so matchKey, token,
 * cardType and ballKey travel with each request.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.LiveMatchBallByBallUseCase
import app.data.repository.LiveMatchUseCase
import app.data.repository.LiveMatchDataSource
import app.di.resultLiveData

/**
 * The full card of one match and its ball-by-ball polls.
 */
class LiveMatchViewModel(private val dataSource: LiveMatchDataSource) : ViewModel() {

    fun loadLiveMatch(matchKey: String, token: String, cardType: String) =
        resultLiveData(viewModelScope) { LiveMatchUseCase(dataSource, matchKey, token, cardType)() }

    /**
     * ballKey is forwarded unchanged and picks which ball page this poll asks for.
     */
    fun loadBallByBall(matchKey: String, ballKey: String, token: String) =
        resultLiveData(viewModelScope) { LiveMatchBallByBallUseCase(dataSource, matchKey, ballKey, token)() }
}
