package `fun`.sandstorm.api

import apiserver.ApiServer

/**
 * The API stand-in on a free port of this machine. The services read their base URL once, when first used, so every
 * test class that may first use them touches this before.
 */
object ApiStandIn {
    /**
     * Port 0 takes a free port; the properties use the port actually bound.
     */
    val server: ApiServer = ApiServer.start(0).also {
        System.setProperty("events.api.url", "http://127.0.0.1:${it.port()}/api/v2/")
        System.setProperty("acme.api.url", "http://127.0.0.1:${it.port()}/api/")
    }
}
