/*
 * States of a request: loading, success with a value, or error.
 */
package app.di

sealed class Result<out T : Any?> {

    data class Success<out T : Any?>(val result: T) : Result<T>()

    data class Error<out T : Any?>(val msg: T) : Result<T>()

    object Loading : Result<Nothing>()
}
