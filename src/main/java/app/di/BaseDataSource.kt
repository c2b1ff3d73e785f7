package app.di

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

abstract class BaseDataSource {

    /***
     * Make API calls and create new request and return data wrapper with call
     * response
     */
    suspend fun <T> getResult(call: suspend () -> Response<T>): Result<ResponseWrapper<T>> {
        try {
            val response = call()

            if (response.isSuccessful) {

                val body = response.body()
                // A successful response with a null body falls through to the error path.
                if (body != null) return Result.Success(ResponseWrapper(body, null))
            }

            // Gives a message such as "404 Not Found".
            return error("${response.code()} ${response.message()}")
        } catch (e: Exception) {
            // Thrown failures become Error results; a null message falls back to toString().
            return error(e.message ?: e.toString())
        }
    }

    /**
     * log response error and return New ResponseWrapper
     */

    fun <T> error(message: String): Result<ResponseWrapper<T>> {
        Log.e("criclive", message)

        return Result.Error(ResponseWrapper<T>(null, message))
    }
}

/**
 * Emits [Result.Loading] first, then the result of [block] run on the IO dispatcher.
 */
fun <T> resultLiveData(scope: CoroutineScope, block: suspend () -> Result<T>): LiveData<Result<T>> =
    liveData(scope.coroutineContext) {
        emit(Result.Loading)

        // Loading reaches observers before block starts, and only block itself runs on the IO
        // dispatcher.
        withContext(Dispatchers.IO) {
            emit(block())
        }
    }
