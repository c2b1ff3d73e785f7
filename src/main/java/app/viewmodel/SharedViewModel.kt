package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.nordero.models.response.BallByBallApiResponse
import com.nordero.models.response.LiveMatchApiResponse
import com.nordero.models.response.OnLiveCommentry
import com.nordero.models.response.OnMarketRate
import com.nordero.models.response.OnMatchInfo
import com.nordero.models.response.temp.OnScoreResponse
import com.nordero.models.response.temp.OnSessionRemoveResponse
import com.nordero.models.response.temp.OnSessionResponse

/**
 * The match detail screen's data, taken activity-scoped by its tabs: the card and balls that
 * MatchLineFragment loads and the live feed's updates.
 */
class SharedViewModel : ViewModel() {
    val liveMatchResponse = MutableLiveData<LiveMatchApiResponse>()
    val liveMatchData get() = liveMatchResponse
    val ballByBallResponse = MutableLiveData<BallByBallApiResponse>()
    val ballBallData get() = ballByBallResponse
    val oddsData = MutableLiveData<OnMarketRate>()
    val sessionData = MutableLiveData<OnSessionResponse>()
    val scorecardData = MutableLiveData<OnScoreResponse>()
    val commentaryData = MutableLiveData<OnLiveCommentry>()
    val infoData = MutableLiveData<OnMatchInfo>()
    val sessionRemoveData = MutableLiveData<OnSessionRemoveResponse>()
}

/** The tabs that read only the card take the same holder under this name. */
typealias MatchViewModel = SharedViewModel
