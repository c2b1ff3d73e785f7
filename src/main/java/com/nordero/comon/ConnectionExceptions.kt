/*
 * Two IOException subclasses with fixed user-facing messages: one for when no network is
 * available, one for a connection without internet.
 */
package com.nordero.comon

import java.io.IOException

object ConnectionExceptions {
    class NoConnectivityException : IOException() {
        override val message: String = "No network available, please check your WiFi or Data connection"
    }

    class NoInternetException : IOException() {
        override val message: String = "No internet available, please check your connected WIFi or Data"
    }
}
