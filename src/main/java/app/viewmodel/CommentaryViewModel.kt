/*
 * Each fetch builds a new use case over the shared CommentaryDataSource with the given match key,
 * ball key and token. It then hands that use case's invocation, together with viewModelScope, to
 * resultLiveData, and the caller observes what that returns.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.BallByBallUseCase
import app.data.repository.CommentaryDataSource
import app.data.repository.OversSummaryUseCase
import app.di.resultLiveData

/**
 * The overs summary and the ball pages of the commentary.
 */
class CommentaryViewModel(private val dataSource: CommentaryDataSource) : ViewModel() {
    var errorMessage = ""

    fun fetchSummary(matchKey: String, token: String) =
        resultLiveData(viewModelScope) { OversSummaryUseCase(dataSource, matchKey, token)() }

    fun fetchBalls(matchKey: String, ballKey: String, token: String) =
        resultLiveData(viewModelScope) { BallByBallUseCase(dataSource, matchKey, ballKey, token)() }
}
