/*
 * Models an auth reply: an access token with its expiry and push server hosts, plus cache and
 * status fields.
 */
package com.nordero.models.response

data class AuthApiResponse(
    val Etag: Any,
    val auth: Auth,
    val cache_key: String,
    val expires: String,
    val status: Boolean,
    val status_code: Int,
    val version: String
) {
    data class Auth(
        val access_token: String,
        val expires: String,
        val push_servers: List<PushServer>
    )

    data class PushServer(
        val host: String,
        val port: String
    )
}
