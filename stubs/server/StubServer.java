package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stands in for the app's backend, which can't be had: HTTP + JSON on the JDK's HTTP server, with
 * the state in memory (Store). It answers the requests of MoodApi and of the IM service (Routes),
 * prints the verification codes it texts, and serves uploads under /service/upload/, also when the
 * request names another host (the app's ".example" image hosts reach it as an HTTP proxy).
 * Start: java -cp ... server.StubServer [port]
 */
public class StubServer {

    private final HttpServer http;
    private final Store store = new Store();
    private final Gson gson = new Gson();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public Store store() {
        return store;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body;
        int code = 200;
        synchronized (store) {
            if (path.startsWith("/service/upload/")) {
                body = store.files.get(path.substring(15));
                ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
            } else {
                Routes.Route route = Routes.ALL.get(path);
                Object reply;
                try {
                    reply = route == null ? null : route.reply(store, new Params(ex));
                } catch (Routes.Fail f) {
                    reply = Store.map("status", f.status, "msg", f.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply = Store.map("status", 1, "msg", String.valueOf(e));
                }
                body = reply == null ? null : gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            }
        }
        if (body == null) {
            code = 404;
            body = new byte[0];
        }
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server on http://127.0.0.1:" + server.port());
    }
}
