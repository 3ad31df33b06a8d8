/*
 * Thin wrapper over one OkHttp Response that exposes headers, status and the body as text, bytes,
 * stream, file or fastjson objects. The body can be consumed only once, so callers pick one of
 * body, bytes, inputStream, toFile, toOutput, toJson or toJsonObject per response. toFile and
 * toOutput close the body themselves.
 */
package com.brabevel.upschool.utils.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.Response;

import org.apache.commons.io.IOUtils;

public class HttpResponse {
    private Response response;

    public Response getOrigin() {
        return response;
    }

    public HttpResponse(Response response) {
        this.response = response;
    }

    public String header(String name) {
        return response.header(name);
    }

    public List<String> headers(String name) {
        return response.headers(name);
    }

    public boolean isOk() {
        // True for status codes 200 to 299.
        return response.isSuccessful();
    }

    public String body() throws IOException {
        // Reads the whole body into memory and closes it; the charset comes from Content-Type,
        // defaulting to UTF-8.
        return response.body().string();
    }

    public InputStream inputStream() {
        return response.body().byteStream();
    }

    public byte[] bytes() throws IOException {
        return response.body().bytes();
    }

    public void toFile(File file) throws IOException {
        // Missing parent directories are created first; if that fails, opening the stream on the
        // next line throws.
        file.getParentFile().mkdirs();
        FileOutputStream output = new FileOutputStream(file);
        try {
            IOUtils.copy(inputStream(), output);
        } finally {
            // Both the file stream and the response body are closed even when copying throws.
            IOUtils.closeQuietly(output);
            response.body().close();
        }
    }

    /**
     * The caller's stream is left open; only the response body is closed.
     */
    public void toOutput(OutputStream outputStream) throws IOException {
        try {
            IOUtils.copy(inputStream(), outputStream);
        } finally {
            response.body().close();
        }
    }

    public <T> T toJson(Class<T> clazz) throws IOException {
        // The full body text is read, then parsed by fastjson into the given class.
        return JSON.parseObject(body(), clazz);
    }

    public JSONObject toJsonObject() throws IOException {
        return JSON.parseObject(body());
    }
}
