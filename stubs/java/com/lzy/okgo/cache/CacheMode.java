/*
 * Stand-in for OkGo (com.lzy.okgo), which no registry serves: the cache mode a request is sent with.
 * No HTTP cache is kept on this machine, so both modes go to the network; the mode is kept on the request.
 */
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Follow the HTTP cache headers of the server. */
    DEFAULT,
    /** Never use a cached answer. */
    NO_CACHE
}
