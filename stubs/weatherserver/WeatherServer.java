/*
 * Plain stand-in for the HeWeather server: a loopback HTTP server that answers each s6 request from
 * a JSON file, <dir>/<endpoint with '/' as '-'>/<location>.json (one file a reply), or from the files
 * of the city whose basic names that location, and answers status "unknown location" where it has
 * none. A search answers the basic of each city in weather-now whose file name, location, parent
 * city or province contains the query. start() points the "heweather.url" setting at it.
 */
package weatherserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class WeatherServer {
    public static HttpServer start(final File dir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String endpoint = path.substring(path.indexOf("/s6/") + 4).replace('/', '-');
            String location = "";
            for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                if (pair.startsWith("location=")) location = URLDecoder.decode(pair.substring(9), "UTF-8");
            }
            File file = new File(new File(dir, endpoint), location + ".json");
            boolean search = endpoint.equals("search");
            JsonArray found = new JsonArray();
            File[] cities = search || !file.isFile() ? new File(dir, "weather-now").listFiles() : null;
            for (File city : cities == null ? new File[0] : cities) {
                JsonObject basic = JsonParser.parseString(new String(Files.readAllBytes(city.toPath()), StandardCharsets.UTF_8))
                        .getAsJsonObject().getAsJsonArray("HeWeather6").get(0).getAsJsonObject().getAsJsonObject("basic");
                if (basic == null || !basic.has("location")) continue;
                if (!search && basic.get("location").getAsString().equals(location)) file = new File(file.getParentFile(), city.getName());
                String names = city.getName().replace(".json", "");
                for (String key : new String[]{"location", "parent_city", "admin_area"}) {
                    if (basic.has(key)) names += "\n" + basic.get(key).getAsString();
                }
                if (names.contains(location)) found.add(basic);
            }
            byte[] body = search && found.size() > 0
                    ? ("{\"HeWeather6\":[{\"status\":\"ok\",\"basic\":" + found + "}]}").getBytes(StandardCharsets.UTF_8)
                    : !search && file.isFile() ? Files.readAllBytes(file.toPath())
                    : "{\"HeWeather6\":[{\"status\":\"unknown location\"}]}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("heweather.url", "http://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }
}
