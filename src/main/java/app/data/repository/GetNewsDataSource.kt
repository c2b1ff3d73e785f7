/*
 * Exposes the news API service, which GetCricketNewsUseCase calls inside the inherited getResult.
 */
package app.data.repository

import app.di.BaseDataSource
import com.nordero.api.GetNewsApiService

class GetNewsDataSource constructor(
    val getNewsApiService: GetNewsApiService
) : BaseDataSource()
