/*
 * Builds on BaseDataSource and takes the prize distribution API service as a constructor-only
 * parameter, with no stored property.
 */
package app.data.repository

import app.di.BaseDataSource
import com.nordero.api.ChoosePrizeDistributionApiService

class ChoosePrizeDistributionRepository constructor(
    choosePrizeDistributionApiService: ChoosePrizeDistributionApiService
) : BaseDataSource()
