/*
 * Stand-in for the DD ad server (not available here). Serves on loopback at the port of
 * com.bridelix.ddsdk.net.NetRequest.HOST: ad requests of its app with a right CheckKey are
 * answered from the ads it holds ({"Status":1,"Info":..,"Data":..}), others get Status 0; report
 * posts are recorded; the ad files (image, video, apk, page) and the landing link are served.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

public class DdSdkServer {
    public static final String APP_ID = "dd_app_1";
    public static final String APP_KEY = "dd_key_1";

    /** Fields every ad shares; {base} stands for this server's address. */
    static final String COMMON = "{\"AdsName\":\"示例应用\",\"Title\":\"示例广告\",\"ImgUrl\":\"{base}/files/image.png\","
            + "\"IconImg\":\"{base}/files/image.png\",\"AdsVideoUrl\":\"{base}/files/video.mp4\",\"VideoClickDesc\":\"查看详情\","
            + "\"StatisticsUrl\":\"{base}/report/statistics\",\"IsoUrl\":\"{base}/report/iso\",\"IsoPercent\":\"100\","
            + "\"IsadShow\":\"1\",\"CloseType\":\"2\",\"CountDown\":\"3\",\"TimeInterval\":\"1\",\"IsKouLing\":0,"
            + "\"KouLingType\":0,\"DeepURL\":\"\",\"JumpType\":0,\"IsopenWeb\":\"1\",\"AdsUrl\":\"{base}/files/page.html\"}";
    /** What each ad kind's answer changes from COMMON. */
    static final String ADS = "{\"splash\":{\"AdsUrl\":\"{base}/files/app.apk\"},\"banner\":{},"
            + "\"rewardVideo\":{\"AdsUrl\":\"{base}/landing\",\"JumpType\":1},\"interVideo\":{\"IsopenWeb\":\"0\"},"
            + "\"splashVideo\":{},\"flow\":{\"IsopenWeb\":\"0\"},\"flowVideo\":{\"IsopenWeb\":\"0\"}}";

    public final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();
    private final HttpServer server;
    private int ads;

    public DdSdkServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        JSONObject kinds;
        try {
            kinds = new JSONObject(ADS);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        for (String kind : new String[]{"splash", "banner", "rewardVideo", "interVideo", "splashVideo", "flow", "flowVideo"}) {
            server.createContext("/" + kind, ex -> answerAd(ex, kind, kinds.optJSONObject(kind)));
        }
        server.createContext("/report/", ex -> {
            Map<String, String> form = readForm(ex);
            form.put("path", ex.getRequestURI().getPath());
            reports.add(form);
            send(ex, "text/plain", "{\"Status\":1}".getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/landing", ex -> send(ex, "text/plain", (address() + "/files/page.html").getBytes(StandardCharsets.UTF_8)));
        server.createContext("/files/", ex -> {
            String path = ex.getRequestURI().getPath();
            if (path.endsWith(".png")) {
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", png);
                send(ex, "image/png", png.toByteArray());
            } else {
                send(ex, path.endsWith(".html") ? "text/html" : "application/octet-stream",
                        ("file " + path).getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
    }

    private void answerAd(HttpExchange ex, String kind, JSONObject changes) throws IOException {
        Map<String, String> form = readForm(ex);
        JSONObject answer = new JSONObject();
        try {
            String expected = md5(form.get("UserID") + form.get("AppID") + APP_KEY + form.get("CurrentTime"));
            if (!APP_ID.equals(form.get("AppID")) || !expected.equals(form.get("CheckKey"))) {
                answer.put("Status", 0).put("Info", "无广告");
            } else {
                JSONObject ad = new JSONObject(COMMON.replace("{base}", address()));
                for (Iterator<String> keys = changes.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    ad.put(key, changes.get(key) instanceof String ? changes.getString(key).replace("{base}", address()) : changes.get(key));
                }
                ad.put("AdsId", kind + "-" + (++ads)).put("Parameter", "p-" + kind);
                if (kind.startsWith("flow") && !kind.equals("flowVideo")) {
                    JSONArray list = new JSONArray();
                    for (int i = 0; i < Integer.parseInt(form.getOrDefault("AdsNumber", "1")); i++) {
                        list.put(new JSONObject(ad.toString()).put("AdsId", kind + "-" + (++ads)));
                    }
                    answer.put("Status", 1).put("Info", "ok").put("Data", list);
                } else {
                    answer.put("Status", 1).put("Info", "ok").put("Data", ad);
                }
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        send(ex, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    static Map<String, String> readForm(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
