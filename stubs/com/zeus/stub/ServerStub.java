// Stand-in for the SDK's own server, on 127.0.0.1: /order registers an order and answers its id, /paid marks it
// paid, /redeem answers the product id of a code in the codes file (each code once), /analytics keeps each event.
package com.zeus.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.zeus.core.http.ServerRequest;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ServerStub implements HttpHandler {

    private final Map<String, String> mOrders = new ConcurrentHashMap<String, String>();
    public final Set<String> paid = ConcurrentHashMap.newKeySet();
    public final List<String> events = new CopyOnWriteArrayList<String>();
    private final Properties mCodes = new Properties();
    private final HttpServer mServer;

    public ServerStub(int port, String codesFile) throws IOException {
        try (InputStream in = new FileInputStream(codesFile)) {
            mCodes.load(in);
        }
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/", this);
        mServer.start();
    }

    public String url() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String body = ServerRequest.read(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath();
        String answer = "ok";
        if ("/order".equals(path)) {
            answer = UUID.randomUUID().toString();
            mOrders.put(answer, body);
        } else if ("/paid".equals(path) && mOrders.containsKey(body)) {
            paid.add(body);
        } else if ("/redeem".equals(path)) {
            answer = (String) mCodes.remove(body);
        } else if ("/analytics".equals(path)) {
            events.add(body);
        } else {
            answer = null;
        }
        byte[] bytes = (answer == null ? "不存在或已使用" : answer).getBytes("UTF-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
