/*
 * Holds the live match and ball-by-ball API services as public properties, beside the request
 * helpers inherited from BaseDataSource.
 */
package app.data.repository

import app.di.BaseDataSource
import com.nordero.api.BallbyBallApiService
import com.nordero.api.LiveMatchApiService

class LiveMatchDataSource constructor(
    val liveMatchApiService: LiveMatchApiService,
    val ballbyBallApiService: BallbyBallApiService
) : BaseDataSource()
