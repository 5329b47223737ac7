// Stand-in for the app's news server: serves the categories, news lists, hot news and articles of
// stubs/server/news.json, and each article's image as a PNG of its own colour.
package news;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

public class NewsServer {
    public final JsonObject store;
    final HttpServer server;

    public NewsServer(int port) throws IOException {
        try (FileReader reader = new FileReader("stubs/server/news.json")) {
            store = new Gson().fromJson(reader, JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        JsonObject body = exchange.getRequestMethod().equals("POST")
                ? new Gson().fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class)
                : new JsonObject();
        JsonObject article = path.startsWith("/images/") ? find(base, path.substring(8).replace(".png", ""))
                : path.equals("/news") ? find(base, text(body, "id")) : null;
        JsonObject answer = new JsonObject();
        if (path.equals("/categories")) {
            answer.add("data", store.get("categories"));
            send(exchange, 200, answer);
        } else if (path.equals("/all-news")) {
            JsonArray news = articles(base, text(body, "category_id"), false);
            answer.add("data", news.size() == 0 ? null : news);
            send(exchange, 200, answer);
        } else if (path.equals("/hot-news")) {
            send(exchange, 200, articles(base, text(body, "category_id"), true));
        } else if (path.equals("/news") && article != null) {
            send(exchange, 200, article);
        } else if (path.startsWith("/images/") && article != null) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics graphics = image.getGraphics();
            graphics.setColor(Color.decode(text(article, "color")));
            graphics.fillRect(0, 0, 64, 64);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            send(exchange, 200, png.toByteArray());
        } else {
            answer.addProperty("error", "not found");
            send(exchange, 404, answer);
        }
    }

    /** An empty category id stands for all categories. */
    JsonArray articles(String base, String categoryId, boolean hotOnly) {
        JsonArray found = new JsonArray();
        for (JsonElement element : store.getAsJsonArray("articles")) {
            JsonObject article = element.getAsJsonObject().deepCopy();
            if ((categoryId.isEmpty() || text(article, "category_id").equals(categoryId))
                    && (!hotOnly || article.get("hot").getAsBoolean())) {
                article.addProperty("image", base + "images/" + text(article, "id") + ".png");
                found.add(article);
            }
        }
        return found;
    }

    JsonObject find(String base, String id) {
        for (JsonElement article : articles(base, "", false)) {
            if (text(article.getAsJsonObject(), "id").equals(id)) {
                return article.getAsJsonObject();
            }
        }
        return null;
    }

    static String text(JsonObject object, String name) {
        return object != null && object.has(name) ? object.get(name).getAsString() : "";
    }

    static void send(HttpExchange exchange, int status, Object answer) throws IOException {
        byte[] bytes = answer instanceof byte[] ? (byte[]) answer : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer instanceof byte[] ? "image/png" : "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
