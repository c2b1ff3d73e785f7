package app.di

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Emits [Result.Loading] first, then the result of [block] run on the IO dispatcher.
 */
fun <T> resultLiveData(block: suspend () -> Result<T>): LiveData<Result<T>> =
    liveData {
        emit(Result.Loading)

        // Loading reaches observers before block starts, and only block itself runs on the IO
        // dispatcher.
        withContext(Dispatchers.IO) {
            emit(block())
        }
    }
