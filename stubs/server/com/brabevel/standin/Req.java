// Stands in for the app's backend: one request as the stand-in server sees it (host, path, form and query fields).
package com.brabevel.standin;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

public final class Req {

    public final String method;
    public final String host;
    public final String path;
    /** Form fields of a POST body and query fields, by name. */
    public final Map<String, String> fields = new LinkedHashMap<>();

    Req(RecordedRequest request) {
        method = request.getMethod();
        String h = request.getHeader("Host");
        if (h == null) {
            h = request.getHeader(":authority");   // HTTP/2 over TLS
        }
        h = h == null ? "" : h;
        int colon = h.indexOf(':');
        host = colon < 0 ? h : h.substring(0, colon);
        String target = request.getPath() == null ? "/" : request.getPath();
        int q = target.indexOf('?');
        path = q < 0 ? target : target.substring(0, q);
        if (q >= 0) {
            parse(target.substring(q + 1));
        }
        String contentType = request.getHeader("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parse(request.getBody().readUtf8());
        }
    }

    private void parse(String encoded) {
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(decode(name), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public String get(String name) {
        return fields.get(name);
    }

    public String get(String name, String fallback) {
        String value = fields.get(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    public int getInt(String name, int fallback) {
        String value = fields.get(name);
        if (value == null || value.isEmpty()) {
            return fallback;
        }
        try {
            return (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public boolean has(String name) {
        return fields.containsKey(name);
    }
}
