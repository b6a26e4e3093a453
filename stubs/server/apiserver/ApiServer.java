// Stand-in for the app's API server, which can't be had here: a small HTTP server on localhost
// that answers the app's form posts (signup, login, task_details, recharge_history) as JSON. Users
// live in memory, seeded from stubs/seed.json; the port is the setting api.port (18080 by default).
// README.md gives the command that starts it; the tests start it themselves.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prinofen.businessworld.encrypt.MCrypt_Out;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import java.util.function.Function;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ApiServer {

    private final HttpServer server;
    private final JsonArray users;
    private final JsonArray newUserTasks;

    public static void main(String[] args) throws IOException {
        int port = Integer.getInteger("api.port", 18080);
        start(port);
        System.out.println("API server stand-in listening on localhost:" + port);
    }

    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    private ApiServer(int port) throws IOException {
        JsonObject seed;
        try (FileReader reader = new FileReader("stubs/seed.json")) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        users = seed.getAsJsonArray("users");
        newUserTasks = seed.getAsJsonArray("new_user_tasks");
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        handle("/signup", this::signUp);
        handle("/login", this::login);
        handle("/task_details", form -> list(userById(form.get("user_id")), "tasks", "No tasks for today."));
        handle("/recharge_history", form -> list(userById(form.get("user_id")), "recharges", "No recharges yet."));
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    // Answers each form post to the path with the JSON that the function makes of its fields
    private void handle(String path, Function<Map<String, String>, JsonObject> answer) {
        server.createContext(path, exchange -> {
            byte[] body;
            int status = 200;
            try {
                body = answer.apply(readForm(exchange)).toString().getBytes(StandardCharsets.UTF_8);
            } catch (RuntimeException e) {
                body = e.toString().getBytes(StandardCharsets.UTF_8);
                status = 400;
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] field = pair.split("=", 2);
            if (field.length == 2) {
                form.put(URLDecoder.decode(field[0], StandardCharsets.UTF_8), URLDecoder.decode(field[1], StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static JsonObject answer(boolean flag, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("flag", flag);
        answer.addProperty("msg", msg);
        return answer;
    }

    private JsonObject userBy(String field, String value) {
        for (JsonElement user : users) {
            if (user.getAsJsonObject().get(field).getAsString().equals(value)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject userById(String userId) {
        return userBy("user_id", userId);
    }

    // The request's data is the user's details as JSON, AES-encrypted with the app's key and IV, in hex
    private JsonObject signUp(Map<String, String> form) {
        JsonObject details;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(MCrypt_Out.SECRET_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(MCrypt_Out.IV.getBytes(StandardCharsets.UTF_8)));
            byte[] json = cipher.doFinal(HexFormat.of().parseHex(form.get("data")));
            details = JsonParser.parseString(new String(json, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalArgumentException("data is not the encrypted details", e);
        }
        String mobileNo = details.get("mobile_no").getAsString();
        if (userBy("mobile_no", mobileNo) != null) {
            return answer(false, "This mobile number is already registered.");
        }
        JsonObject user = new JsonObject();
        user.addProperty("user_id", String.valueOf(users.size() + 1));
        user.addProperty("ref_code", String.format("BW%04d", users.size() + 1));
        user.addProperty("user_name", details.get("user_name").getAsString());
        user.addProperty("mobile_no", mobileNo);
        user.addProperty("password", details.get("password").getAsString());
        user.add("tasks", newUserTasks.deepCopy());
        user.add("recharges", new JsonArray());
        users.add(user);
        JsonObject answer = answer(true, "Your account is ready.");
        answer.add("user_id", user.get("user_id"));
        answer.add("ref_code", user.get("ref_code"));
        return answer;
    }

    private JsonObject login(Map<String, String> form) {
        JsonObject user = userBy("mobile_no", form.get("mobile_no"));
        if (user == null || !user.get("password").getAsString().equals(form.get("password"))) {
            return answer(false, "Wrong mobile number or password.");
        }
        JsonObject answer = answer(true, "Welcome back, " + user.get("user_name").getAsString() + ".");
        for (String field : new String[]{"user_id", "ref_code", "user_name"}) {
            answer.add(field, user.get(field));
        }
        return answer;
    }

    // The user's list of this name, or flag false with the message when there is none
    private static JsonObject list(JsonObject user, String name, String emptyMsg) {
        JsonArray data = user == null ? new JsonArray() : user.getAsJsonArray(name);
        JsonObject answer = answer(data.size() > 0, data.size() > 0 ? "" : emptyMsg);
        answer.add("data", data);
        return answer;
    }
}
