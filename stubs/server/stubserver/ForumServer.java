package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the forum server: topics and posts with moderation, likes, reports and title edits;
 * the forum's config; member sign-in; private-message boxes, one message and sending; plain pages
 * for registration and members. JSON over the JDK HttpServer; the data starts from
 * stubs/server/forum.tsv and lives in memory. An action answers {"success":…,"message":…}.
 */
public final class ForumServer {
    public final Map<String, Map<String, Object>> topics = new LinkedHashMap<>();
    public final Map<String, Map<String, Object>> posts = new LinkedHashMap<>();
    public final Map<String, Object> config = new LinkedHashMap<>();
    public final Map<String, String> passwords = new LinkedHashMap<>();
    public final List<Map<String, Object>> messages = new ArrayList<>();
    public final List<String> reports = new ArrayList<>();
    private final byte[] avatar;
    public final String url;

    public ForumServer(int port) throws IOException {
        for (String line : Files.readAllLines(Paths.get("stubs/server/forum.tsv"))) {
            String[] f = line.split("\t");
            if (f[0].equals("topic")) {
                Map<String, Object> topic = StubHttp.map("id", f[1], "title", f[2]);
                for (String state : new String[]{"approved", "deleted", "locked", "sticky", "flagged"}) {
                    topic.put(state, f[3].contains(state));
                }
                topics.put(f[1], topic);
            } else if (f[0].equals("post")) {
                posts.put(f[1], StubHttp.map("id", f[1], "topic", f[2], "title", f[3], "body", f[4],
                        "likeCount", Integer.parseInt(f[5]), "liked", false));
            } else if (f[0].equals("config")) {
                config.put(f[1], f[2]);
            } else if (f[0].equals("member")) {
                passwords.put(f[1], f[2]);
            } else if (f[0].equals("message")) {
                messages.add(StubHttp.map("id", f[1], "box", f[2], "owner", f[3], "author", f[4], "subject", f[5], "body", f[6]));
            }
        }
        avatar = Files.readAllBytes(Paths.get("src/main/res/drawable/ic_account_circle_grey600_48dp.png"));
        url = StubHttp.start(port, this::handle);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> p = StubHttp.params(exchange);
        if (path.equals("/avatar.png")) {
            StubHttp.send(exchange, 200, "image/png", avatar);
        } else if (path.equals("/register") || path.startsWith("/members/")) {
            String title = path.equals("/register") ? "Join the forum" : "Member " + path.substring(9);
            StubHttp.send(exchange, 200, "text/html", ("<html><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/config")) {
            StubHttp.sendJson(exchange, config);
        } else if (path.equals("/topics")) {
            StubHttp.sendJson(exchange, new ArrayList<>(topics.values()));
        } else if (path.equals("/posts")) {
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> post : posts.values()) {
                if (post.get("topic").equals(p.get("topic"))) {
                    found.add(post);
                }
            }
            StubHttp.sendJson(exchange, found);
        } else if (path.equals("/messages") || path.equals("/message")) {
            StubHttp.sendJson(exchange, messages(path, p));
        } else {
            String refusal = act(path, p);
            Map<String, Object> answer = refusal == null ? StubHttp.map("success", true)
                    : StubHttp.map("success", false, "message", refusal);
            if (refusal == null && path.equals("/signin")) {
                answer.put("user", StubHttp.map("name", p.get("user"), "avatar", url + "/avatar.png"));
            }
            StubHttp.sendJson(exchange, answer);
        }
    }

    /** Carries out an action; gives the refusal, or null when it is done. */
    private synchronized String act(String path, Map<String, String> p) {
        Map<String, Object> topic = topics.get(p.get("topic"));
        Map<String, Object> post = posts.get(p.get("post"));
        String text = p.getOrDefault("text", "").trim();
        switch (path) {
            case "/moderate":
                if (topic == null) {
                    return "No such topic";
                }
                String state = p.get("state");
                boolean set = p.get("mode").equals("1");
                if (!topic.containsKey(state) || topic.get(state).equals(set)) {
                    return "Topic is " + (set ? "already " : "not ") + state;
                }
                topic.put(state, set);
                return null;
            case "/like":
            case "/report":
            case "/title":
                if (post == null) {
                    return "No such post";
                }
                if (path.equals("/like")) {
                    if (post.get("liked").equals(true)) {
                        return "You already liked this post";
                    }
                    post.put("liked", true);
                    post.put("likeCount", (Integer) post.get("likeCount") + 1);
                    return null;
                }
                if (text.isEmpty()) {
                    return path.equals("/report") ? "A reason is required" : "A title is required";
                }
                if (path.equals("/report")) {
                    reports.add(post.get("id") + ": " + text);
                } else {
                    post.put("title", text);
                }
                return null;
            case "/signin":
                return p.getOrDefault("password", "").equals(passwords.get(p.get("user"))) ? null : "Wrong user name or password";
            case "/send":
                if (!passwords.containsKey(p.get("user"))) {
                    return "Please sign in";
                }
                if (!passwords.containsKey(p.get("to"))) {
                    return "No such member";
                }
                if (text.isEmpty()) {
                    return "The message is empty";
                }
                messages.add(StubHttp.map("id", String.valueOf(messages.size() + 1), "box", "inbox", "owner", p.get("to"),
                        "author", p.get("user"), "subject", p.getOrDefault("subject", ""), "body", text));
                return null;
            default:
                return "Unknown action";
        }
    }

    /** A page of the signed-in member's box, or one of the member's messages. */
    private synchronized Map<String, Object> messages(String path, Map<String, String> p) {
        if (!passwords.containsKey(p.get("user"))) {
            return StubHttp.map("success", false, "message", "Please sign in");
        }
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> message : messages) {
            if (message.get("owner").equals(p.get("user")) && (path.equals("/message") ? message.get("id").equals(p.get("id"))
                    : message.get("box").equals(p.get("box")))) {
                found.add(message);
            }
        }
        if (path.equals("/message")) {
            return found.isEmpty() ? StubHttp.map("success", false, "message", "No such message")
                    : StubHttp.map("success", true, "data", found.get(0));
        }
        int size = Integer.parseInt(p.get("size"));
        int from = Math.min(found.size(), Integer.parseInt(p.get("page")) * size);
        return StubHttp.map("success", true, "data", found.subList(from, Math.min(found.size(), from + size)));
    }
}
