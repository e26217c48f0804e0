/*
 * Shared logic for two transports: the embedded server connection (conn) and an okhttp websocket
 * (newWebSocket). It parses incoming JSON commands and runs them on the UI thread, sends device
 * info, uploads the trace file over HTTP, and collects and broadcasts common info. State lives in
 * public static fields: requestId, port, closeDelayMs, debugging, commonInfo and showToast.
 * Commands write these fields, and later uploads and broadcasts read them. A message's non-empty
 * "id" becomes requestId and is attached to every later upload and broadcast until another id
 * arrives. commonInfo fills through addCommonInfo and is sent and then emptied by reportCommonInfo
 * when "exitPage" runs.
 */
package com.kuaishou.krn.debug.devtools;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.facebook.base.tracing.TracingManager;
import com.facebook.react.bridge.UiThreadUtil;
import com.kuaishou.krn.KrnInternalManager;
import com.kuaishou.krn.KrnManager;
import com.kwai.async.Async;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.java_websocket.WebSocket;
import org.json.JSONObject;

import app.krn.context.KrnContext;
import app.krn.context.KrnContextHolder;

import devtools.storage.DevToolsProfileClient;

import krnsettings.DebugSettings;

import app.krn2.KrnLogger;

/**
 * Description:  websocket utility
 */
public class KdsWebsocketUtils {
    public static final String TAG = "TraceWebServer";

    /**
     * 上传tracefile 的端口，默认为9494
     */
    public static String requestId = "";
    /**
     * Kept as a string and concatenated straight into the upload URL. "pageLoadTrace.changePort"
     * overwrites it, with "" if the payload has no "port", because optString defaults to "".
     */
    public static String port = "9494";

    /**
     * t4 和t3 的时间间隔。默认为3秒
     */
    public static int closeDelayMs = 3000;

    /**
     * Set true by "open_uri" and false by "exitPage". Read through isDebugging and
     * KdsWebsocketManager.hasWebSocketConnected.
     */
    public static boolean debugging = false;

    /**
     * Maps each key to its values in arrival order. addCommonInfo appends to it and
     * reportCommonInfo drains it.
     */
    public static Map<String, List<Object>> commonInfo = new HashMap<>();

    /**
     * 上传成功，是否显示toast
     */
    public static boolean showToast = true;

    public static class InstanceHolder {
        public static final KdsWebsocketUtils INSTANCE = new KdsWebsocketUtils();
    }

    /**
     * Returns the holder's single instance unless the PatchProxy guard supplies a different
     * result.
     */
    public static KdsWebsocketUtils getInstance() {
        Object result = PatchProxy.apply(null, null, KdsWebsocketUtils.class, "1");
        if (result != PatchProxyResult.class) {
            return (KdsWebsocketUtils) result;
        }
        return InstanceHolder.INSTANCE;
    }

    public static boolean isDebugging() {
        return debugging;
    }

    /**
     * A missing "method" yields an empty command, so nothing runs. A missing "payload" leaves an
     * empty object, so later opt reads return their defaults. Example:
     * {"id":"7","method":"KRNMemory.start"} sets requestId to "7" and starts memory collection
     * with an interval of 200. Invalid JSON, or a "payload" that is not an object, throws inside
     * the try and is only logged.
     */
    public void handleMessage(@Nullable WebSocket conn, @Nullable okhttp3.WebSocket newWebSocket,final String message, Context context) {
        if (PatchProxy.applyVoidFourRefs(conn, newWebSocket, message,context, this, KdsWebsocketUtils.class, "3")) {
            return;
        }
        KrnLogger.logTagged(TAG, "onMessage: " + message, null);
        try {
            JSONObject payload = new JSONObject();
            JSONObject json = new JSONObject(message);
            String cmd = json.optString("method");
            if (json.has("payload")) {
                payload = json.getJSONObject("payload");
            }
            String id = json.optString("id");
            if (!TextUtils.isEmpty(id)) {
                // The id is stored even when the command is empty or unknown.
                requestId = id;
            }

            if (!TextUtils.isEmpty(cmd)) {
                JSONObject finalPayload = payload;
                // payload is reassigned above, so a final copy is needed for the lambda. Commands
                // run later on the UI thread, outside this try block.
                UiThreadUtil.runOnUiThread(() -> handleCommand(cmd, context, conn, newWebSocket, finalPayload));
            }
        } catch (Exception e) {
            KrnLogger.logTagged(TAG, "Exception " + e.getMessage(), null);
        }
    }

    private void handleCommand(String cmd, Context context, @Nullable WebSocket conn, @Nullable okhttp3.WebSocket newWebSocket, JSONObject payload) {
        // Commands compare by exact string. Any other value is logged and ignored.
        switch (cmd) {
            case "open_uri":
                String uri = payload.optString("uri");
                KrnManager.getInstance().getUriRouter().openUri(KrnInternalManager.getContext(), uri);

                // toast "0" turns off upload toasts and the debug watermark
                showToast = !payload.optString("toast").equals("0");

                setDebugWatermark(showToast);
                // Set after the URI is opened and the watermark is updated, whatever the toast
                // value.
                debugging = true;
                break;
            case "pageLoadTrace.start":
                // This is the same p and B call pair that KdsWebsocketManager.tryStartTracing
                // makes, run here without its u() check.
                TracingManager.p(context);
                TracingManager.B(TracingManager.TracingType.DEBUG);
                Toast.makeText(context, "Start Tracing...", Toast.LENGTH_SHORT).show();
                break;

            case "pageLoadTrace.stop":
                // The value from m() shown in the toast is also the path uploadTraceFile reads. If
                // both transports are non-null, two uploads run: one to the server client's host
                // and one to the configured debug server.
                TracingManager.k();
                Toast.makeText(context, "Saved " + TracingManager.m(), Toast.LENGTH_SHORT).show();

                // 停止tracing 成功后回调
                if (conn != null) {
                    uploadTraceAsync(context, KdsWebsocketServer.getInstance().getClientAddress());
                }
                if (newWebSocket != null) {
                    uploadTraceAsync(context,  DebugSettings.getInstance().getDebugServer());
                }
                break;
            case "pageLoadTrace.changePort":
                port = payload.optString("port");
                break;
            case "pageLoadTrace.closeDelayTimeMs":
                // The new delay is used the next time uploadTraceJsonFileOnT3 posts its task.
                closeDelayMs = Integer.parseInt(payload.optString("time"));
                break;
            case "close.ws":
                // This closes only the transport or transports that delivered the command.
                if (conn != null) {
                    KdsWebsocketServer.getInstance().stopServer();
                }
                if (newWebSocket != null) {
                    DevToolsProfileClient.getInstance().close();
                }
                break;
            case "KRNFPS.start":
                // 在websocket命令收到启动fps 的命令后
                KrnLogger.log("PoXiaoFPSClient websocket start ");
                PoXiaoFPSClient.start();
                break;
            case "KRNFPS.stop":
                // 停止fps收集
                KrnLogger.log("PoXiaoFPSClient websocket stop ");
                PoXiaoFPSClient.stop();
                break;
            case "KRNMemory.start":
                KrnLogger.log("PoXiaoMemoryClient websocket start ");
                // optLong returns 200 when "interval" is absent or not a number.
                long interval = payload.optLong("interval", 200);
                PoXiaoMemoryClient.start(interval);
                break;
            case "KRNMemory.stop":
                KrnLogger.log("PoXiaoMemoryClient websocket stop ");
                PoXiaoMemoryClient.stop();
                break;
            case "exitPage":
                KrnContext krnContext = KrnContextHolder.findContext(null);
                if (krnContext == null) {
                    Toast.makeText(context, "关闭页面失败，context为空" , Toast.LENGTH_SHORT).show();
                } else {
                    Activity activity = krnContext.getReactInstanceManager().getCurrentReactContext().getCurrentActivity();
                    if (activity == null) {
                        Toast.makeText(context, "关闭页面失败，activity为空" , Toast.LENGTH_SHORT).show();
                    } else {
                        activity.finish();
                    }
                }
                // Common info is reported and debugging is cleared even when closing the page
                // failed.
                reportCommonInfo();
                debugging = false;
                break;
            default:
                KrnLogger.logTagged(TAG, "received wrong command: " + cmd, null);
                break;
        }
    }

    /**
     * 发送设备信息给debugger，建立连接
     */
    public void sendDeviceInfo(@Nullable WebSocket conn, @Nullable okhttp3.WebSocket newWebSocket) {
        // The payload is stored as a string, so the receiver gets nested JSON text. Example:
        // {"method":"device.info","payload":"{\"platform\":\"Android\",\"deviceName\":\"Maker(Model)\"}"}.
        // Any failure is logged and nothing is sent.
        if (PatchProxy.applyVoidTwoRefs(conn, newWebSocket, this, KdsWebsocketUtils.class, "2")) {
            return;
        }
        try {
            JSONObject jsonMainObj = new JSONObject();
            jsonMainObj.put("method", "device.info");

            JSONObject jsonPayloadObj = new JSONObject();
            jsonPayloadObj.put("platform", "Android");
            jsonPayloadObj.put("deviceName", android.os.Build.MANUFACTURER + "(" + android.os.Build.MODEL + ")");

            jsonMainObj.put("payload", jsonPayloadObj.toString());

            String msg = jsonMainObj.toString();

            // The message is sent on each transport that is non-null.
            if (conn != null) {
                conn.send(msg);
            }
            if (newWebSocket != null) {
                newWebSocket.send(msg);
            }
        } catch (Throwable e) {
            KrnLogger.log("KdsWebsocketUtils onOpen error: " + e.getLocalizedMessage());
        }
    }

    public void uploadTraceAsync(Context context, String ip) {
        if (PatchProxy.applyVoidTwoRefs(context, ip, this, KdsWebsocketUtils.class, "4")) {
            return;
        }

        // The upload runs off the caller's thread. port and requestId are read when the task runs,
        // not when it is queued.
        Async.execute(() -> uploadTraceFile(ip, context));
    }



    public static void uploadTraceFile(String ip, Context context) {
        try {
            String url = "http://" + ip + ":" + port + "/api/upload";
            String filePath = TracingManager.m();
            File file = new File(filePath);
            // A missing trace file ends the upload with only a log warning and no toast.
            if (!file.exists()) {
                KrnLogger.warn("file not exists " + filePath);
                return;
            }
            OkHttpClient client = new OkHttpClient();
            MediaType mediaType = MediaType.parse("multipart/form-data");
            // The form has two parts: "id" carries requestId, and "file" carries the trace file
            // under the filename "chrome-profile-results".
            MultipartBody body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("id", requestId)
                    .addFormDataPart("file", "chrome-profile-results", RequestBody.create(mediaType, file))
                    .build();
            // Each request gets a new random UUID in the Authorization header.
            Request request = new Request.Builder()
                    .header("Authorization", "Client-ID " + UUID.randomUUID())
                    .url(url)
                    .post(body)
                    .build();
            // The call is synchronous, which is acceptable because uploadTraceAsync runs this
            // method on a background task.
            Response response = client.newCall(request).execute();
            // Toasts are posted to the UI thread because they must be shown from a looper thread.
            // Setting showToast to false suppresses success and failure toasts alike.
            if (showToast) {
                if (response.isSuccessful()) {
                    UiThreadUtil.runOnUiThread(() -> showUploadSuccessToast(context));
                } else {
                    UiThreadUtil.runOnUiThread(() -> showUploadFailToast(context, response));
                }
            }
            response.close();
        } catch (Exception e) {
            // Network, IO and URL-building failures all end here. A toast is shown only if
            // showToast is set.
            e.printStackTrace();
            if (showToast) {
                UiThreadUtil.runOnUiThread(() -> showUploadErrorToast(context, e));
            }
        }
    }

    public static void showUploadSuccessToast(Context context) {
        Toast.makeText(context, "上传成功！", Toast.LENGTH_LONG).show();
    }

    public static void showUploadFailToast(Context context, Response response) {
        Toast.makeText(context, "上传失败:" + response.code(), Toast.LENGTH_LONG).show();
    }

    public static void showUploadErrorToast(Context context, Exception e) {
        Toast.makeText(context, "上传失败：" + e.getMessage(), Toast.LENGTH_LONG).show();
    }


    /**
     * 上报普通信息，暂时只有网络信息
     */
    public static void reportCommonInfo(){
        // Does nothing while disconnected, and in that case commonInfo keeps its entries. Each
        // list becomes one string through List.toString. Example: "networks" holding "a" and "b"
        // becomes {"method":"networks","payload":"[a, b]"} inside a message whose method is
        // "common".
        if (PatchProxy.applyVoid(null, null, KdsWebsocketUtils.class, "9")) {
            return;
        }
        KdsWebsocketServer websocketServer = KdsWebsocketServer.getInstance();
        boolean isConnect = websocketServer.isConnected();
        if (!isConnect) {
            return;
        }
        Map<String, Object> broadcastMap = new HashMap<>();
        broadcastMap.put("method", "common");
        broadcastMap.put("id", requestId);

        List<Object> payloadList = new ArrayList<>();
        for (Map.Entry<String, List<Object>> entry : commonInfo.entrySet()) {
            Map<String, Object> map = new HashMap<>();
            map.put("method", entry.getKey());
            map.put("payload", entry.getValue().toString());
            payloadList.add(map);
        }
        broadcastMap.put("payload", payloadList);

        KdsWebsocketUtils.broadcastMessage(broadcastMap);
        KrnLogger.log("ReactNativereport common info: " + broadcastMap.toString());
        // Clearing after the broadcast means the next report holds only values added afterward.
        commonInfo.clear();
    }



    /**
     * Messages reach only clients of the embedded server, never the okhttp socket. Nothing is sent
     * while disconnected.
     */
    public static void broadcastMessage(Map<String, Object> broadcastMap) {
        if (PatchProxy.applyVoidOneRefs(broadcastMap, null, KdsWebsocketUtils.class, "6")) {
            return;
        }
        KdsWebsocketServer websocketServer = KdsWebsocketServer.getInstance();
        boolean isConnect = websocketServer.isConnected();
        if (!isConnect) {
            return;
        }


        // The caller's map is modified: any existing "id" is replaced with the current requestId.
        broadcastMap.put("id", requestId);
        String message = KrnManager.getInstance().getJsonConverter().toJson(broadcastMap);
        websocketServer.broadcast(message);

    }

    public static void addCommonInfo(String key, String value) {
        if (PatchProxy.applyVoidTwoRefs(key, value, null, KdsWebsocketUtils.class, "7")) {
            return;
        }
        // 防止清空后，常量数据还往debug tool 广播的问题。
        KdsWebsocketServer websocketServer = KdsWebsocketServer.getInstance();
        boolean isConnect = websocketServer.isConnected();
        if (!isConnect) {
            return;
        }
        // An empty key or null value is dropped. An empty-string value is still stored.
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }
        // The first value for a key creates its list, and later values are appended. Duplicates
        // are kept, so adding "x" twice gives [x, x].
        if (commonInfo.get(key) == null) {
            List<Object> list = new ArrayList<>();
            list.add(value);
            commonInfo.put(key, list);
        } else {
            List<Object> list = commonInfo.get(key);
            if (list != null) {
                list.add(value);
                commonInfo.put(key, list);
            }
        }
    }

    /**
     * Called by "open_uri" with the showToast value, so a toast flag of "0" also turns the
     * watermark off.
     */
    public static void setDebugWatermark(boolean enableDebugWatermark) {
        if (PatchProxy.isSupport(KdsWebsocketUtils.class) && PatchProxy.applyVoidOneRefs(enableDebugWatermark, null, KdsWebsocketUtils.class, "10")) {
            return;
        }

        DebugSettings.getInstance().enableDebugWatermark(enableDebugWatermark);
    }

}
