/*
 * Models a create-contest reply: a success flag plus a nested error code and message.
 */
package com.nordero.models.response

data class CreateContestResponse(
    val result: Result,
    val success: Boolean
) {
    data class Result(
        val errorCode: Int,
        val message: String
    )
}
