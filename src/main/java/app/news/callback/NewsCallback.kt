/*
 * Implementers receive one CricketNews item per onNewsReceived call.
 */
package app.news.callback

import com.nordero.models.CricketNews

interface NewsCallback {
    fun onNewsReceived(news: CricketNews)
}
