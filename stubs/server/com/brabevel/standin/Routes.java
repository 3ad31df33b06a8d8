// Stands in for the app's backend: the route table. Each endpoint group registers its handlers here by path.
package com.brabevel.standin;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;

public final class Routes {

    /** An answer that needs no signed-in user. */
    public interface Open {
        MockResponse answer(Req req);
    }

    /** An answer for the user whose token the request carries. */
    public interface ForUser {
        MockResponse answer(Req req, User user);
    }

    /** The app's API base URLs (NetConstants.API.BASE, STowordsServiceManager; the refunds' own host in ApiFactory). */
    static final Set<String> API_HOSTS = new HashSet<>(Arrays.asList("api.vocab.example", "api.vocabapp.example",
            "matrix.vocabapp.example"));

    private final Backend backend;
    private final Map<String, Open> api = new HashMap<>();
    private final Map<String, Open> files = new HashMap<>();

    Routes(Backend backend) {
        this.backend = backend;
    }

    public Backend backend() {
        return backend;
    }

    /** An API path answered without a token. */
    public void open(String path, Open handler) {
        api.put(path, handler);
    }

    /** An API path for a signed-in user: a token the stand-in did not issue gets the code the app logs out on. */
    public void user(String path, ForUser handler) {
        api.put(path, req -> {
            User user = backend.userByToken(req.get(Keys.TOKEN));
            if (user == null) {
                return Reply.fail(Reply.TOKEN_INVALID, "token invalid");
            }
            return handler.answer(req, user);
        });
    }

    /** A file on the res / static hosts (or an API path fetched with GET), by path. */
    public void file(String path, Open handler) {
        files.put(path, handler);
    }

    MockResponse dispatch(Req req) {
        if (backend.down) {
            return new MockResponse().setResponseCode(503);
        }
        Open handler = API_HOSTS.contains(req.host) ? api.get(req.path) : null;
        if (handler == null) {
            handler = files.get(req.path);
        }
        if (handler == null) {
            System.err.println("[stand-in] no route for " + req.method + " " + req.host + req.path);
            return Reply.notFound();
        }
        synchronized (backend) {
            return handler.answer(req);
        }
    }
}
