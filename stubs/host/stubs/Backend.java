// Stand-in for the app's web back end, which can't be had here: a small HTTP server on this
// machine for the bagan_video/json/ endpoints the app posts to, answering from stubs/backend.tsv.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Backend {
    public static final int PORT = 8086;
    public static final String PATH = "/bagan_video/json/";
    private static final int PAGE = 10;
    // For each list: the key its caller decrypts with, then the fields it reads for name, link
    // and image (no name for doc.php); change_web is sent plain.
    private static final Map<String, String[]> FIELDS = Map.of(
            "movie.php", new String[]{"K@K@Htik3", "title", "download", "image"},
            "fmovie.php", new String[]{"K@K@Htik3", "name", "downlink", "imglink"},
            "funny.php", new String[]{"K@K@Htik3", "name", "downlink", "imglink"},
            "drama.php", new String[]{"YOUR_AES_KEY", "name", "downlink", "imglink"},
            "doc.php", new String[]{"YOUR_AES_KEY", null, "downlink", "imglink"});
    private static final SecureRandom RANDOM = new SecureRandom();
    private static HttpServer server;
    // Rows of backend.tsv: endpoint, then user and password (login_return.php), id and title
    // (category.php) or group, change_web, name, link and image (the lists).
    private static List<String[]> rows;

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Back end on http://localhost:" + PORT + PATH);
    }

    /** Starts the server once; later calls return the running one. */
    public static synchronized HttpServer start() throws IOException {
        if (server == null) {
            rows = new ArrayList<>();
            for (String line : Files.readAllLines(Paths.get("stubs/backend.tsv"))) {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    rows.add(line.split("\t"));
                }
            }
            server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
            server.createContext(PATH, Backend::answer);
            server.start();
        }
        return server;
    }

    public static void answer(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        String endpoint = exchange.getRequestURI().getPath().substring(PATH.length());
        String reply = null;
        if (endpoint.equals("login_return.php")) {
            boolean known = false;
            for (String[] row : rows) {
                known |= row[0].equals(endpoint) && row[1].equals(form.get("username")) && row[2].equals(form.get("password"));
            }
            reply = "{\"status\":" + (known ? 0 : 1) + "}";
        } else if ("loadmore".equals(form.get("action")) && (endpoint.equals("category.php") || FIELDS.containsKey(endpoint))) {
            reply = list(endpoint, form);
        }
        byte[] body = (reply == null ? "{\"error\":\"unknown request\"}" : reply).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** One page of a list as a JSON array; category.php answers all categories at once. */
    private static String list(String endpoint, Map<String, String> form) {
        String[] fields = FIELDS.getOrDefault(endpoint, new String[]{"YOUR_AES_KEY"});
        int start = endpoint.equals("category.php") ? 0 : Integer.parseInt(form.getOrDefault("page_start", "0"));
        int end = endpoint.equals("category.php") ? Integer.MAX_VALUE : start + PAGE;
        StringBuilder json = new StringBuilder("[");
        int index = 0;
        for (String[] row : rows) {
            if (!row[0].equals(endpoint) || endpoint.equals("drama.php") && !row[1].equals(form.get("groupid"))) {
                continue;
            }
            if (index >= start && index < end) {
                json.append(json.length() > 1 ? "," : "").append('{');
                if (endpoint.equals("category.php")) {
                    field(json, "id", encrypt(fields[0], row[1])).append(',');
                    field(json, "title", encrypt(fields[0], row[2]));
                } else {
                    field(json, "change_web", row[2]);
                    for (int i = 1; i < 4; i++) {
                        if (fields[i] != null) {
                            field(json.append(','), fields[i], encrypt(fields[0], row[2 + i]));
                        }
                    }
                }
                json.append('}');
            }
            index++;
        }
        return json.append(']').toString();
    }

    private static StringBuilder field(StringBuilder json, String name, String value) {
        return json.append('"').append(name).append("\":\"").append(value).append('"');
    }

    /** Base64 of a random IV and the AES/CBC/PKCS5Padding cipher text, key zero-padded to 16 bytes. */
    public static String encrypt(String key, String text) {
        try {
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES"), new IvParameterSpec(iv));
            byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(iv, 16 + sealed.length);
            System.arraycopy(sealed, 0, out, 16, sealed.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
