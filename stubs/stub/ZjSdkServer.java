/*
 * Stand-in for the ZJ SDK's config server and draw-count address (not available here). Serves on
 * loopback at the port of com.zj.zjsdk.core.request.RequestTask.HOST: /config answers the apps it
 * holds with their platforms, ad positions and token (other apps get an error code); /drawCount
 * checks the upload's secret (MD5 of app_key + user_id) and records each upload.
 */
package stub;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ZjSdkServer {
    public static final String APP_ID = "zj_app_1";
    /** The config of APP_ID; the empty keys are the ones the SDK reads. */
    static final String CONFIG = "{\"platforms\":[\"zjdsp\"],\"token\":\"token-1\",\"\":["
            + "{\"\":\"zj_reward_1\",\"type\":\"RewardVideo\",\"items\":["
            + "{\"\":\"dsp_reward_1\",\"platform\":\"zjdsp\",\"is_enable\":1,\"params\":{\"weight\":3}},"
            + "{\"\":\"dsp_reward_2\",\"platform\":\"zjdsp\",\"is_enable\":1,\"params\":{\"weight\":1,\"interfaceType\":2}}]}]}";

    public final List<Map<String, String>> configRequests = new CopyOnWriteArrayList<>();
    /** Each draw-count upload, with "valid" set to whether its secret was right. */
    public final List<Map<String, String>> draws = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public ZjSdkServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/config", ex -> {
            Map<String, String> form = DdSdkServer.readForm(ex);
            configRequests.add(form);
            String answer = APP_ID.equals(form.get("appId")) ? CONFIG : "{\"code\":404,\"msg\":\"unknown app\"}";
            DdSdkServer.send(ex, "application/json", answer.getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/drawCount", ex -> {
            Map<String, String> form = DdSdkServer.readForm(ex);
            boolean valid = DdSdkServer.md5(form.get("app_key") + form.get("user_id")).equals(form.get("secret"));
            form.put("valid", String.valueOf(valid));
            draws.add(form);
            String answer = valid ? "{\"code\":200,\"data\":\"" + form.get("code_no") + "\"}" : "{\"code\":401,\"data\":\"\"}";
            DdSdkServer.send(ex, "application/json", answer.getBytes(StandardCharsets.UTF_8));
        });
        server.start();
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
