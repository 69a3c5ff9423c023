/*
 * Stand-in for the app's API server (not available here). Serves on loopback (an ephemeral port;
 * point AppConstant.setServerAdress at address()): preregister registers the device as a new guest
 * (the next id of its own counter, the recommand code made from it, not a formal user, no VIP end), the app
 * version answers versionNo and the apk's address, the account posts (bind email, find password,
 * register) answer a message when every field is filled, and the apk is served while it is held.
 * Answers are {"code":0,"data":..}; a bad request gets {"code":1,"msg":..}.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class CloudMovieServer {
    static final String[][] ACCOUNT_POSTS = {
            {"/api/user/bind_email", "email", "password", "邮箱绑定成功"},
            {"/api/user/find_password", "email", "new_password", "密码已修改"},
            {"/api/user/register", "username", "password", "账号绑定成功"}};

    /** The id of the last guest registered. */
    public final AtomicInteger guests = new AtomicInteger(1000);
    public volatile String versionNo = "115";
    public volatile byte[] apk = new byte[64 * 1024];
    /** The bodies of the account posts, with their path. */
    public final List<String> posts = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public CloudMovieServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/preregister", ex -> {
            JSONObject body = readJson(ex);
            int id = body == null ? 0 : guests.incrementAndGet();
            answer(ex, body == null ? null : "{\"id\":" + id + ",\"recommand_code\":\"R" + id + "\",\"enable_user\":false,\"vip_expired_time\":\"\"}", "bad request");
        });
        server.createContext("/api/app/version", ex -> {
            boolean android = "type=android".equals(ex.getRequestURI().getQuery());
            answer(ex, android ? "{\"no\":\"" + versionNo + "\",\"url\":\"" + address() + "/files/app.apk\"}" : null, "unknown type");
        });
        for (String[] post : ACCOUNT_POSTS) {
            server.createContext(post[0], ex -> {
                JSONObject body = readJson(ex);
                boolean filled = body != null && !body.optString(post[1]).isEmpty() && !body.optString(post[2]).isEmpty();
                if (filled) {
                    posts.add(post[0] + " " + body);
                }
                answer(ex, filled ? JSONObject.quote(post[3]) : null, "missing field");
            });
        }
        server.createContext("/files/app.apk", ex -> {
            byte[] file = apk;
            if (file == null) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
            } else {
                send(ex, file);
            }
        });
        server.start();
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static JSONObject readJson(HttpExchange ex) throws IOException {
        try {
            return new JSONObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            return null;
        }
    }

    /** {"code":0,"data":data} (JSON text), or {"code":1,"msg":error} when there is no data. */
    private static void answer(HttpExchange ex, String data, String error) throws IOException {
        String answer = data == null ? "{\"code\":1,\"msg\":" + JSONObject.quote(error) + "}" : "{\"code\":0,\"data\":" + data + "}";
        send(ex, answer.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
