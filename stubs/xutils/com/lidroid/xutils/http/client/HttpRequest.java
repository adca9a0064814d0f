/*
 * Stand-in for xUtils 2's HttpRequest, which no registry serves: the method that the app sends.
 */
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod {
        POST
    }
}
