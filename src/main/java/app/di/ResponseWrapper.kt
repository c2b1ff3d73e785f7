/*
 * Holds a response body or an error message; BaseDataSource sets exactly one.
 */
package app.di

data class ResponseWrapper<out T : Any?>(val data: T?, val errorMsg: String?)
