package com.nordero.models.response

data class OnLiveCommentry(
    val C: String,
    val M: List<MData>
) {
    /**
     * A is nullable here, unlike in OnMarketRate, so check it before iterating.
     */
    data class MData(
        val A: List<String>?,
        val H: String,
        val M: String
    )
}
