package com.nordero.models.data

/**
 * All fields are nullable; Price and PriceVol are Floats, not Strings.
 */
data class OnMarketRate(val MatchId: String?, val MarketType: String?,val RateType: String?,val Price:Float?, val PriceVol:Float?)
