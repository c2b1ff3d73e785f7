package app.data.network

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.nordero.models.response.AuthApiResponse
import com.nordero.models.response.OnLiveCommentry
import com.nordero.models.response.OnMarketRate
import com.nordero.models.response.OnMatchInfo
import com.nordero.models.response.temp.OnScoreResponse
import com.nordero.models.response.temp.OnSessionRemoveResponse
import com.nordero.models.response.temp.OnSessionResponse
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * The push feed's client. Each text frame ({"C":..,"M":[{"H":hub,"M":method,"A":[..]}]}) is parsed
 * into the model its method names and set, on the main thread, on the live data given for that method.
 */
class LiveFeedClient(private val sinks: Map<String, MutableLiveData<*>>) : WebSocketListener() {
    private var socket: WebSocket? = null

    /** Connects to the push server that the last auth answer named, if any. */
    fun start() {
        val server = pushServer ?: return
        socket = client.newWebSocket(Request.Builder().url("http://${server.host}:${server.port}/").build(), this)
    }

    fun stop() {
        socket?.cancel()
        socket = null
    }

    @Suppress("UNCHECKED_CAST")
    override fun onMessage(webSocket: WebSocket, text: String) {
        val method = JsonParser.parseString(text).asJsonObject["M"].asJsonArray[0].asJsonObject["M"].asString
        val type = types[method] ?: return
        val sink = sinks[method] as MutableLiveData<Any>? ?: return
        val frame = gson.fromJson<Any>(text, type)
        // one post per frame, in arrival order (postValue would keep only the last one pending)
        main.post { sink.value = frame }
    }

    companion object {
        /** Set from each auth answer (auth.push_servers). */
        var pushServer: AuthApiResponse.PushServer? = null
        private val client = OkHttpClient()
        private val main = Handler(Looper.getMainLooper())
        // the payload's names (M, A, MatchId ...) are the models' properties with a capital first letter
        private val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create()
        private val types = mapOf(
            "OnMatchInfo" to OnMatchInfo::class.java,
            "OnMarketRate" to OnMarketRate::class.java,
            "OnScore" to OnScoreResponse::class.java,
            "OnSession" to OnSessionResponse::class.java,
            "OnSessionRemove" to OnSessionRemoveResponse::class.java,
            "OnLiveCommentry" to OnLiveCommentry::class.java
        )
    }
}
