// Stands in for the app's backend (the API hosts api.vocab.example and api.vocabapp.example over HTTPS, the res and
// static hosts over HTTP): a server in the test JVM, reached through the hosts file and trust store named in
// surefire's argLine, answering from what the app sent and from its own in-memory state (Backend).
package com.brabevel.standin;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.security.KeyStore;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * One stand-in per JVM: HTTPS on 127.0.0.1:443, plain HTTP on 127.0.0.1:80, both dispatching to the same routes.
 * Robolectric loads these classes once per sandbox; a server left by another sandbox is stopped (through a JDK type
 * kept in the system properties) before this one binds the ports.
 */
public final class StandInServer {

    private static final String RUNNING = "standin.server.running";
    private static StandInServer current;
    private static final AutoCloseable closer = StandInServer::stop;

    public final Backend backend = new Backend();
    public final Routes routes = new Routes(backend);
    private final MockWebServer https = new MockWebServer();
    private final MockWebServer http = new MockWebServer();

    private StandInServer() {
        // one INFO line per request otherwise; requests without a route are still reported (Routes)
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        Endpoints.registerAll(routes);
        Dispatcher dispatcher = new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return routes.dispatch(new Req(request));
            }
        };
        https.setDispatcher(dispatcher);
        http.setDispatcher(dispatcher);
    }

    /** Starts the stand-in unless it already runs in this sandbox; returns it. */
    public static synchronized StandInServer start() throws Exception {
        Properties props = System.getProperties();
        Object running = props.get(RUNNING);
        if (current != null && running == closer) {
            return current;
        }
        current = null;
        if (running instanceof AutoCloseable) {
            ((AutoCloseable) running).close();   // another sandbox's server, or a stale one
        }
        StandInServer server = new StandInServer();
        server.https.useHttps(sslContext().getSocketFactory(), false);
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        server.https.start(loopback, 443);
        server.http.start(loopback, 80);
        current = server;
        props.put(RUNNING, closer);
        return server;
    }

    public static synchronized void stop() {
        if (current != null) {
            try { current.https.shutdown(); } catch (Exception ignored) { }
            try { current.http.shutdown(); } catch (Exception ignored) { }
            current = null;
            System.getProperties().remove(RUNNING, closer);
        }
    }

    /** The server side of the PKCS12 file the JVM trusts (made by keytool in the build). */
    static SSLContext sslContext() throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }
}
