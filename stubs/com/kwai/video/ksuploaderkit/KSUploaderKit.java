// Stand-in for the uploader kit SDK (outside code; the upload server is the app's own). startUpload
// sends the file off the main thread to the server address the app last set
// (KSUploaderKitNetManager.setOnlineServerAddress; "http://" is put before one without a scheme),
// or with none set to the kit's own server (the app's server, see KSUploaderKitNetManager):
// an HTTP POST of the file's bytes with the config's token in the "token" header. On the main
// thread it then reports the server's answer: a 2xx answer is state Success, onUploadFinished
// (UploadSucceeded, the config's token as file token, the HTTP status and the answer's text) and
// onComplete(Success, 0, the answer's text as the uploaded file's token); any other answer is
// state Fail, onUploadFinished(UploadFailed, ...) and onComplete(Fail, the HTTP status, the
// answer's text); a file or connection error fails likewise with the UploadFailed code and the
// error's message (a missing file at once, with nothing sent). With no address (or none that reads
// as one) it fails at once for want of a server (NoServer, NO_SERVER, "no server"). A cancel or
// release before the answer reports nothing more.
package com.kwai.video.ksuploaderkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ks.ksuploader.KSUploaderCloseReason;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class KSUploaderKit {
    public static final int NO_SERVER = KSUploaderCloseReason.KSUploaderCloseReason_NoServer.getCode();
    public static final String NO_SERVER_MESSAGE = "no server";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final KSUploaderKitConfig config;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private KSUploaderKitEventListener listener;
    private boolean stopped;
    private Call call;

    public KSUploaderKit(Context context, KSUploaderKitConfig config) {
        this.config = config;
    }

    public void setEventListener(KSUploaderKitEventListener listener) {
        this.listener = listener;
    }

    public void startUpload() {
        stopped = false;
        String address = KSUploaderKitNetManager.getOnlineServerAddress();
        HttpUrl url = address == null ? null : HttpUrl.parse(address.contains("://") ? address : "http://" + address);
        if (url == null) {
            report(KSUploaderCloseReason.KSUploaderCloseReason_NoServer, NO_SERVER, NO_SERVER_MESSAGE);
            return;
        }
        if (!new File(config.filePath).isFile()) {
            report(KSUploaderCloseReason.KSUploaderCloseReason_UploadFailed,
                    KSUploaderCloseReason.KSUploaderCloseReason_UploadFailed.getCode(), "no file " + config.filePath);
            return;
        }
        Request request = new Request.Builder()
                .url(url)
                .header("token", config.token == null ? "" : config.token)
                .post(RequestBody.create(new File(config.filePath), MediaType.parse("application/octet-stream")))
                .build();
        call = CLIENT.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                report(KSUploaderCloseReason.KSUploaderCloseReason_UploadFailed,
                        KSUploaderCloseReason.KSUploaderCloseReason_UploadFailed.getCode(), String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response answer = response) {
                    report(answer.isSuccessful() ? KSUploaderCloseReason.KSUploaderCloseReason_UploadSucceeded
                            : KSUploaderCloseReason.KSUploaderCloseReason_UploadFailed, answer.code(), answer.body().string());
                }
            }
        });
    }

    private void report(KSUploaderCloseReason reason, int code, String answer) {
        boolean done = reason == KSUploaderCloseReason.KSUploaderCloseReason_UploadSucceeded;
        KSUploaderKitCommon.Status status = done ? KSUploaderKitCommon.Status.Success : KSUploaderKitCommon.Status.Fail;
        handler.post(() -> {
            KSUploaderKitEventListener current = listener;
            if (stopped || current == null) {
                return;
            }
            current.onStateChanged(status);
            current.onUploadFinished(reason, new UploadResponse(config.taskId, done ? config.token : "", code, answer));
            current.onComplete(status, done ? reason.getCode() : code, answer);
        });
    }

    public void cancel() {
        stopped = true;
        if (call != null) {
            call.cancel();
        }
    }

    public void release() {
        cancel();
        listener = null;
    }
}
