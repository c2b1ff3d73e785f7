/*
 * Drives the home banner from the recent-matches result. Loading shows the fragment's progress
 * bar. Success either rebuilds the banner or handles a rejected token, then hides the bar. With a
 * true status, cards are ordered by intelligent_order and stored on the fragment. They are then
 * bound to a new ScoreCardPagerAdapter and page indicator, and the cards with status "started" set
 * the bottom-navigation badge. With a false status and code 403, the stored access token is
 * blanked and a new one is requested through the activity using the fragment's tokenCallback.
 * progressBar is force-unwrapped, so it must exist before any Loading or Success arrives.
 */
package app.commentary

import android.util.Log
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.adapter.ScoreCardPagerAdapter
import app.di.ResponseWrapper
import app.di.Result
import com.nordero.R
import com.nordero.customviews.CirclePageIndicator
import com.nordero.models.response.RecentMatchesApiResponse
import com.google.android.material.bottomnavigation.BottomNavigationView

private const val TAG = "HomeFragment"

class RecentMatchesObserver(private val fragment: HomeFragment) : Function1<Result<*>, Unit> {
    override fun invoke(result: Result<*>) {
        when (result) {
            is Result.Loading -> {
                fragment.progressBar!!.visibility = View.VISIBLE
            }

            is Result.Success<*> -> {
                val recentMatchesApiResponse: RecentMatchesApiResponse = (result.result as ResponseWrapper<*>).data as RecentMatchesApiResponse
                if (recentMatchesApiResponse.status) {
                    Log.d(TAG, "Access Token : ${recentMatchesApiResponse.cache_key}")
                    // Cards in the order given by the server's intelligent_order keys
                    val cardList: ArrayList<RecentMatchesApiResponse.Card> =
                        ArrayList<RecentMatchesApiResponse.Card>()
                    // Cards whose key is absent from intelligent_order are dropped, and a key
                    // listed twice adds its card twice. For example, order [b, a] over cards [a,
                    // b, c] yields [b, a].
                    for (key in recentMatchesApiResponse.data.intelligent_order) {
                        for (card in recentMatchesApiResponse.data.cards) {
                            if (key == card.key) {
                                cardList.add(card)
                            }
                        }
                    }

                    fragment.recentMatches = cardList
                    // The casts throw if rootView is null or the view id is not found.
                    fragment.viewPager = fragment.rootView?.findViewById<ViewPager>(R.id.home_banner_vp) as ViewPager
                    fragment.pageIndicator = fragment.rootView?.findViewById<CirclePageIndicator>(R.id.indicator) as CirclePageIndicator
                    // requireContext throws if the fragment is no longer attached when the result
                    // arrives.
                    fragment.bannerPagerAdapter = ScoreCardPagerAdapter(fragment.recentMatches, fragment.requireContext())
                    fragment.viewPager?.adapter = fragment.bannerPagerAdapter
                    fragment.pageIndicator?.setViewPager(fragment.viewPager)

                    val liveCadList: MutableList<RecentMatchesApiResponse.Card> =
                        ArrayList<RecentMatchesApiResponse.Card>()
                    for (card in fragment.recentMatches) {
                        // The match ignores case, so "Started" counts as live, while a null status
                        // does not.
                        if ("started".equals(card.status, ignoreCase = true)) {
                            liveCadList.add(card)
                        }
                    }
                    val liveCadSize = liveCadList.size
                    if (liveCadSize > 0) {
                        // Any existing badge view is detached from bottom_nav before
                        // addNotificationBadge is called with the live count. Three started cards
                        // give "3".
                        if (fragment.mActivtyContext.notificationsBadge != null) {
                            fragment.mActivtyContext.findViewById<BottomNavigationView>(R.id.bottom_nav).removeView(fragment.mActivtyContext.notificationsBadge)
                        }
                        fragment.mActivtyContext.addNotificationBadge(liveCadSize.toString())
                    } else {
                        // With no started cards, the old badge is only removed and no new one is
                        // added.
                        if (fragment.mActivtyContext.notificationsBadge != null) {
                            fragment.mActivtyContext.findViewById<BottomNavigationView>(R.id.bottom_nav).removeView(fragment.mActivtyContext.notificationsBadge)
                        }
                    }
                } else {
                    val statusCode = recentMatchesApiResponse.status_code
                    if (statusCode == 403) {
                        // The stored token is blanked before the new fetch is started.
                        fragment.sessionOf().saveAccessToken("")
                        fragment.mActivtyContext.fetchAccessToken(fragment.tokenCallback)
                    }
                }
                // The bar is hidden after both status branches, including the 403 path.
                fragment.progressBar!!.visibility = View.GONE
            }
            else -> {}
        }
    }
}
