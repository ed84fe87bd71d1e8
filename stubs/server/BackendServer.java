/*
 * Stand-in for the backend of the app and of its ad SDK, which can't be had: one small HTTP server
 * on 127.0.0.1 (plain JDK) that answers from the data file stubs/server/data.json.
 *
 * The hosts, endpoint names and most keys are hidden (blank) in the code, so the server tells the
 * requests apart by what they carry:
 *   - a gzip body: the SDK's stat upload; it is recorded and answered with an empty success;
 *   - a path named in the data's "paths": that answer, in the app's envelope;
 *   - a JSON body whose SDK data (under the blank key) asks, under the blank key, for a position of
 *     data["area-sdk2"].contents (or the hot-word page's of data["area-push"].contents): that content
 *     or scene config in the SDK's envelope;
 *   - a JSON body under the blank key (how NetSeverUtils wraps the SDK's data): the SDK's envelope
 *     {"": data.sdk}; the SDK's callers each parse their own fields out of data.sdk (activation,
 *     attribution, review status);
 *   - another JSON body (the app's, whose parameters ride under one named key): the app's envelope,
 *     success flag under the blank key, the payload under "data" (ResponseBean's field) and under
 *     the key that the request used for its parameters; the payload is data.app with the "app"
 *     members of the areas' data (the start's: the activation switch under the blank key);
 *   - any other body: the protobuf position-config request (AdConfigRequest); the answer is the
 *     NetProtobuf envelope (code 1, msg 2, data 3) around AdConfigResp, encoded from
 *     data.positionConfigs[position] with the field numbers of data.protobuf (a message's fields
 *     are numbered from 1 in the order listed there; "name:Message" is a nested message; a string,
 *     whole number, boolean or decimal number is written as string, varint, varint or double);
 *   - no body: the SDK's (its URLs end in a timestamp) or else the app's envelope.
 *   - area sdk1: the path withdraw/ (the SDK's withdraw): the SDK's envelope around data["area-sdk1"].withdraw,
 *     with the status 1 that accepts it;
 *   - area sdk1: an SDK request with no parameters ({"": {}}, the Alipay login's sign request among them):
 *     the SDK's envelope (below), whose data also carries under the blank key the login's sign,
 *     data["area-sdk1"].aliLoginSign gzipped and in Base64;
 *   - area wx: a path under sns/ (WeChat's API: the login's token and user): that answer of data["area-wx"];
 *   - a path under media/: that file of the data file's folder (the themes' videos and images);
 *   - the app's request for a page of themes (its parameters carry categoryId, or its path is the
 *     wallpaper list's) or for the categories (the root path, one parameter: the page type): see
 *     themes(); the answer comes in the app's envelope.
 *   - area ring: the ringtone and wallpaper categories and their pages, from data["area-ring"]: see ring().
 *   - the app's request for the new-user guide's config (the path guide/configs, an empty parameter
 *     object; the app's other blank-path requests read an object): see guideConfigs();
 *   - area sdk1: a request that accepts XHTML (a browser's) is one of the SDK's web pages, which can't be had: the
 *     plain page data["area-sdk1"].page, which calls the JS bridge of the page's container; the SDK's
 *     envelope also carries the fields of data["area-sdk1"].sdk (the account's coins, withdraw and
 *     sign-in answers, by the Java names the callers parse); a body encrypted as the encode stand-in
 *     does (stubs/native/encode_stub.c) is the SDK's secure request (coins, purchase): answered with
 *     data["area-sdk1"].secure, encrypted the same way, in the secure envelope. The billing stand-in
 *     answers every order as not paid.
 * An unknown position gets code 1.
 *
 * Run:   java stubs/server/BackendServer.java [port [data file]]   (from the project's top folder;
 *        port 8090 by default, 0 = any free port), then start the app with
 *        -Dscenead.host=http://127.0.0.1:<port>/ -Dapp.host=http://127.0.0.1:<port>/ -Dwx.host=http://127.0.0.1:<port>/
 * Tests: BackendServer.start() starts it once, sets the host settings and returns the port;
 *        BackendServer.received(kind) lists what it received of one kind: the body of "stat"
 *        (unzipped), "sdk", "withdraw" and "app" requests, the position asked by "position-config" ones.
 */
package standin.server;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class BackendServer {

    private static final String DEFAULT_DATA = "stubs/server/data.json";

    private static BackendServer shared;

    private final Map<String, Object> data;

    private final java.nio.file.Path dataFolder;

    private final ServerSocket server;

    private final List<String[]> received = Collections.synchronizedList(new ArrayList<>());

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : "8090");
        BackendServer server = new BackendServer(args.length > 1 ? args[1] : DEFAULT_DATA, port);
        System.out.println("backend stand-in: -Dscenead.host=" + server.url() + " -Dapp.host=" + server.url() + " -Dwx.host=" + server.url());
        Thread.currentThread().join();
    }

    /** Starts the server once (data file: system property backend.data, else stubs/server/data.json), points the hosts at it, returns its port. */
    public static synchronized int start() {
        try {
            if (shared == null) {
                shared = new BackendServer(System.getProperty("backend.data", DEFAULT_DATA), 0);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty("scenead.host", shared.url());
        System.setProperty("app.host", shared.url());
        System.setProperty("wx.host", shared.url());
        return shared.server.getLocalPort();
    }

    /** The bodies of the requests of one kind that the started server received, oldest first. */
    public static List<String> received(String kind) {
        List<String> bodies = new ArrayList<>();
        synchronized (shared.received) {
            for (String[] request : shared.received) {
                if (request[0].equals(kind)) {
                    bodies.add(request[1]);
                }
            }
        }
        return bodies;
    }

    @SuppressWarnings("unchecked")
    private BackendServer(String dataFile, int port) throws IOException {
        data = (Map<String, Object>) new Json(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).value();
        dataFolder = Paths.get(dataFile).toAbsolutePath().getParent();
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        daemon(() -> {
            while (true) {
                try {
                    Socket socket = server.accept();
                    daemon(() -> serve(socket));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    private static void daemon(Runnable task) {
        Thread thread = new Thread(task, "backend-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * One HTTP/1.1 exchange per connection, read by hand: the clients send headers with a blank
     * (hidden) name, which the JDK's own HTTP server refuses.
     */
    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            String[] requestLine = line(in).split(" ");
            int length = 0;
            boolean page = false;
            for (String header = line(in); !header.isEmpty(); header = line(in)) {
                page |= header.toLowerCase().startsWith("accept:") && header.contains("application/xhtml+xml");
                if (header.toLowerCase().startsWith("content-length:")) {
                    length = Integer.parseInt(header.substring(15).trim());
                }
            }
            if (page) {
                sdk1Page(s.getOutputStream());
                return;
            }
            Object answer;
            try {
                answer = handle(requestLine[0], URI.create(requestLine[1]).getPath().substring(1), in.readNBytes(length));
            } catch (RuntimeException e) {
                e.printStackTrace();
                s.getOutputStream().write("HTTP/1.1 500 Server Error\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.UTF_8));
                return;
            }
            boolean json = !(answer instanceof byte[]);
            byte[] out = json ? Json.write(answer).getBytes(StandardCharsets.UTF_8) : (byte[]) answer;
            String type = json ? "application/json" : requestLine[1].startsWith("/media/")
                    ? java.net.URLConnection.guessContentTypeFromName(requestLine[1]) : "application/x-protobuf";
            OutputStream response = s.getOutputStream();
            response.write(("HTTP/1.1 200 OK\r\nContent-Type: " + type + "\r\nContent-Length: " + out.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            response.write(out);
            response.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static String line(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }

    private String url() {
        return "http://127.0.0.1:" + server.getLocalPort() + "/";
    }

    @SuppressWarnings("unchecked")
    /** The answer: a JSON value, or the bytes of a protobuf message. */
    private Object handle(String method, String path, byte[] body) throws IOException {
        boolean gzip = body.length > 1 && (body[0] & 0xff) == 0x1f && (body[1] & 0xff) == 0x8b;
        if (gzip) {
            body = new GZIPInputStream(new ByteArrayInputStream(body)).readAllBytes();
        }
        String text = new String(body, StandardCharsets.UTF_8);
        Object json = Json.parseOrNull(text);
        Map<String, Object> paths = (Map<String, Object>) data.get("paths");
        String kind;
        Object answer;
        if (path.startsWith("media/")) {
            kind = "media";
            answer = Files.readAllBytes(dataFolder.resolve(path).normalize());
        } else if (gzip) {
            kind = "stat";
            answer = Collections.singletonMap("", new LinkedHashMap<>());
        } else if (path.startsWith("sns/")) {
            kind = "wx";
            answer = ((Map<String, Object>) data.get("area-wx")).get(path);
        } else if (path.startsWith("withdraw/")) {
            kind = "withdraw";
            answer = Map.of("", ((Map<String, Object>) data.get("area-sdk1")).get("withdraw"), "status", 1);
        } else if (paths.containsKey(path)) {
            kind = "app";
            answer = appAnswer(paths.get(path), json);
        } else if (content(json) != null) {
            kind = "content";
            answer = Collections.singletonMap("", content(json));
        } else if (pushContent(json) != null) {
            kind = "content";
            answer = Collections.singletonMap("", pushContent(json));
        } else if (json instanceof Map ? ((Map<?, ?>) json).containsKey("") : body.length == 0 && path.matches(".*\\d{13}")) {
            kind = "sdk";
            Map<String, Object> fields = sdk1Fields(data.get("sdk"));
            if (Map.of("", Map.of()).equals(json)) {
                fields.put("", aliLoginSign());
            }
            answer = Collections.singletonMap("", fields);
        } else if ((answer = ring(path, json)) != null) {
            kind = "app";
        } else if ((answer = themes(path, json)) != null) {
            kind = "app";
        } else if ((answer = guideConfigs(path, json)) != null) {
            kind = "app";
        } else if (json instanceof Map || body.length == 0) {
            kind = "app";
            answer = appAnswer(appPayload(), json);
        } else if ((answer = sdk1Secure(text)) != null) {
            kind = "secure";
            text = sdk1Decrypt(text);
        } else {
            kind = "position-config";
            text = Protobuf.readString(body, field("AdConfigRequest", "position"));
            answer = positionConfig(text);
        }
        received.add(new String[]{kind, text});
        System.out.println("backend stand-in: " + method + " /" + path + " -> " + kind);
        return answer;
    }

    /** The payload of an app request that nothing tells apart: "app", with the "app" members of the areas' data. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> appPayload() {
        Map<String, Object> payload = new LinkedHashMap<>((Map<String, Object>) data.get("app"));
        data.forEach((key, area) -> {
            if (key.startsWith("area-") && ((Map<String, Object>) area).get("app") instanceof Map) {
                payload.putAll((Map<String, Object>) ((Map<String, Object>) area).get("app"));
            }
        });
        return payload;
    }

    /** area sdk2: the config of a content or scene position of the content SDK, asked by its id under the blank key of the SDK's data; null for another request. */
    @SuppressWarnings("unchecked")
    private Object content(Object json) {
        Object asked = json instanceof Map ? ((Map<String, Object>) json).get("") : null;
        Object id = asked instanceof Map ? ((Map<String, Object>) asked).get("") : null;
        return id instanceof String ? ((Map<String, Object>) ((Map<String, Object>) data.get("area-sdk2")).get("contents")).get(id) : null;
    }

    /** area push: the config of the hot-word page's news position, asked as the content SDK asks (see content). */
    @SuppressWarnings("unchecked")
    private Object pushContent(Object json) {
        Object asked = json instanceof Map ? ((Map<String, Object>) json).get("") : null;
        Object id = asked instanceof Map ? ((Map<String, Object>) asked).get("") : null;
        return id instanceof String ? ((Map<String, Object>) ((Map<String, Object>) data.get("area-push")).get("contents")).get(id) : null;
    }

    /** area sdk1: the SDK's web page, the plain page of the data. */
    @SuppressWarnings("unchecked")
    private void sdk1Page(OutputStream out) throws IOException {
        byte[] page = ((String) ((Map<String, Object>) data.get("area-sdk1")).get("page")).getBytes(StandardCharsets.UTF_8);
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: text/html; charset=utf-8\r\nContent-Length: " + page.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(page);
        out.flush();
    }

    /** area sdk1: the SDK's data with the fields of data["area-sdk1"].sdk. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> sdk1Fields(Object sdk) {
        Map<String, Object> fields = new LinkedHashMap<>((Map<String, Object>) sdk);
        fields.putAll((Map<String, Object>) ((Map<String, Object>) data.get("area-sdk1")).get("sdk"));
        return fields;
    }

    /** area sdk1: the Alipay login's sign, data["area-sdk1"].aliLoginSign gzipped and in Base64. */
    private String aliLoginSign() throws IOException {
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream zip = new GZIPOutputStream(zipped)) {
            zip.write(((String) ((Map<?, ?>) data.get("area-sdk1")).get("aliLoginSign")).getBytes(StandardCharsets.UTF_8));
        }
        return java.util.Base64.getEncoder().encodeToString(zipped.toByteArray());
    }

    /** area sdk1: the answer to a secure request (a JSON body encrypted by the encode stand-in), encrypted the same way; null for another body. */
    @SuppressWarnings("unchecked")
    private byte[] sdk1Secure(String body) {
        String request = sdk1Decrypt(body);
        if (request == null || !(Json.parseOrNull(request) instanceof Map)) {
            return null;
        }
        String secure = Json.write(((Map<String, Object>) data.get("area-sdk1")).get("secure"));
        byte[] answer = sdk1Xor(Json.write(Collections.singletonMap("", secure)).getBytes(StandardCharsets.UTF_8));
        return java.util.Base64.getEncoder().encode(answer);
    }

    /** The encode stand-in's cipher: Base64 of the text XOR-ed with its key; null for a text that is not Base64. */
    private static String sdk1Decrypt(String text) {
        try {
            return new String(sdk1Xor(java.util.Base64.getDecoder().decode(text.trim())), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static byte[] sdk1Xor(byte[] bytes) {
        byte[] key = "scenead-encode-stub".getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= key[i % key.length];
        }
        return bytes;
    }

    /** The app's envelope: success under the blank key, the payload under "data" and under the key of the request's parameters. */
    private static Map<String, Object> appAnswer(Object payload, Object request) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("", true);
        answer.put("data", payload);
        if (request instanceof Map) {
            for (Object key : ((Map<?, ?>) request).keySet()) {
                answer.put((String) key, payload);
            }
        }
        return answer;
    }

    /**
     * The app's theme requests (data "area-t1"), in the app's envelope; null for any other request.
     * A page of themes: those of the asked categoryId (all of them when it is absent or below 0),
     * page pageNum (the first when absent or below 1) of pageSize (18 when absent) as ThemeList's
     * {records, current, total, pages}, URL-encoded and encrypted as EncodeUtils.decryptByPublic
     * reads it (stubs/native/encode_stub.c). The categories: those whose type is the asked page type
     * (under the blank key, or under "type" as the wallpaper tabs ask).
     * A media/ path in the data is answered with this server's own address before it.
     */
    @SuppressWarnings("unchecked")
    private Object themes(String path, Object request) {
        Map<String, Object> params = null;
        if (request instanceof Map && !((Map<?, ?>) request).containsKey("")) {
            for (Object value : ((Map<?, ?>) request).values()) {
                params = value instanceof Map ? (Map<String, Object>) value : params;
            }
        }
        Map<String, Object> area = (Map<String, Object>) data.get("area-t1");
        if (params != null && (params.containsKey("categoryId") || path.contains("lazyWallPaper/new/"))) {
            long category = number(params.get("categoryId"), -1);
            long size = Math.max(1, number(params.get("pageSize"), 18));
            long page = Math.max(1, number(params.get("pageNum"), 1));
            List<Object> themes = new ArrayList<>();
            for (Object theme : withVariant(area, "themes")) {
                if (category < 0 || number(((Map<String, Object>) theme).get("categoryId"), 0) == category) {
                    themes.add(theme);
                }
            }
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("records", themes.subList((int) Math.min(themes.size(), (page - 1) * size), (int) Math.min(themes.size(), page * size)));
            list.put("current", page);
            list.put("total", (long) themes.size());
            list.put("pages", (themes.size() + size - 1) / size);
            String text = java.net.URLEncoder.encode(Json.write(list).replace("\"media/", "\"" + url() + "media/"), StandardCharsets.UTF_8);
            byte[] key = "scenead-encode-stub".getBytes(StandardCharsets.UTF_8);
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] ^= key[i % key.length];
            }
            return appAnswer(java.util.Base64.getEncoder().encodeToString(bytes), request);
        }
        if (params != null && path.isEmpty() && params.size() == 1 && (params.containsKey("") || params.containsKey("type"))) {
            List<Object> categories = new ArrayList<>();
            for (Object category : withVariant(area, "categories")) {
                if (number(((Map<String, Object>) category).get("type"), 0) == number(params.values().iterator().next(), 0)) {
                    categories.add(new Json(Json.write(category).replace("\"media/", "\"" + url() + "media/")).value());
                }
            }
            return appAnswer(categories, request);
        }
        return null;
    }

    /**
     * area ring: the ringtone and wallpaper requests, answered from data["area-ring"] as themes()
     * answers the themes; null for any other request. The categories of a page type (asked on the
     * root path under the blank key, or under "type" by the wallpaper tabs) when the area has some of
     * that type; a page of items (pageNum, pageSize, 18 when absent) of an asked categoryId of the area.
     */
    @SuppressWarnings("unchecked")
    private Object ring(String path, Object request) {
        Map<String, Object> params = null;
        if (request instanceof Map && !((Map<?, ?>) request).containsKey("")) {
            for (Object value : ((Map<?, ?>) request).values()) {
                params = value instanceof Map ? (Map<String, Object>) value : params;
            }
        }
        if (params == null) {
            return null;
        }
        Map<String, Object> area = (Map<String, Object>) data.get("area-ring");
        List<Object> categories = new ArrayList<>();
        boolean asksType = path.isEmpty() && params.size() == 1 && (params.containsKey("") || params.containsKey("type"));
        for (Object category : (List<Object>) area.get("categories")) {
            Map<String, Object> one = (Map<String, Object>) category;
            if (asksType ? number(one.get("type"), 0) == number(params.values().iterator().next(), -1)
                    : number(one.get("id"), 0) == number(params.get("categoryId"), -1)) {
                categories.add(one);
            }
        }
        if (categories.isEmpty()) {
            return null;
        }
        if (asksType) {
            return appAnswer(categories, request);
        }
        long size = Math.max(1, number(params.get("pageSize"), 18));
        long page = Math.max(1, number(params.get("pageNum"), 1));
        List<Object> items = new ArrayList<>();
        for (Object item : (List<Object>) area.get("items")) {
            if (number(((Map<String, Object>) item).get("categoryId"), 0) == number(params.get("categoryId"), -1)) {
                items.add(item);
            }
        }
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("records", items.subList((int) Math.min(items.size(), (page - 1) * size), (int) Math.min(items.size(), page * size)));
        list.put("current", page);
        list.put("total", (long) items.size());
        list.put("pages", (items.size() + size - 1) / size);
        String text = java.net.URLEncoder.encode(Json.write(list).replace("\"media/", "\"" + url() + "media/"), StandardCharsets.UTF_8);
        return appAnswer(java.util.Base64.getEncoder().encodeToString(sdk1Xor(text.getBytes(StandardCharsets.UTF_8))), request);
    }

    /**
     * area variant: the list of data["area-t1"] together with that of data["area-variant"] (the
     * template pages' categories and their themes): its categories come first, so that t1's stay
     * the last ones of the page type, its themes after t1's.
     */
    @SuppressWarnings("unchecked")
    private List<Object> withVariant(Map<String, Object> area, String key) {
        List<Object> list = new ArrayList<>((List<Object>) area.get(key));
        List<Object> variant = (List<Object>) ((Map<String, Object>) data.get("area-variant")).get(key);
        list.addAll(key.equals("categories") ? 0 : list.size(), variant);
        return list;
    }

    /**
     * The new-user guide's config (data "area-guide"), in the app's envelope: the app asks for it at the
     * root path with no parameters (an empty parameter object); null for any other request.
     */
    @SuppressWarnings("unchecked")
    private Object guideConfigs(String path, Object request) {
        if (!path.equals("guide/configs") || !(request instanceof Map) || ((Map<?, ?>) request).size() != 1) {
            return null;
        }
        Object params = ((Map<?, ?>) request).values().iterator().next();
        if (!(params instanceof Map) || !((Map<?, ?>) params).isEmpty() || ((Map<?, ?>) request).containsKey("")) {
            return null;
        }
        return appAnswer(((Map<String, Object>) data.get("area-guide")).get("configs"), request);
    }

    private static long number(Object value, long absent) {
        return value instanceof Number ? ((Number) value).longValue() : absent;
    }

    @SuppressWarnings("unchecked")
    private byte[] positionConfig(String position) {
        Object config = ((Map<String, Object>) data.get("positionConfigs")).get(position);
        Protobuf envelope = new Protobuf();
        if (config == null) {
            envelope.varint(1, 1).string(2, "no position config for \"" + position + "\"");
        } else {
            envelope.bytes(3, message((Map<String, Object>) config, "AdConfigResp").out.toByteArray());
        }
        return envelope.out.toByteArray();
    }

    @SuppressWarnings("unchecked")
    private Protobuf message(Map<String, Object> value, String type) {
        Protobuf message = new Protobuf();
        List<Object> fields = (List<Object>) ((Map<String, Object>) data.get("protobuf")).get(type);
        for (int i = 0; i < fields.size(); i++) {
            String[] field = ((String) fields.get(i)).split(":");
            Object item = value.get(field[0]);
            for (Object one : item instanceof List ? (List<Object>) item : Collections.singletonList(item)) {
                if (one instanceof Map) {
                    message.bytes(i + 1, message((Map<String, Object>) one, field[1]).out.toByteArray());
                } else if (one instanceof String) {
                    message.string(i + 1, (String) one);
                } else if (one instanceof Boolean) {
                    message.varint(i + 1, (Boolean) one ? 1 : 0);
                } else if (one instanceof Long) {
                    message.varint(i + 1, (Long) one);
                } else if (one instanceof Double) {
                    message.fixed64(i + 1, Double.doubleToLongBits((Double) one));
                }
            }
        }
        return message;
    }

    @SuppressWarnings("unchecked")
    private int field(String type, String name) {
        return ((List<Object>) ((Map<String, Object>) data.get("protobuf")).get(type)).indexOf(name) + 1;
    }

    /** Protocol buffers wire format: the few field kinds the messages use. */
    private static final class Protobuf {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();

        private void raw(long value) {
            while ((value & ~0x7FL) != 0) {
                out.write((int) (value & 0x7F) | 0x80);
                value >>>= 7;
            }
            out.write((int) value);
        }

        Protobuf varint(int field, long value) {
            raw(field << 3);
            raw(value);
            return this;
        }

        Protobuf fixed64(int field, long value) {
            raw(field << 3 | 1);
            for (int i = 0; i < 8; i++) {
                out.write((int) (value >>> (8 * i)) & 0xFF);
            }
            return this;
        }

        Protobuf bytes(int field, byte[] value) {
            raw(field << 3 | 2);
            raw(value.length);
            out.write(value, 0, value.length);
            return this;
        }

        Protobuf string(int field, String value) {
            return bytes(field, value.getBytes(StandardCharsets.UTF_8));
        }

        /** The string in the given field of a message ("" when it is absent, as protobuf's default). */
        static String readString(byte[] in, int wanted) {
            int[] at = {0};
            while (at[0] < in.length) {
                long key = readRaw(in, at);
                int type = (int) (key & 7);
                if (type == 0) {
                    readRaw(in, at);
                } else if (type == 1 || type == 5) {
                    at[0] += type == 1 ? 8 : 4;
                } else if (type == 2) {
                    int length = (int) readRaw(in, at);
                    if (key >>> 3 == wanted) {
                        return new String(in, at[0], length, StandardCharsets.UTF_8);
                    }
                    at[0] += length;
                } else {
                    break;
                }
            }
            return "";
        }

        private static long readRaw(byte[] in, int[] at) {
            long value = 0;
            for (int shift = 0; at[0] < in.length; shift += 7) {
                byte b = in[at[0]++];
                value |= (long) (b & 0x7F) << shift;
                if (b >= 0) {
                    break;
                }
            }
            return value;
        }
    }

    /** A small JSON reader and writer: objects are maps, arrays lists, whole numbers Long, others Double. */
    private static final class Json {
        private final String s;
        private int i;

        Json(String s) {
            this.s = s;
        }

        static Object parseOrNull(String text) {
            try {
                Json json = new Json(text);
                Object value = json.value();
                json.space();
                return json.i == text.length() ? value : null;
            } catch (RuntimeException e) {
                return null;
            }
        }

        private void space() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }

        Object value() {
            space();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                i++;
                space();
                if (s.charAt(i) == '}') {
                    i++;
                    return map;
                }
                do {
                    space();
                    String key = (String) value();
                    space();
                    expect(':');
                    map.put(key, value());
                    space();
                } while (s.charAt(i++) == ',');
                return check(map, '}');
            } else if (c == '[') {
                List<Object> list = new ArrayList<>();
                i++;
                space();
                if (s.charAt(i) == ']') {
                    i++;
                    return list;
                }
                do {
                    list.add(value());
                    space();
                } while (s.charAt(i++) == ',');
                return check(list, ']');
            } else if (c == '"') {
                StringBuilder b = new StringBuilder();
                for (i++; (c = s.charAt(i++)) != '"'; ) {
                    if (c == '\\') {
                        c = s.charAt(i++);
                        if (c == 'u') {
                            b.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
                            i += 4;
                        } else {
                            b.append("bfnrt".indexOf(c) >= 0 ? "\b\f\n\r\t".charAt("bfnrt".indexOf(c)) : c);
                        }
                    } else {
                        b.append(c);
                    }
                }
                return b.toString();
            }
            for (String word : new String[]{"true", "false", "null"}) {
                if (s.startsWith(word, i)) {
                    i += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) {
                i++;
            }
            String number = s.substring(start, i);
            return number.matches("-?\\d+") ? (Object) Long.valueOf(number) : (Object) Double.valueOf(number);
        }

        private void expect(char c) {
            if (s.charAt(i++) != c) {
                throw new IllegalArgumentException("expected " + c + " at " + (i - 1));
            }
        }

        private Object check(Object value, char close) {
            if (s.charAt(i - 1) != close) {
                throw new IllegalArgumentException("expected " + close + " at " + (i - 1));
            }
            return value;
        }

        static String write(Object value) {
            if (value instanceof Map) {
                StringBuilder b = new StringBuilder("{");
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    b.append(b.length() > 1 ? "," : "").append(write(entry.getKey())).append(':').append(write(entry.getValue()));
                }
                return b.append('}').toString();
            } else if (value instanceof List) {
                StringBuilder b = new StringBuilder("[");
                for (Object item : (List<?>) value) {
                    b.append(b.length() > 1 ? "," : "").append(write(item));
                }
                return b.append(']').toString();
            } else if (value instanceof String) {
                StringBuilder b = new StringBuilder("\"");
                for (char c : ((String) value).toCharArray()) {
                    b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
                }
                return b.append('"').toString();
            }
            return String.valueOf(value);
        }
    }
}
