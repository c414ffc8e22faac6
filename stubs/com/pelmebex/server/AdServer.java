// Stand-in of the ad server, the project's backend, which can't be had here: one JDK-only class.
// It serves the apps, their configs and the positions' ads from a .properties data file (see
// stubs/server/ads.properties), the files beside that file, and records and prints each request.
package com.pelmebex.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdServer implements HttpHandler {
    public final HttpServer http;
    /**
     * Each request's path and query, in the order they came.
     */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final Properties data = new Properties();
    private final File folder;

    /**
     * Starts serving dataFile on localhost; port 0 takes a free one.
     */
    public AdServer(File dataFile, int port) throws IOException {
        try (Reader in = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            data.load(in);
        }
        folder = dataFile.getAbsoluteFile().getParentFile();
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this);
        http.start();
    }

    public String address() {
        return "http://localhost:" + http.getAddress().getPort();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(path + "?" + query);
        System.out.println("ad server: " + path + "?" + query);
        Map<String, String> params = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        String key = data.getProperty("app." + params.get("appId") + ".key");
        byte[] body = new byte[0];
        int status = 200;
        if (path.startsWith("/files/")) {
            File file = new File(folder, new File(path.substring("/files/".length())).getName());
            if (file.isFile()) {
                body = Files.readAllBytes(file.toPath());
            } else {
                status = 404;
            }
        } else if (key == null || !key.equals(params.get("appKey"))) {
            status = 403;
        } else if (path.equals("/config")) {
            body = data.getProperty("app." + params.get("appId") + ".config", "{}").getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/ad")) {
            String ads = data.getProperty("ads." + params.get("posId") + "." + params.get("type"), "[]");
            body = ("{\"ads\":" + ads.replace("{server}", address()) + "}").getBytes(StandardCharsets.UTF_8);
        } else if (!path.equals("/reward")) {
            status = 404;
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * java stubs/com/pelmebex/server/AdServer.java DATA_FILE [PORT]
     */
    public static void main(String[] args) throws IOException {
        AdServer server = new AdServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("ad server on " + server.address());
    }
}
