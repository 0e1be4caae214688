/*
 * Stand-in for the maker's backend servers (the mobile-flashtools-bff GraphQL service, the OAuth
 * and account endpoints, terms of service and access/offers), which can't be had here. It does
 * the work for real on in-memory data, on localhost only; the app reaches it through Foundation's
 * baseOdinUrl in its config assets. Sign-in works only for accounts made through sign-up, and the
 * access check always answers no access (unpaid). Signing up accepts the current terms of
 * service; after publishTerms() a user's signed-in calls are refused (403, error code 17) until
 * the user accepts the new terms. Data lives only as long as the server runs.
 *
 * Port: system property or environment variable PREP_SERVER_PORT, default 8790.
 * Remote config (/config/...): PREP_REMOTE_CONFIG, likewise, a JSON object of answers by file
 * name such as {"foundation.json": {...}}; a file it doesn't name answers {}.
 * In-process: StandInServer.start(port) / StandInServer.stop(). Alone: StandInServer.main().
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class StandInServer {

    public static final String PORT_SETTING = "PREP_SERVER_PORT";
    /** A JSON object of remote config answers by file name, e.g. {"foundation.json": {...}}. */
    public static final String REMOTE_CONFIG_SETTING = "PREP_REMOTE_CONFIG";
    private static final int DEFAULT_PORT = 8790;
    private static final long TOKEN_SECONDS = 3600;

    private static StandInServer running;

    private final ServerSocket listener;
    private final Set<Socket> connections = ConcurrentHashMap.newKeySet();

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    // In-memory data, new on each start.
    private final Map<String, User> usersByEmail = new HashMap<>();
    private final Map<String, Token> accessTokens = new HashMap<>();
    private final Map<String, Token> refreshTokens = new HashMap<>();
    private final Map<String, Deck> decks = new LinkedHashMap<>();
    private final Map<String, Map<String, Long>> activityByUser = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private long clock;
    private int latestTos = 1;

    private static final class User {
        String email, password, uuid;
        int acceptedTos;
    }

    private static final class Token {
        User user;
        long expiresAt;
        int refreshCount;
    }

    private static final class Deck {
        String id, title, creatorId, created, updated, originalCreated, originalUpdated, deckType;
        List<Card> cards = new ArrayList<>();
        int numCards;
        String edition;
        boolean confidential;
        boolean _isMyDeck;
        transient int editionNumber;
        transient long changedAt;
    }

    private static final class Card {
        String id, deckId, created, updated;
        JsonElement content;
        String localId, prevCardId;
    }

    /** A failed call: HTTP status and an error code, sent as an error body. */
    private static final class Failure extends Exception {
        final int status;
        final String code;

        Failure(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    public static void main(String[] args) throws IOException {
        start(port());
        System.out.println("Stand-in server on http://localhost:" + port() + "/");
    }

    /** The port from PREP_SERVER_PORT (system property, then environment), else 8790. */
    public static int port() {
        String value = System.getProperty(PORT_SETTING, System.getenv(PORT_SETTING));
        return value == null || value.isEmpty() ? DEFAULT_PORT : Integer.parseInt(value.trim());
    }

    /** Starts the server on localhost with empty data; a running one is stopped first. */
    public static synchronized void start(int port) throws IOException {
        stop();
        running = new StandInServer(new ServerSocket(port, 50, InetAddress.getLoopbackAddress()));
        new Thread(running::accept, "stand-in server").start();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.close();
            running = null;
        }
    }

    private StandInServer(ServerSocket listener) {
        this.listener = listener;
    }

    private void accept() {
        while (!listener.isClosed()) {
            try {
                Socket connection = listener.accept();
                connections.add(connection);
                Thread thread = new Thread(() -> serve(connection), "stand-in connection");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return; // closed by stop()
            }
        }
    }

    private void close() {
        try {
            listener.close();
            for (Socket connection : connections) {
                connection.close();
            }
        } catch (IOException e) {
            // already closed
        }
    }

    // A plain HTTP/1.1 loop rather than the JDK's HttpServer, which refuses a path that starts
    // with "//" as sign-up's does.
    private void serve(Socket connection) {
        try (Socket socket = connection) {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            for (String requestLine; (requestLine = readLine(in)) != null && !requestLine.isEmpty(); ) {
                String[] parts = requestLine.split(" ");
                Map<String, String> headers = new HashMap<>();
                for (String line; (line = readLine(in)) != null && !line.isEmpty(); ) {
                    int colon = line.indexOf(':');
                    headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
                }
                String body = new String(readBody(in, headers), StandardCharsets.UTF_8);
                // Only the path is dispatched on. The query string is cut off and each run of
                // slashes becomes one, so a request line for "//oidc/signup?x=1" is handled as
                // "/oidc/signup". Under the URI standard, by contrast, the query belongs to the
                // request and "//oidc" and "/oidc" are different paths.
                String path = parts[1].split("\\?")[0].replaceAll("/+", "/");
                String[] answer;
                synchronized (this) {
                    answer = handle(parts[0], path, headers.get("access_token"), body);
                }
                byte[] bytes = answer[2].getBytes(StandardCharsets.UTF_8);
                // Every status but 200 goes out with the reason phrase "Error" (a 404 is written
                // as "HTTP/1.1 404 Error") rather than the phrase HTTP lists for that code. HTTP
                // clients go by the number, so the phrase itself carries nothing.
                out.write(("HTTP/1.1 " + answer[0] + (answer[0].equals("200") ? " OK" : " Error") + "\r\n"
                        + "Content-Type: " + answer[1] + "\r\n"
                        + "Content-Length: " + bytes.length + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                out.write(bytes);
                out.flush();
                if ("close".equalsIgnoreCase(headers.get("connection"))) {
                    return;
                }
            }
        } catch (IOException | RuntimeException e) {
            // The client went away or the server stopped.
        } finally {
            connections.remove(connection);
        }
    }

    /** One request: {status, content type, body}. */
    private String[] handle(String method, String path, String accessToken, String body) {
        String json = "application/json; charset=utf-8";
        try {
            String answer;
            if (path.startsWith("/config/")) {
                // Remote config overlay: by file name from the setting PREP_REMOTE_CONFIG, else
                // nothing to change, so the config assets stand.
                answer = remoteConfig(path.substring(path.lastIndexOf('/') + 1));
            } else if (!path.startsWith("/oidc/") && !path.equals("/v1/my") && !path.startsWith("/v1/tos/")
                    && !path.equals("/v1/my/tos") && termsPending(accessToken)) {
                // What TosApiService.isTosRequiredError looks for.
                throw new Failure(403, "17", "The latest terms of service must be accepted");
            } else if (method.equals("POST") && path.equals("/mobile-flashtools-bff/graphql")) {
                answer = graphql(accessToken, body);
            } else if (method.equals("POST") && path.equals("/oidc/token")) {
                answer = token(form(body));
            } else if (method.equals("POST") && path.equals("/oidc/signup")) {
                answer = signUp(form(body));
            } else if (method.equals("GET") && path.equals("/v1/my")) {
                answer = wrap(userInfo(user(accessToken, true)));
            } else if (method.equals("POST") && path.equals("/v1/user/_/forgotpassword")) {
                // No mail can be sent from here; the answer does not tell whether the account
                // exists.
                answer = "{}";
            } else if (method.equals("GET") && path.equals("/v1/tos/_/latest")) {
                answer = wrap(latestTos());
            } else if (method.equals("GET") && path.equals("/v1/tos/1/terms")) {
                return new String[]{"200", "text/html; charset=utf-8", TERMS};
            } else if (method.equals("GET") && path.equals("/v1/tos/1/privacy")) {
                return new String[]{"200", "text/html; charset=utf-8", PRIVACY};
            } else if (method.equals("POST") && path.equals("/v1/my/tos")) {
                user(accessToken, true).acceptedTos = new JsonParser().parse(body).getAsJsonObject().get("tosDocumentId").getAsInt();
                answer = "{}";
            } else if (method.equals("POST") && path.equals("/v1/access/_/details")) {
                user(accessToken, true);
                // No purchases can be made here: no access.
                JsonObject result = new JsonObject();
                result.add("accessInfo", new JsonArray());
                answer = wrap(result);
            } else {
                throw new Failure(404, "not_found", "No such endpoint: " + method + " " + path);
            }
            return new String[]{"200", json, answer};
        } catch (Failure failure) {
            return new String[]{String.valueOf(failure.status), json, errorBody(failure)};
        } catch (RuntimeException e) {
            return new String[]{"400", json, errorBody(new Failure(400, "invalid_request", String.valueOf(e)))};
        }
    }

    /** The remote config answer for one file: its entry in PREP_REMOTE_CONFIG (system property, then environment), else {}. */
    private static String remoteConfig(String file) {
        String setting = System.getProperty(REMOTE_CONFIG_SETTING, System.getenv(REMOTE_CONFIG_SETTING));
        JsonElement answer = setting == null || setting.isEmpty() ? null : new JsonParser().parse(setting).getAsJsonObject().get(file);
        return answer == null ? "{}" : answer.toString();
    }

    // ---- accounts and tokens ----

    private String signUp(Map<String, String> form) throws Failure {
        String email = form.get("email");
        String password = form.get("password");
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            throw new Failure(400, "invalid_request", "E-mail and password are required");
        }
        String key = email.toLowerCase(Locale.ROOT);
        if (usersByEmail.containsKey(key)) {
            throw new Failure(409, "email_in_use", "An account with this e-mail already exists");
        }
        User user = new User();
        user.email = email;
        user.password = password;
        user.uuid = UUID.randomUUID().toString();
        // Signing up accepts the terms the sign-up form links to.
        user.acceptedTos = latestTos;
        usersByEmail.put(key, user);
        return "{}";
    }

    private String token(Map<String, String> form) throws Failure {
        String grantType = String.valueOf(form.get("grant_type"));
        Token token = new Token();
        String refreshToken;
        if (grantType.equals("password")) {
            User user = usersByEmail.get(String.valueOf(form.get("username")).toLowerCase(Locale.ROOT));
            if (user == null || !user.password.equals(form.get("password"))) {
                throw new Failure(400, "invalid_grant", "Wrong e-mail or password");
            }
            token.user = user;
            refreshToken = UUID.randomUUID().toString();
        } else if (grantType.equals("refresh_token")) {
            // The refresh token stays valid, so requests that refresh at the same time all pass.
            refreshToken = String.valueOf(form.get("refresh_token"));
            Token old = refreshTokens.get(refreshToken);
            if (old == null) {
                // An unknown refresh token is answered with the code invalid_refresh_token, where
                // the OAuth 2.0 standard names this case invalid_grant.
                throw new Failure(400, "invalid_refresh_token", "Unknown refresh token");
            }
            token.user = old.user;
            token.refreshCount = old.refreshCount + 1;
        } else {
            throw new Failure(400, "unsupported_grant_type", "Grant type not served here: " + grantType);
        }
        long now = System.currentTimeMillis();
        token.expiresAt = now + TOKEN_SECONDS * 1000;
        String accessToken = UUID.randomUUID().toString();
        accessTokens.put(accessToken, token);
        refreshTokens.put(refreshToken, token);

        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", accessToken);
        answer.addProperty("issued_at", now);
        answer.addProperty("expires_in", TOKEN_SECONDS);
        answer.addProperty("token_type", "Bearer");
        answer.addProperty("refresh_token", refreshToken);
        answer.addProperty("refresh_count", token.refreshCount);
        // id_token holds the bare user uuid rather than the signed JWT that OpenID Connect defines
        // for this field, so a client that checks its signature or reads claims from it gets
        // nothing usable.
        answer.addProperty("id_token", token.user.uuid);
        answer.addProperty("scope", "");
        answer.addProperty("user_id", token.user.uuid);
        answer.addProperty("pelnenix_id", token.user.uuid);
        return answer.toString();
    }

    /** The user of the request's access_token header; null without one when not required. */
    private User user(String accessToken, boolean required) throws Failure {
        if (accessToken == null || accessToken.isEmpty()) {
            if (required) {
                // The 401 answers made here carry no WWW-Authenticate header, which HTTP calls for
                // on a 401.
                throw new Failure(401, "invalid_token", "Sign-in required");
            }
            return null;
        }
        Token token = accessTokens.get(accessToken);
        if (token == null || token.expiresAt < System.currentTimeMillis()) {
            throw new Failure(401, "invalid_token", "Access token is unknown or expired");
        }
        return token.user;
    }

    private JsonObject userInfo(User user) {
        JsonObject info = new JsonObject();
        info.addProperty("email", user.email);
        info.addProperty("firstName", "");
        info.addProperty("lastName", "");
        info.addProperty("nickname", user.email.substring(0, Math.max(0, user.email.indexOf('@'))));
        info.addProperty("flags", "");
        info.addProperty("uuid", user.uuid);
        return info;
    }

    // ---- terms of service ----

    private static final String TERMS = "<h2>Terms of use</h2><p>This local stand-in server keeps"
            + " accounts and decks in memory only, on this machine, for as long as it runs.</p>";
    private static final String PRIVACY = "<h2>Privacy</h2><p>Nothing you enter leaves this"
            + " machine; all of it is gone when the stand-in server stops.</p>";

    /**
     * Publishes new terms of service: until a signed-up user accepts them (POST v1/my/tos), the
     * user's other signed-in calls are refused with 403 and error code 17.
     */
    public static synchronized void publishTerms() {
        synchronized (running) {
            running.latestTos++;
        }
    }

    private boolean termsPending(String accessToken) {
        Token token = accessToken == null ? null : accessTokens.get(accessToken);
        return token != null && token.user.acceptedTos < latestTos;
    }

    private JsonArray latestTos() {
        // The text links are relative, so the app reads them from its own base URL.
        JsonObject document = new JsonObject();
        document.addProperty("id", latestTos);
        document.addProperty("termsUrl", "v1/tos/1/terms");
        document.addProperty("privacyUrl", "v1/tos/1/privacy");
        JsonArray documents = new JsonArray();
        documents.add(document);
        return documents;
    }

    // ---- GraphQL, by operation name ----

    private String graphql(String accessToken, String body) throws Failure {
        JsonObject request = new JsonParser().parse(body).getAsJsonObject();
        // Operations are chosen by operationName alone and the query text is never read. A GraphQL
        // server, unlike this, runs the query document and uses operationName only to pick among
        // the operations in it. The fields a query selects therefore change nothing here: the
        // answer holds every field this code builds.
        String operation = request.has("operationName") ? request.get("operationName").getAsString() : "";
        JsonObject variables = request.has("variables") && request.get("variables").isJsonObject()
                ? request.getAsJsonObject("variables") : new JsonObject();
        User user = user(accessToken, false);
        try {
            JsonElement result;
            switch (operation) {
                case "getUpdatedDeck":
                    result = getUpdatedDeck(user, variables);
                    break;
                case "updateDeck":
                    result = deckJson(updateDeck(signedIn(user), variables.getAsJsonObject("deck")), user);
                    break;
                case "deleteDeckById":
                    result = deleteDeck(signedIn(user), variables.get("id").getAsString());
                    break;
                case "searchDecks":
                    result = searchDecks(variables.get("query").getAsString());
                    break;
                case "userRecentActivity":
                    result = recentActivity(signedIn(user));
                    break;
                case "startStudySession":
                    result = startStudySession(user, variables.getAsJsonObject("session"));
                    break;
                case "endStudySession":
                    result = endStudySession(variables.get("id").getAsString());
                    break;
                default:
                    throw new Failure(400, "UNKNOWN_OPERATION", "Unknown operation: " + operation);
            }
            JsonObject data = new JsonObject();
            // The result is keyed by the operation name, where GraphQL keys data by the name or
            // alias of each top field the query selects. The two agree only when the query's top
            // field is named like its operation.
            data.add(operation, result);
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return GSON.toJson(answer);
        } catch (Failure failure) {
            if (failure.status == 401) {
                throw failure;
            }
            // Other failures go back as GraphQL errors in a 200 answer; BFFAdapter throws them.
            JsonObject error = new JsonObject();
            error.addProperty("message", failure.getMessage());
            // errorType sits at the top level of the error entry, where the GraphQL error format
            // puts such extra information under extensions.
            error.addProperty("errorType", failure.code);
            JsonArray errors = new JsonArray();
            errors.add(error);
            JsonObject answer = new JsonObject();
            answer.add("errors", errors);
            return answer.toString();
        }
    }

    private static User signedIn(User user) throws Failure {
        if (user == null) {
            throw new Failure(401, "invalid_token", "Sign-in required");
        }
        return user;
    }

    private Deck deck(String id) throws Failure {
        Deck deck = decks.get(id);
        if (deck == null) {
            throw new Failure(404, "NOT_FOUND", "No deck with id " + id);
        }
        return deck;
    }

    private JsonObject getUpdatedDeck(User user, JsonObject variables) throws Failure {
        Deck deck = deck(variables.get("id").getAsString());
        // The app takes an up-to-date answer as having no deck, so the deck is always sent whole.
        JsonObject answer = new JsonObject();
        answer.addProperty("isUpToDate", false);
        answer.add("deck", deckJson(deck, user));
        return answer;
    }

    private Deck updateDeck(User user, JsonObject input) throws Failure {
        String now = now();
        Deck deck;
        if (input.has("id")) {
            deck = deck(input.get("id").getAsString());
            if (!user.uuid.equals(deck.creatorId)) {
                throw new Failure(403, "FORBIDDEN", "Only the creator may edit this deck");
            }
        } else {
            deck = new Deck();
            deck.id = UUID.randomUUID().toString();
            deck.creatorId = user.uuid;
            deck.created = now;
            deck.title = "";
            deck.deckType = "FLASHCARD";
            decks.put(deck.id, deck);
        }
        if (input.has("title")) {
            deck.title = input.get("title").getAsString();
        }
        if (input.has("deckType")) {
            deck.deckType = input.get("deckType").getAsString();
        }
        if (input.has("confidential")) {
            deck.confidential = input.get("confidential").getAsBoolean();
        }
        if (input.has("deletedCards")) {
            for (JsonElement deleted : input.getAsJsonArray("deletedCards")) {
                deck.cards.removeIf(card -> card.id.equals(deleted.getAsString()));
            }
        }
        // Each sent card goes after its prevCardId (the first place when it has none); cards
        // sent one after another with the same prevCardId keep the order they were sent in.
        Map<String, String> lastPlacedAfter = new HashMap<>();
        if (input.has("cards")) {
            for (JsonElement element : input.getAsJsonArray("cards")) {
                JsonObject sent = element.getAsJsonObject();
                Card card = null;
                if (sent.has("id") && !sent.get("id").isJsonNull()) {
                    String id = sent.get("id").getAsString();
                    for (Card existing : deck.cards) {
                        if (existing.id.equals(id)) {
                            card = existing;
                        }
                    }
                }
                if (card == null) {
                    card = new Card();
                    card.id = UUID.randomUUID().toString();
                    card.deckId = deck.id;
                    card.created = now;
                } else {
                    deck.cards.remove(card);
                }
                card.updated = now;
                if (sent.has("content") && !sent.get("content").isJsonNull()) {
                    card.content = sent.get("content");
                }
                String anchor = sent.has("prevCardId") && !sent.get("prevCardId").isJsonNull()
                        ? sent.get("prevCardId").getAsString() : "";
                String after = lastPlacedAfter.getOrDefault(anchor, anchor);
                int index = 0;
                for (int i = 0; i < deck.cards.size(); i++) {
                    if (deck.cards.get(i).id.equals(after)) {
                        index = i + 1;
                    }
                }
                deck.cards.add(index, card);
                lastPlacedAfter.put(anchor, card.id);
            }
        }
        String previous = null;
        for (Card card : deck.cards) {
            card.prevCardId = previous;
            previous = card.id;
        }
        deck.numCards = deck.cards.size();
        deck.editionNumber++;
        deck.edition = String.valueOf(deck.editionNumber);
        deck.updated = now;
        deck.changedAt = ++clock;
        touch(user, deck.id);
        return deck;
    }

    private JsonObject deleteDeck(User user, String id) throws Failure {
        Deck deck = deck(id);
        if (!user.uuid.equals(deck.creatorId)) {
            throw new Failure(403, "FORBIDDEN", "Only the creator may delete this deck");
        }
        decks.remove(id);
        JsonObject answer = new JsonObject();
        answer.addProperty("isDeleted", true);
        return answer;
    }

    private JsonObject searchDecks(String query) {
        String[] words = query.toLowerCase(Locale.ROOT).trim().split("\\s+");
        List<Deck> found = new ArrayList<>();
        for (Deck deck : decks.values()) {
            StringBuilder text = new StringBuilder(deck.title);
            for (Card card : deck.cards) {
                text.append('\n').append(cardText(card));
            }
            String haystack = text.toString().toLowerCase(Locale.ROOT);
            boolean matches = true;
            for (String word : words) {
                matches &= haystack.contains(word);
            }
            if (matches) {
                found.add(deck);
            }
        }
        found.sort(Comparator.comparingLong((Deck deck) -> deck.changedAt).reversed());
        return deckList(found);
    }

    /** The text of both sides, without HTML tags. */
    private static String cardText(Card card) {
        StringBuilder text = new StringBuilder();
        if (card.content != null && card.content.isJsonObject()) {
            for (String side : new String[]{"front", "back"}) {
                JsonElement cardSide = card.content.getAsJsonObject().get(side);
                if (cardSide != null && cardSide.isJsonObject()) {
                    JsonElement sideText = cardSide.getAsJsonObject().get("text");
                    if (sideText != null && !sideText.isJsonNull()) {
                        text.append(sideText.getAsString().replaceAll("<[^>]*>", " ")).append('\n');
                    }
                }
            }
        }
        return text.toString();
    }

    private JsonObject recentActivity(User user) {
        Map<String, Long> activity = activityByUser.getOrDefault(user.uuid, new HashMap<>());
        List<Deck> recent = new ArrayList<>();
        for (Deck deck : decks.values()) {
            if (user.uuid.equals(deck.creatorId) || activity.containsKey(deck.id)) {
                recent.add(deck);
            }
        }
        recent.sort(Comparator.comparing((Deck deck) -> activity.getOrDefault(deck.id, 0L)).reversed());
        return deckList(recent);
    }

    private JsonObject startStudySession(User user, JsonObject session) throws Failure {
        Deck deck = deck(session.get("deckId").getAsString());
        String id = UUID.randomUUID().toString();
        sessions.put(id, deck.id);
        if (user != null) {
            touch(user, deck.id);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("id", id);
        answer.addProperty("deckId", deck.id);
        answer.addProperty("sessionSize", session.has("sessionSize") ? session.get("sessionSize").getAsInt() : deck.numCards);
        answer.addProperty("sessionFilter", session.has("sessionFilter") ? session.get("sessionFilter").getAsString() : "ORDERED");
        answer.addProperty("sessionSide", session.has("sessionSide") ? session.get("sessionSide").getAsString() : "FRONT");
        return answer;
    }

    private JsonObject endStudySession(String id) throws Failure {
        String deckId = sessions.remove(id);
        if (deckId == null) {
            throw new Failure(404, "NOT_FOUND", "No open study session with id " + id);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("id", id);
        answer.addProperty("deckId", deckId);
        return answer;
    }

    /** Marks the deck as the user's latest activity. */
    private void touch(User user, String deckId) {
        activityByUser.computeIfAbsent(user.uuid, key -> new HashMap<>()).put(deckId, ++clock);
    }

    private static JsonObject deckJson(Deck deck, User user) {
        deck._isMyDeck = user != null && user.uuid.equals(deck.creatorId);
        return GSON.toJsonTree(deck).getAsJsonObject();
    }

    /** {decks: [DeckMetadata]}: the decks without their cards. */
    private static JsonObject deckList(List<Deck> list) {
        JsonArray metadata = new JsonArray();
        for (Deck deck : list) {
            JsonObject json = GSON.toJsonTree(deck).getAsJsonObject();
            json.remove("cards");
            json.remove("_isMyDeck");
            metadata.add(json);
        }
        JsonObject answer = new JsonObject();
        answer.add("decks", metadata);
        return answer;
    }

    // ---- plumbing ----

    private static String now() {
        return Instant.now().toString();
    }

    private static String wrap(JsonElement result) {
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        return answer.toString();
    }

    /** Both the OAuth form ({error, error_description}) and the REST envelope's errors list. */
    private static String errorBody(Failure failure) {
        JsonObject error = new JsonObject();
        error.addProperty("code", failure.code);
        error.addProperty("message", failure.getMessage());
        error.addProperty("entity", "");
        error.addProperty("reason", failure.code);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject answer = new JsonObject();
        answer.addProperty("error", failure.code);
        answer.addProperty("error_description", failure.getMessage());
        answer.add("errors", errors);
        answer.addProperty("httpCode", failure.status);
        return answer.toString();
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(decode(pair.substring(0, equals)), decode(pair.substring(equals + 1)));
            }
        }
        return form;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A line of the request head, without its line end; null at the end of the stream. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != '\n'; ) {
            if (b < 0) {
                return line.size() == 0 ? null : line.toString("ISO-8859-1");
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString("ISO-8859-1");
    }

    /** The request body, by Content-Length or in chunks. */
    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            for (int size; (size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; ) {
                body.write(readBytes(in, size));
                readLine(in);
            }
            while (!readLine(in).isEmpty()) {
                // trailer lines
            }
        } else if (headers.containsKey("content-length")) {
            body.write(readBytes(in, Integer.parseInt(headers.get("content-length"))));
        }
        return body.toByteArray();
    }

    private static byte[] readBytes(InputStream in, int size) throws IOException {
        byte[] bytes = new byte[size];
        for (int done = 0, read; done < size; done += read) {
            if ((read = in.read(bytes, done, size - done)) < 0) {
                throw new IOException("request body cut short");
            }
        }
        return bytes;
    }
}
