// Stand-in for the maker's promo list server, which can't be had here: a small working replacement
// that answers the home screen's POST (appId=<package id>) with {"url": icon base, "list": apps},
// the catalogue's apps less the one that asked. Its catalogue is a JSON file of the same form:
// {"url": "<icon base address>", "list": [{"id": "<package id>", "nm": "<name>", "ic": "<icon path>"}]}
// It also serves the icons the list names, from a folder, under the path of the catalogue's "url".
package com.dalsalix.promo;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class PromoServer {
    public final HttpServer server;

    /**
     * Serves the catalogue on the loopback address and port of the given address (ads_json), and
     * the files of the icons folder under the path of the catalogue's "url"; others answer 404.
     */
    public PromoServer(String address, JSONObject catalogue, Path icons) throws IOException {
        URI uri = URI.create(address);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(uri.getHost()), uri.getPort()), 0);
        server.createContext(uri.getPath(), exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String appId = "";
            for (String pair : body.split("&")) {
                if (pair.startsWith("appId=")) {
                    appId = URLDecoder.decode(pair.substring(6), "UTF-8");
                }
            }
            JSONArray apps = new JSONArray();
            try {
                JSONArray all = catalogue.getJSONArray("list");
                for (int i = 0; i < all.length(); i++) {
                    if (!appId.equals(all.getJSONObject(i).getString("id"))) {
                        apps.put(all.getJSONObject(i));
                    }
                }
                byte[] answer = new JSONObject().put("url", catalogue.getString("url")).put("list", apps)
                        .toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, answer.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(answer);
                }
            } catch (Exception e) {
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
            }
        });
        server.createContext(URI.create(catalogue.optString("url", "/")).getPath(), exchange -> {
            String iconPath = exchange.getHttpContext().getPath();
            Path icon = icons.resolve(exchange.getRequestURI().getPath().substring(iconPath.length())).normalize();
            if (!icon.startsWith(icons.normalize()) || !Files.isRegularFile(icon)) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] answer = Files.readAllBytes(icon);
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Arguments: the catalogue file, and the address to serve (ads_json in strings.xml). The icons
     * are in the folder "icons" beside the catalogue file.
     */
    public static void main(String[] args) throws Exception {
        Path file = Paths.get(args[0]).toAbsolutePath();
        JSONObject catalogue = new JSONObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        new PromoServer(args[1], catalogue, file.resolveSibling("icons"));
        System.out.println("Promo server on " + args[1]);
    }
}
