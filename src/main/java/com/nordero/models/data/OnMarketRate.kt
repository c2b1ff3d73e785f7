/*
 * One rate update for a match's market, with price and volume; all fields nullable.
 */
package com.nordero.models.data

data class OnMarketRate(val matchId: String?, val marketType: String?,val rateType: String?,val price:Float?, val priceVol:Float?)
