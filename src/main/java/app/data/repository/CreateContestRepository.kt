/*
 * Builds on BaseDataSource; the contest creation service is a constructor-only parameter.
 */
package app.data.repository

import app.di.BaseDataSource
import com.nordero.api.CreateContestApiService

class CreateContestRepository constructor(
    createContestApiService: CreateContestApiService
) : BaseDataSource()
