// STAND-IN for the TheMovieDB-style web API, used by the tests and the start command (see the class comment).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * STAND-IN for the TheMovieDB-style v3 web API, which can't be reached here: a small HTTP server on
 * the loopback address for the README's start command and the tests. It answers the endpoints the
 * app calls (configuration, search/tv, tv/{id}, tv/{id}/season/{n}, tv/{id}/season/{n}/episode/{e},
 * tv/{id}/videos, tv/{id}/aggregate_credits) under /3/, and placeholder PNG images under /t/p/
 * (the configuration's image base URL), from the made-up shows of stand-in-shows.json. Every
 * answer is computed from the request: search filters by the query and pages, text follows the
 * language parameter, air dates are days from today. Unknown ids answer 404 and a wrong or missing
 * api_key answers 401, each with the API's error JSON.
 *
 * Start: java -cp &lt;classes, gson, stubs/server/data&gt; stubs.server.StandInApiServer PORT [API_KEY]
 */
public final class StandInApiServer {
    public static final String DEFAULT_API_KEY = "stand-in-key";
    private static final int PAGE_SIZE = 20;
    private static final String NOT_FOUND =
            "{\"status_code\":34,\"status_message\":\"The resource you requested could not be found.\",\"success\":false}";
    private static final String INVALID_KEY =
            "{\"status_code\":7,\"status_message\":\"Invalid API key: You must be granted a valid key.\",\"success\":false}";
    private static final Pattern TV = Pattern.compile(
            "/3/tv/(\\d+)(?:/season/(\\d+)(?:/episode/(\\d+))?|/(videos|aggregate_credits))?/?");

    private final HttpServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
        Thread thread = new Thread(r, "stand-in-api");
        thread.setDaemon(true);
        return thread;
    });
    private final String apiKey;
    private final List<JsonObject> shows = new ArrayList<>();

    /** Binds to 127.0.0.1 on the port (0: a free one); call start() to serve. */
    public StandInApiServer(int port, String apiKey) throws IOException {
        this.apiKey = apiKey;
        try (InputStream in = StandInApiServer.class.getResourceAsStream("/stand-in-shows.json")) {
            if (in == null) {
                throw new IOException("stand-in-shows.json is not on the class path");
            }
            JsonObject data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement show : data.getAsJsonArray("shows")) {
                shows.add(show.getAsJsonObject());
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The API base URL to give the app (system property api.base.url). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/3/";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String key = args.length > 1 ? args[1] : DEFAULT_API_KEY;
        StandInApiServer standIn = new StandInApiServer(port, key);
        standIn.start();
        System.out.println("Stand-in API server: api.base.url=" + standIn.baseUrl() + " api.key=" + key);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if (!"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "application/json", "{\"status_code\":3,\"success\":false}".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/t/p/")) {
                send(exchange, 200, "image/png", placeholderPng(path));
            } else if (!path.startsWith("/3/")) {
                sendJson(exchange, 404, NOT_FOUND);
            } else if (!apiKey.equals(query.get("api_key"))) {
                sendJson(exchange, 401, INVALID_KEY);
            } else {
                JsonElement answer = answer(exchange, path, query);
                if (answer == null) {
                    sendJson(exchange, 404, NOT_FOUND);
                } else {
                    sendJson(exchange, 200, answer.toString());
                }
            }
        } catch (RuntimeException e) {
            sendJson(exchange, 500, "{\"status_code\":11,\"status_message\":\"Internal error: " + e + "\",\"success\":false}");
        } finally {
            exchange.close();
        }
    }

    /** The answer to an API path, or null for 404. */
    private JsonElement answer(HttpExchange exchange, String path, Map<String, String> query) {
        String lang = language(query.get("language"));
        if (path.equals("/3/configuration")) {
            // The image base is built from the request's Host header, and both base URLs are the
            // same http address. The real configuration names a fixed image host and gives an
            // https secure_base_url.
            return configuration("http://" + exchange.getRequestHeaders().getFirst("Host") + "/t/p/");
        }
        if (path.equals("/3/search/tv")) {
            return search(query.get("query"), query.get("page"), lang);
        }
        Matcher m = TV.matcher(path);
        if (!m.matches()) {
            return null;
        }
        JsonObject show = findShow(Long.parseLong(m.group(1)));
        if (show == null) {
            return null;
        }
        if ("videos".equals(m.group(4))) {
            return videos(show, lang);
        }
        if ("aggregate_credits".equals(m.group(4))) {
            return credits(show);
        }
        if (m.group(2) == null) {
            return tvShow(show, lang);
        }
        JsonObject season = findByNumber(show.getAsJsonArray("seasons"), "season_number", Integer.parseInt(m.group(2)));
        if (season == null) {
            return null;
        }
        if (m.group(3) == null) {
            return season(show, season, lang);
        }
        JsonObject episode = findByNumber(season.getAsJsonArray("episodes"), "episode_number", Integer.parseInt(m.group(3)));
        return episode == null ? null : episode(show, season, episode, lang);
    }

    private JsonObject configuration(String imageBase) {
        JsonObject images = new JsonObject();
        images.addProperty("base_url", imageBase);
        images.addProperty("secure_base_url", imageBase);
        images.add("backdrop_sizes", strings("w300", "w780", "w1280", "original"));
        images.add("logo_sizes", strings("w45", "w92", "w154", "w185", "w300", "w500", "original"));
        images.add("poster_sizes", strings("w92", "w154", "w185", "w342", "w500", "w780", "original"));
        images.add("profile_sizes", strings("w45", "w185", "h632", "original"));
        images.add("still_sizes", strings("w92", "w185", "w300", "original"));
        JsonObject answer = new JsonObject();
        answer.add("images", images);
        answer.add("change_keys", strings("air_date", "name", "overview", "images", "season", "videos"));
        return answer;
    }

    /** Shows whose name (in the language or English) or original name holds the query, by popularity. */
    private JsonObject search(String q, String pageParam, String lang) {
        List<JsonObject> found = new ArrayList<>();
        String needle = q == null ? "" : q.trim().toLowerCase(Locale.ROOT);
        for (JsonObject show : shows) {
            if (!needle.isEmpty() && (text(show, "name", lang).toLowerCase(Locale.ROOT).contains(needle)
                    || text(show, "name", "en").toLowerCase(Locale.ROOT).contains(needle)
                    || show.get("original_name").getAsString().toLowerCase(Locale.ROOT).contains(needle))) {
                found.add(show);
            }
        }
        found.sort((a, b) -> Double.compare(b.get("popularity").getAsDouble(), a.get("popularity").getAsDouble()));
        int page = pageParam == null ? 1 : Math.max(1, Integer.parseInt(pageParam));
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            JsonObject show = found.get(i);
            JsonObject item = copy(show, "id", "original_name", "original_language", "origin_country", "poster_path",
                    "backdrop_path", "popularity", "vote_average", "vote_count");
            item.addProperty("name", showName(show, lang));
            item.addProperty("overview", text(show, "overview", lang));
            item.addProperty("first_air_date", firstAirDate(show));
            JsonArray genreIds = new JsonArray();
            for (JsonElement genre : show.getAsJsonArray("genres")) {
                genreIds.add(genre.getAsJsonObject().get("id"));
            }
            item.add("genre_ids", genreIds);
            results.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("page", page);
        answer.add("results", results);
        answer.addProperty("total_results", found.size());
        answer.addProperty("total_pages", (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        return answer;
    }

    private JsonObject tvShow(JsonObject show, String lang) {
        JsonObject answer = copy(show, "id", "original_name", "original_language", "origin_country",
                "episode_run_time", "networks", "created_by", "poster_path", "backdrop_path", "homepage",
                "in_production", "status", "type", "popularity", "vote_average", "vote_count");
        answer.addProperty("name", showName(show, lang));
        answer.addProperty("overview", text(show, "overview", lang));
        answer.addProperty("tagline", text(show, "tagline", lang));
        JsonArray genres = new JsonArray();
        for (JsonElement g : show.getAsJsonArray("genres")) {
            JsonObject genre = new JsonObject();
            genre.add("id", g.getAsJsonObject().get("id"));
            genre.addProperty("name", text(g.getAsJsonObject(), "name", lang));
            genres.add(genre);
        }
        answer.add("genres", genres);
        answer.addProperty("first_air_date", firstAirDate(show));
        JsonArray seasons = new JsonArray();
        int episodeCount = 0;
        String lastAirDate = null;
        for (JsonElement s : show.getAsJsonArray("seasons")) {
            JsonObject season = s.getAsJsonObject();
            JsonObject summary = copy(season, "id", "season_number", "poster_path");
            summary.addProperty("name", text(season, "name", lang));
            summary.addProperty("overview", text(season, "overview", lang));
            JsonArray episodes = season.getAsJsonArray("episodes");
            summary.addProperty("episode_count", episodes.size());
            summary.addProperty("air_date", airDate(episodes.get(0).getAsJsonObject()));
            seasons.add(summary);
            episodeCount += episodes.size();
            for (JsonElement e : episodes) {
                if (e.getAsJsonObject().get("air_offset").getAsInt() <= 0) {
                    lastAirDate = airDate(e.getAsJsonObject());
                }
            }
        }
        answer.add("seasons", seasons);
        answer.addProperty("last_air_date", lastAirDate);
        answer.addProperty("number_of_seasons", seasons.size());
        answer.addProperty("number_of_episodes", episodeCount);
        return answer;
    }

    private JsonObject season(JsonObject show, JsonObject season, String lang) {
        JsonObject answer = copy(season, "id", "season_number", "poster_path");
        answer.addProperty("_id", "stand-in-" + season.get("id").getAsString());
        answer.addProperty("name", text(season, "name", lang));
        answer.addProperty("overview", text(season, "overview", lang));
        JsonArray episodes = new JsonArray();
        for (JsonElement e : season.getAsJsonArray("episodes")) {
            episodes.add(episode(show, season, e.getAsJsonObject(), lang));
        }
        answer.addProperty("air_date", airDate(season.getAsJsonArray("episodes").get(0).getAsJsonObject()));
        answer.add("episodes", episodes);
        return answer;
    }

    private JsonObject episode(JsonObject show, JsonObject season, JsonObject episode, String lang) {
        JsonObject answer = copy(episode, "id", "episode_number", "still_path", "vote_average", "vote_count",
                "production_code");
        answer.add("season_number", season.get("season_number"));
        answer.add("show_id", show.get("id"));
        String name = text(episode, "name", lang);
        answer.addProperty("name", name.isEmpty() ? "Эпизод " + episode.get("episode_number").getAsInt() : name);
        answer.addProperty("overview", text(episode, "overview", lang));
        answer.addProperty("air_date", airDate(episode));
        // the show's director and writer work on every episode, each under an episode credit id
        JsonArray crew = new JsonArray();
        for (JsonElement c : show.getAsJsonArray("crew")) {
            JsonObject member = c.getAsJsonObject();
            JsonObject credit = copy(member, "id", "name", "gender", "department", "popularity", "profile_path");
            credit.addProperty("original_name", member.get("name").getAsString());
            credit.addProperty("known_for_department", member.get("department").getAsString());
            credit.addProperty("job", member.getAsJsonArray("jobs").get(0).getAsJsonObject().get("job").getAsString());
            credit.addProperty("credit_id", "e" + episode.get("id").getAsString() + "-" + member.get("id").getAsString());
            credit.addProperty("adult", false);
            crew.add(credit);
        }
        answer.add("crew", crew);
        JsonArray guests = new JsonArray();
        int order = 0;
        for (JsonElement g : episode.getAsJsonArray("guest_stars")) {
            JsonObject guest = g.getAsJsonObject().deepCopy();
            guest.addProperty("original_name", guest.get("name").getAsString());
            guest.addProperty("credit_id", "g" + episode.get("id").getAsString() + "-" + guest.get("id").getAsString());
            guest.addProperty("known_for_department", "Acting");
            guest.addProperty("order", order++);
            guest.addProperty("adult", false);
            guests.add(guest);
        }
        answer.add("guest_stars", guests);
        return answer;
    }

    /** Videos in the requested language only, as the API answers them. */
    private JsonObject videos(JsonObject show, String lang) {
        JsonArray results = new JsonArray();
        for (JsonElement v : show.getAsJsonArray("videos")) {
            if (lang.equals(v.getAsJsonObject().get("iso_639_1").getAsString())) {
                results.add(v.getAsJsonObject().deepCopy());
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("id", show.get("id"));
        answer.add("results", results);
        return answer;
    }

    private JsonObject credits(JsonObject show) {
        JsonArray cast = new JsonArray();
        int order = 0;
        for (JsonElement c : show.getAsJsonArray("cast")) {
            JsonObject person = person(c.getAsJsonObject(), "roles");
            person.addProperty("known_for_department", "Acting");
            person.addProperty("order", order++);
            cast.add(person);
        }
        JsonArray crew = new JsonArray();
        for (JsonElement c : show.getAsJsonArray("crew")) {
            JsonObject person = person(c.getAsJsonObject(), "jobs");
            person.addProperty("known_for_department", c.getAsJsonObject().get("department").getAsString());
            crew.add(person);
        }
        JsonObject answer = new JsonObject();
        answer.add("id", show.get("id"));
        answer.add("cast", cast);
        answer.add("crew", crew);
        return answer;
    }

    private static JsonObject person(JsonObject source, String creditsKey) {
        JsonObject person = source.deepCopy();
        person.addProperty("original_name", source.get("name").getAsString());
        person.addProperty("adult", false);
        int total = 0;
        for (JsonElement credit : source.getAsJsonArray(creditsKey)) {
            total += credit.getAsJsonObject().get("episode_count").getAsInt();
        }
        person.addProperty("total_episode_count", total);
        return person;
    }

    private JsonObject findShow(long id) {
        for (JsonObject show : shows) {
            if (show.get("id").getAsLong() == id) {
                return show;
            }
        }
        return null;
    }

    private static JsonObject findByNumber(JsonArray items, String key, int number) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get(key).getAsInt() == number) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** A show's name: the language's, or the original name as the API gives when a translation is missing. */
    private static String showName(JsonObject show, String lang) {
        String name = text(show, "name", lang);
        return name.isEmpty() ? show.get("original_name").getAsString() : name;
    }

    /** Text of a per-language field in the language, "" when left out (the API's answer then). */
    private static String text(JsonObject owner, String key, String lang) {
        JsonElement field = owner.get(key);
        if (field == null || !field.isJsonObject() || !field.getAsJsonObject().has(lang)) {
            return "";
        }
        return field.getAsJsonObject().get(lang).getAsString();
    }

    private static String firstAirDate(JsonObject show) {
        JsonObject season = show.getAsJsonArray("seasons").get(0).getAsJsonObject();
        return airDate(season.getAsJsonArray("episodes").get(0).getAsJsonObject());
    }

    private static String airDate(JsonObject episode) {
        return LocalDate.now().plusDays(episode.get("air_offset").getAsLong()).toString();
    }

    private static String language(String param) {
        // Only the first two letters count, so region variants such as pt-BR and pt-PT get the
        // same text, whereas the real API keeps per-region translations.
        return param == null || param.length() < 2 ? "en" : param.substring(0, 2).toLowerCase(Locale.ROOT);
    }

    private static JsonObject copy(JsonObject source, String... keys) {
        JsonObject target = new JsonObject();
        for (String key : keys) {
            if (source.has(key)) {
                target.add(key, source.get(key).deepCopy());
            }
        }
        return target;
    }

    private static JsonArray strings(String... values) {
        JsonArray array = new JsonArray();
        for (String value : values) {
            array.add(value);
        }
        return array;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    /** A plain PNG in a colour taken from the image's path: 2:3 for posters, 16:9 otherwise. */
    private static byte[] placeholderPng(String path) throws IOException {
        boolean portrait = path.contains("poster") || path.contains("season") || path.contains("/p-");
        BufferedImage image = new BufferedImage(portrait ? 40 : 64, portrait ? 60 : 36, BufferedImage.TYPE_INT_RGB);
        Color colour = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.45f, 0.8f);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, colour.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange exchange, int status, String json) throws IOException {
        send(exchange, status, "application/json;charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
