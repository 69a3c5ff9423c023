/*
 * Stand-in for the ZJ DSP ad server (not available here). Serves on loopback: ad requests are
 * answered from the ads it holds, event reports are recorded, and ad files (apk, image, video)
 * are served.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ZjDspServer {
    /** The ads it holds, by ad id; {base} stands for this server's address. */
    static final String AD = "{\"title\":\"示例应用\",\"desc\":\"下载领取奖励\","
            + "\"image\":\"{base}/files/image.png\",\"logo\":\"{base}/files/logo.png\",\"adAction\":{action},"
            + "\"video\":{\"url\":\"{base}/files/video.mp4\",\"valid_duration\":15,\"skip_duration\":5}}";
    static final String ADS = "{\"zj_dsp_reward_1\":" + AD.replace("{action}", "{\"type\":\"App\",\"apk_url\":\"{base}/files/demo.apk\","
            + "\"apk_file_name\":\"demo.apk\",\"package_name\":\"com.example.demo\",\"schema\":\"demo://open\"}")
            + ",\"zj_dsp_reward_2\":" + AD.replace("{action}", "{\"type\":\"H5\",\"page\":\"{base}/files/page.html\"}") + "}";

    public final List<JSONObject> reports = new CopyOnWriteArrayList<>();
    private final HttpServer server;
    private int trade;

    public ZjDspServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ad/load", ex -> {
            JSONObject request = readJson(ex);
            JSONObject ads = parse(ADS.replace("{base}", address()));
            if (request == null || !request.has("adId")) {
                send(ex, 400, "{\"code\":400,\"msg\":\"bad request\"}");
            } else if (!ads.has(request.optString("adId"))) {
                send(ex, 200, "{\"code\":40001,\"msg\":\"无广告\"}");
            } else {
                JSONObject answer = new JSONObject();
                put(answer, "code", 0);
                put(answer, "trade_id", "trade-" + (++trade));
                put(answer, "data", new JSONArray().put(ads.optJSONObject(request.optString("adId"))));
                send(ex, 200, answer.toString());
            }
        });
        server.createContext("/ad/report", ex -> {
            JSONObject report = readJson(ex);
            if (report == null) {
                send(ex, 400, "{\"code\":400}");
                return;
            }
            reports.add(report);
            send(ex, 200, "{\"code\":0}");
        });
        server.createContext("/files/", ex -> send(ex, 200, "file " + ex.getRequestURI().getPath()));
        server.start();
    }

    public String address() {
        return "http://127.0.0.1:" + port();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONObject readJson(HttpExchange ex) throws IOException {
        return parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    static JSONObject parse(String text) {
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            return null;
        }
    }

    static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
