/*
 * Name and value HTTP header that ExHttpClient copies onto its requests.
 */
package com.lemon.http;

public class BasicHeader extends org.apache.http.message.BasicHeader {
    public BasicHeader(String name, String value) {
        super(name, value);
    }
}
