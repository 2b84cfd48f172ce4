package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's back-end server, which cannot be had here: serves the calls that the
 * screens make, on loopback, from the records of one JSON data file (stubs/server/data.json).
 * Every reply is {"status": 200, "result": ...} or another status with a "message".
 */
public final class StubServer {

    private final JSONObject data;
    private final HttpServer server;

    public StubServer(int port, String dataFile) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Arguments: the port (8080 if none) and the data file (stubs/server/data.json if none). */
    public static void main(String[] args) throws Exception {
        StubServer stub = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? args[1] : "stubs/server/data.json");
        System.out.println("Serving on http://localhost:" + stub.getPort() + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject reply;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            reply = answer(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), body);
        } catch (JSONException e) {
            reply = message(400, "Bad request: " + e.getMessage());
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // The app reads the outcome from the body's "status"; Volley hands it only a 2xx body.
        exchange.sendResponseHeaders(reply.optInt("status") == 404 ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject answer(String method, String path, String body) throws JSONException {
        String[] parts = path.replaceAll("^/+|/+$", "").split("/");
        String call = method + " " + (parts.length < 2 ? path : parts[0] + "/" + parts[1]);
        String[] ids = Arrays.copyOfRange(parts, Math.min(2, parts.length), parts.length);
        switch (call) {
            case "POST farmer/login":
                return login(new JSONObject(body));
            case "GET notification/list":
                return list("notices", ids);
            case "GET district/list":
                return list("districts", ids);
            case "GET taluka/list":
                return list("talukas", ids, "districtNumber");
            case "GET scheme/list":
                return list("schemes", ids, "districtNumber");
            case "GET caste/list":
                return list("castes", ids, "districtNumber");
            case "GET target/list":
                return list("targets", ids, "talukaId", "scheme.schemeId", "caste.casteId");
            case "GET scheme/questions":
                return list("questions", ids, "schemeNo");
            default:
                return message(404, "No such call: " + method + " " + path);
        }
    }

    private JSONObject login(JSONObject request) throws JSONException {
        if (request.optString("captcha").isEmpty()) {
            return message(400, "कॅप्चा आवश्यक आहे");
        }
        JSONArray farmers = data.getJSONArray("farmers");
        for (int i = 0; i < farmers.length(); i++) {
            JSONObject farmer = farmers.getJSONObject(i);
            if (farmer.getString("aadharNumber").equals(request.optString("aadharNumber"))
                    && farmer.getString("password").equals(request.optString("password"))) {
                JSONObject result = new JSONObject(farmer.toString());
                result.remove("password");
                return new JSONObject().put("status", 200).put("result", result);
            }
        }
        return message(401, "आधार क्रमांक किंवा पासवर्ड चुकीचा आहे");
    }

    /** The records of a kind whose fields, named by dotted paths, equal the ids in order. */
    private JSONObject list(String kind, String[] ids, String... keys) throws JSONException {
        if (ids.length != keys.length) {
            return message(400, "Expected " + keys.length + " ids");
        }
        JSONArray records = data.getJSONArray(kind);
        JSONArray result = new JSONArray();
        for (int i = 0; i < records.length(); i++) {
            boolean matches = true;
            for (int k = 0; k < keys.length; k++) {
                matches &= ids[k].equals(field(records.getJSONObject(i), keys[k]));
            }
            if (matches) {
                result.put(records.getJSONObject(i));
            }
        }
        return new JSONObject().put("status", 200).put("result", result);
    }

    private static String field(JSONObject record, String path) throws JSONException {
        String[] names = path.split("\\.");
        for (int i = 0; i < names.length - 1; i++) {
            record = record.getJSONObject(names[i]);
        }
        return record.getString(names[names.length - 1]);
    }

    private static JSONObject message(int status, String message) {
        return new JSONObject(Map.of("status", status, "message", message));
    }
}
