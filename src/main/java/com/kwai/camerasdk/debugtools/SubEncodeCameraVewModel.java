/*
 * Drives the encode debug page. It shows the video and audio codec types read from the JSON report
 * in the debug info, and it tracks the path of the latest recording. It can also copy that
 * recording into DCIM/Camera and register it with the media store. One button saves at once when
 * clicked; the other sets mRecordFullSaved so that the next render seeing a stopped recording does
 * the copy and clears the flag. Either way, copyFile makes the copy, and then
 * saveVideoToSystemAlbum builds a row through getVideoContentValues, inserts it and asks the media
 * scanner to scan the file.
 */
package com.kwai.camerasdk.debugtools;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.kwai.camerasdk.log.Log;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SubEncodeCameraVewModel extends CameraViewModel {
    public static String TAG = "SubEncodeCameraVewModel";
    public TextView encodeVideoTextView;
    public TextView encodeAudioTextView;
    /**
     * Path of the latest recording reported to render. It is null until one arrives, and both save
     * paths do nothing while it is null.
     */
    public String mVideoPath;
    public Button saveAlubumButton;
    public Button recordFullSaveAlbumButton;
    /**
     * Set by the second button and cleared by render after it tries the copy. While it is set,
     * further clicks are ignored.
     */
    public boolean mRecordFullSaved;

    public SubEncodeCameraVewModel(Context context, View parent) {
        super(context, parent.findViewById(R.id.kwai_camera_debug_info_encode));
        initComponent(parent);
    }

    public boolean copyFile(File srcFile, File dstFile) {
        // When PatchProxy supplies a result other than PatchProxyResult.class, that result is
        // returned in place of the copy.
        Object obj = PatchProxy.applyTwoRefs(srcFile, dstFile, this, SubEncodeCameraVewModel.class, "4");
        if (obj != PatchProxyResult.class) {
            return ((Boolean) obj).booleanValue();
        }
        // Returns false when the source is missing or not a regular file, when the target is a
        // directory, or when any read or write throws IOException.
        if (srcFile.exists() && srcFile.isFile()) {
            if (dstFile.isDirectory()) {
                Log.e(TAG, "copyFile dstFile isDirectory :" + dstFile.getAbsolutePath());
                return false;
            }
            if (dstFile.exists()) {
                Log.e(TAG, "copyFile dstFile delete:" + dstFile.getAbsolutePath());
                // An existing target is deleted before writing, and the result of delete is not
                // checked.
                dstFile.delete();
            }
            // try-with-resources closes both streams on success and on failure.
            try (BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(srcFile));
                 BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(dstFile))) {
                // Copies in 2048-byte chunks, writing only the readLength bytes actually read,
                // until read returns -1 at end of file.
                byte[] buf = new byte[2048];
                while (true) {
                    int readLength = bufferedInputStream.read(buf);
                    if (readLength == -1) {
                        break;
                    }
                    bufferedOutputStream.write(buf, 0, readLength);
                }
                bufferedOutputStream.flush();
                return true;
            } catch (IOException e) {
                Log.e(TAG, "copyFile dstFile exception e" + e.getMessage());
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * Returns the part after the last slash, after dropping one trailing slash: "/sdcard/a/b.mp4"
     * gives "b.mp4" and "/sdcard/dir/" gives "dir". With no slash, or a slash only at index 0 as
     * in "/x", the whole string is returned.
     */
    public static String getFileName(String str) {
        Object obj = PatchProxy.applyOneRefs(str, null, SubEncodeCameraVewModel.class, "5");
        if (obj != PatchProxyResult.class) {
            return (String) obj;
        }
        if (str.endsWith("/")) {
            str = str.substring(0, str.length() - 1);
        }
        int pos = str.lastIndexOf("/");
        return (pos <= 0 || pos >= str.length() - 1) ? str : str.substring(pos + 1);
    }

    /**
     * Binds the two text views and two buttons from parent and wires the click handlers. parent is
     * also used to post the toasts.
     */
    public final void initComponent(final View parent) {
        if (!PatchProxy.applyVoidOneRefs(parent, this, SubEncodeCameraVewModel.class, "1")) {
            this.encodeVideoTextView = (TextView) parent.findViewById(R.id.sub_encode_video_content);
            this.encodeAudioTextView = (TextView) parent.findViewById(R.id.sub_encode_audio_content);
            this.saveAlubumButton = (Button) parent.findViewById(R.id.save_album);
            this.recordFullSaveAlbumButton = (Button) parent.findViewById(R.id.recordfull_save_album);
            this.saveAlubumButton.setOnClickListener(v -> {
                if (this.mVideoPath != null) {
                    // The target is DCIM/Camera in public external storage under the recording's
                    // own file name, so an earlier copy with the same name is replaced.
                    File destFiles = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/" + getFileName(this.mVideoPath));
                    // A failed copy shows a toast and stops before any media-store work.
                    if (!copyFile(new File(this.mVideoPath), destFiles)) {
                        parent.post(new Runnable() { // from class: com.kwai.camerasdk.debugtools.SubEncodeCameraVewModel.1
                            public void run() {
                                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                                    return;
                                }
                                Toast.makeText(SubEncodeCameraVewModel.this.mContext, "copy video file failed", 1).show();
                            }
                        });
                        return;
                    }
                    // A failed album save shows nothing here; only the stack trace printed inside
                    // saveVideoToSystemAlbum records it.
                    if (saveVideoToSystemAlbum(this.mContext, destFiles)) {
                        parent.post(new Runnable() { // from class: com.kwai.camerasdk.debugtools.SubEncodeCameraVewModel.2
                            public void run() {
                                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                                    return;
                                }
                                Toast.makeText(SubEncodeCameraVewModel.this.mContext, "保存完毕 path = " + destFiles.getAbsolutePath(), 1).show();
                            }
                        });
                    }
                }
            });
            this.recordFullSaveAlbumButton.setOnClickListener(v2 -> {
                // Only a click while the flag is clear sets it and shows the confirmation toast.
                if (!this.mRecordFullSaved) {
                    this.mRecordFullSaved = true;
                    parent.post(new Runnable() { // from class: com.kwai.camerasdk.debugtools.SubEncodeCameraVewModel.3
                        public void run() {
                            if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                                return;
                            }
                            Toast.makeText(SubEncodeCameraVewModel.this.mContext, "提前保存设置成功", 1).show();
                        }
                    });
                }
            });
        }
    }

    @Override // com.kwai.camerasdk.debugtools.CameraViewModel
    public PageType getPageType() {
        return PageType.ENCODE;
    }

    @Override // com.kwai.camerasdk.debugtools.CameraViewModel
    public void render(KwaiCameraSDKDebugInfo debugInfo) {
        if (PatchProxy.applyVoidOneRefs(debugInfo, this, SubEncodeCameraVewModel.class, "2")) {
            return;
        }
        // Saving by hand is allowed only while recordStop is reported.
        this.saveAlubumButton.setEnabled(debugInfo.recordStop);
        // A toast and log appear only when a new, different path arrives. The same path reported
        // again is ignored.
        if (debugInfo.videoPath != null && !debugInfo.videoPath.equals(this.mVideoPath)) {
            this.mVideoPath = debugInfo.videoPath;
            Toast.makeText(this.mContext, "录制视频地址:" + debugInfo.videoPath, 1).show();
            Log.i(TAG, "录制视频地址" + debugInfo.videoPath);
        }
        // Deferred save set by the second button. It runs on the first render with a stopped
        // recording and a known path, and it clears the flag whether the copy and album save
        // worked or not, so a failure is only logged.
        if (this.mRecordFullSaved && debugInfo.recordStop && this.mVideoPath != null) {
            File destFiles = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/" + getFileName(this.mVideoPath));
            if (!copyFile(new File(this.mVideoPath), destFiles)) {
                Log.e(TAG, "record full saved copied failed");
            } else if (!saveVideoToSystemAlbum(this.mContext, destFiles)) {
                Log.e(TAG, "record full saved album failed");
            }
            this.mRecordFullSaved = false;
        }
        // -1 stays only when there is no report or it fails to parse. For a key absent from a
        // parsed report, optInt gives 0 and optBoolean gives false.
        boolean isPrepareMediaRecorder = false;
        int videoCodecType = -1;
        int audioCodecType = -1;
        try {
            if (debugInfo.reportJsonStats != null) {
                JSONObject reportJson = new JSONObject(debugInfo.reportJsonStats);
                isPrepareMediaRecorder = reportJson.optBoolean("prepare_media_recorder");
                videoCodecType = reportJson.optInt("video_codec_type");
                audioCodecType = reportJson.optInt("audio_codec_type");
            }
        } catch (JSONException exception) {
            Log.e(TAG, "exception is " + exception);
        }
        Locale locale = Locale.US;
        // The legend lines list what each code number means, and the value read above is printed
        // beneath them.
        String outputString = String.format(locale, "软编264(0), 软编265(1)\niOS 硬编H264(3), 硬编H265(4)\nAndroid 硬编MediaCodec(4), MediaCodecHevc(5)\n未初始化(-1) \n视频编码格式: %d \n是否提前初始化编码器: %s\n", Integer.valueOf(videoCodecType), Boolean.valueOf(isPrepareMediaRecorder));
        this.encodeVideoTextView.setText(outputString);
        String outputString2 = String.format(locale, "opus(0), Aac(1), iOS Aac(2)\n未初始化(-1)\n音频编码方式: %d\n", Integer.valueOf(audioCodecType));
        this.encodeAudioTextView.setText(outputString2);
    }

    @Override // com.kwai.camerasdk.debugtools.CameraViewModel
    public void reset() {
        // Only the codec texts are blanked. mVideoPath, the flag and the button states stay as
        // they are.
        if (!PatchProxy.applyVoid(null, this, SubEncodeCameraVewModel.class, "3")) {
            this.encodeVideoTextView.setText("---");
            this.encodeAudioTextView.setText("---");
        }
    }

    /**
     * Fills a media-store row for an mp4 file, keyed by column names. One timeMillis is used for
     * the taken, modified and added times, and the file's current length is used for the size.
     */
    public final ContentValues getVideoContentValues(File file, long timeMillis) {
        if (PatchProxy.isSupport(SubEncodeCameraVewModel.class)) {
            Object obj = PatchProxy.applyTwoRefs(file, Long.valueOf(timeMillis), this, SubEncodeCameraVewModel.class, "7");
            if (obj != PatchProxyResult.class) {
                return (ContentValues) obj;
            }
        }
        ContentValues values = new ContentValues();
        values.put("title", file.getName());
        values.put("_display_name", file.getName());
        values.put("mime_type", "video/mp4");
        values.put("datetaken", Long.valueOf(timeMillis));
        values.put("date_modified", Long.valueOf(timeMillis));
        values.put("date_added", Long.valueOf(timeMillis));
        values.put("_data", file.getAbsolutePath());
        values.put("_size", Long.valueOf(file.length()));
        return values;
    }

    /**
     * Inserts a row for the file into the external video table, then asks for a scan. Returns true
     * once these calls return, even if insert gave null, and false if any of them throws.
     */
    public final boolean saveVideoToSystemAlbum(Context context, File file) {
        Object obj = PatchProxy.applyTwoRefs(context, file, this, SubEncodeCameraVewModel.class, "6");
        if (obj != PatchProxyResult.class) {
            return ((Boolean) obj).booleanValue();
        }
        try {
            ContentResolver contentResolver = context.getContentResolver();
            ContentValues contentValues = getVideoContentValues(file, System.currentTimeMillis());
            Uri insertUri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
            // Below API 19, a MEDIA_MOUNTED broadcast carrying the inserted uri is sent. If the
            // broadcast is refused with SecurityException, a scan without a callback is started
            // instead.
            if (Build.VERSION.SDK_INT < 19) {
                try {
                    context.sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", insertUri));
                } catch (SecurityException exception) {
                    MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"video/mp4"}, null);
                    Log.e(TAG, "sendBroadcast exception is " + exception);
                }
            } else {
                // From API 19 on, the file is scanned directly and the finished scan is only
                // logged. The scan completes through the callback, so the return below does not
                // wait for it.
                MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"video/mp4"}, new MediaScannerConnection.OnScanCompletedListener() { // from class: com.kwai.camerasdk.debugtools.SubEncodeCameraVewModel.4
                    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
                    public void onScanCompleted(String path, Uri uri) {
                        if (PatchProxy.applyVoidTwoRefs(path, uri, this, getClass(), "1")) {
                            return;
                        }
                        Log.i(SubEncodeCameraVewModel.TAG, "scanFile onScanCompleted path is " + path);
                    }
                });
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
