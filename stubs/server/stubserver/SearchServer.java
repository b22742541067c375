package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the podcast directory: the part of the iTunes Search protocol that the app uses
 * (GET /search?term=…&media=podcast&limit=n), over the catalogue in stubs/server/catalogue.tsv, and
 * /artwork.png, the one placeholder image that the catalogue's artwork URLs name.
 */
public final class SearchServer {
    private final List<String[]> catalogue = new ArrayList<>();
    private final byte[] artwork;
    public final String url;

    public SearchServer(int port) throws IOException {
        for (String line : Files.readAllLines(Paths.get("stubs/server/catalogue.tsv"))) {
            catalogue.add(line.split("\t"));
        }
        artwork = Files.readAllBytes(Paths.get("src/main/res/drawable/ic_app_menu_feed.png"));
        url = StubHttp.start(port, this::handle);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/artwork.png")) {
            StubHttp.send(exchange, 200, "image/png", artwork);
        } else if (path.equals("/search")) {
            StubHttp.sendJson(exchange, search(StubHttp.params(exchange)));
        } else {
            StubHttp.send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    private Map<String, Object> search(Map<String, String> params) {
        String term = params.getOrDefault("term", "").trim().toLowerCase(Locale.ROOT);
        int limit = Integer.parseInt(params.getOrDefault("limit", "50"));
        List<Object> results = new ArrayList<>();
        for (String[] entry : catalogue) {
            boolean match = entry[0].toLowerCase(Locale.ROOT).contains(term) || entry[1].toLowerCase(Locale.ROOT).contains(term);
            if (!term.isEmpty() && match && results.size() < limit) {
                results.add(StubHttp.map("collectionName", entry[0], "artistName", entry[1], "feedUrl", entry[2],
                        "artworkUrl100", url + entry[3]));
            }
        }
        return StubHttp.map("resultCount", results.size(), "results", results);
    }
}
