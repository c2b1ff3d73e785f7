// Starts the stand-ins (the push feed and the cricket REST API) on this machine for a start run,
// outside tests: `StubMainKt [apiPort [feedPort]]` (0 or nothing = any free port). Prints the base
// URL, the feed address and the credentials, then serves until killed.
package com.nordero.stubs

fun main(args: Array<String>) {
    val feed = PushFeedStub().apply { start(args.getOrNull(1)?.toInt() ?: 0) }
    val api = CricketApiStub(feed.host, feed.port).apply { start(args.getOrNull(0)?.toInt() ?: 0) }
    println("cricket API stub: ${api.baseUrl()}")
    println("push feed stub:   ${feed.url()} (POST http://${feed.host}:${feed.port}/push relays a frame)")
    println("credentials:      " + api.settings.entries.joinToString { "${it.key}=${it.value}" })
    Runtime.getRuntime().addShutdownHook(Thread { api.shutdown(); feed.shutdown() })
    Thread.currentThread().join()
}
