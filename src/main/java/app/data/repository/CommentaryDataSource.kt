/*
 * Holds the commentary and ball-by-ball API services as public properties, beside the request
 * helpers inherited from BaseDataSource.
 */
package app.data.repository

import app.di.BaseDataSource
import com.nordero.api.BallbyBallApiService
import com.nordero.api.CommentaryApiService

class CommentaryDataSource constructor(
    val commentaryApiService: CommentaryApiService,
    val ballbyBallApiService: BallbyBallApiService
) : BaseDataSource()
