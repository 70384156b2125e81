// Stand-in for the SDK's analytics backend, which can't be had here.
package stubs;

import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.util.*;
import java.util.concurrent.*;

public class AnalyticsServer {
    public final List<String> inits = new CopyOnWriteArrayList<>();
    public final List<String> batches = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public AnalyticsServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String answer = "{}";
            int status = 200;
            if (exchange.getRequestURI().getPath().equals("/events")) {
                System.out.println(body);
                batches.add(body);
            } else if (body.matches("(?s).*\"ak\"\\s*:\\s*\"[^\"]+\".*")) {
                inits.add(body);
                answer = String.format("{\"st\":%d,\"hb\":%d,\"bs\":%d}", Integer.getInteger("st", 30),
                        Integer.getInteger("hb", 60), Integer.getInteger("bs", 10));
            } else {
                status = 400;
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new AnalyticsServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }
}
