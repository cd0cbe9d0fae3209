// Stand-in for xUtils 2's HttpRequest (the library is not served by any registry): only its
// HttpMethod enum, which HttpUtils.send takes.
package com.lidroid.xutils.http.client;

public final class HttpRequest {

    private HttpRequest() {
    }

    public enum HttpMethod {
        GET, POST
    }
}
