// Stand-in for the push feed (live rates, scores, sessions, commentary), for tests and the start run.
// An okhttp3 MockWebServer: any GET (e.g. /feed) is upgraded to a WebSocket and the socket is
// remembered; send(frame), or an HTTP POST /push whose body is the frame, relays that text frame to
// every connected client. Frames look like {"C":"id","M":[{"H":"hub","M":"OnMarketRate","A":[...]}]};
// the stub never parses them.
package com.nordero.stubs

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.util.concurrent.ConcurrentHashMap

class PushFeedStub {
    private val server = MockWebServer()
    private val sockets: MutableSet<WebSocket> = ConcurrentHashMap.newKeySet()

    private val listener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) { sockets.add(webSocket) }
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            sockets.remove(webSocket); webSocket.close(1000, null)
        }
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) { sockets.remove(webSocket) }
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) { sockets.remove(webSocket) }
    }

    /** Host and port to hand to clients (the cricket API stub puts them in auth.push_servers). */
    val host: String get() = server.hostName
    val port: Int get() = server.port

    fun start(port: Int = 0) {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.method == "POST" && request.path?.startsWith("/push") == true) {
                    val n = send(request.body.readUtf8())
                    MockResponse().setHeader("Content-Type", "application/json").setBody("{\"relayed\":$n}")
                } else {
                    MockResponse().withWebSocketUpgrade(listener)
                }
        }
        server.start(port)
    }

    /** The ws:// URL of the feed, e.g. for a client that is not told host and port. */
    fun url(): String = "ws://$host:$port/feed"

    /** Relays one text frame to every connected client; returns how many it was sent to. */
    fun send(frame: String): Int = sockets.count { it.send(frame) }

    /** Connected WebSocket clients. */
    fun clients(): Int = sockets.size

    fun shutdown() {
        sockets.forEach { it.close(1001, "feed stopped") }
        sockets.clear()
        server.shutdown()
    }
}
