/*
 * Dumps raw frame bytes from a camera VideoFrame stream into a .yuv file under the public
 * Documents/Westeros_YUV directory. startRecord arms recording. The next processVideoFrame call
 * then opens a file named by time, frame size and suffix, and that frame and later type-1 frames
 * are appended. stopRecord closes the file and reports the directory through the callback. All
 * three public methods are synchronized, so a frame thread and a UI thread cannot interleave
 * changes to the stream fields.
 */
package com.kwai.sun.hisense.ui.record;

import android.os.Environment;

import com.kwai.camerasdk.video.VideoFrame;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class KWaiYUVRecorder {

    private File file;
    private String filePath;
    private String directoryPath;
    private BufferedOutputStream outputStream;
    private FileOutputStream fileOutputStream;
    /**
     * This flag is set after openFile whether or not the open succeeded, so one recording session
     * tries at most one file.
     */
    private boolean fileOpened;
    private int frameWidth;
    private int frameHeight;
    private String nameSuffix;

    enum YUVRecordCommandState {
        YUVRecordCommandStateRecording,
        YUVRecordCommandStateIdle,
    }

    private YUVRecordCommandState commandState = YUVRecordCommandState.YUVRecordCommandStateIdle;

    private KWaiYUVRecorderCallBack callBack;

    public KWaiYUVRecorder(KWaiYUVRecorderCallBack callback, String suffix)
    {
        callBack = callback;
        nameSuffix = suffix;
        fileOpened = false;
    }

    public synchronized void startRecord() {
        // A file left open by an earlier start without a stop is closed first, and success is
        // reported for it.
        closeFile();
        fileOpened = false;
        commandState = YUVRecordCommandState.YUVRecordCommandStateRecording;
    }

    public synchronized void stopRecord() {
        closeFile();
        commandState = YUVRecordCommandState.YUVRecordCommandStateIdle;
    }

    public synchronized void processVideoFrame(VideoFrame videoFrame) {
        // The size is taken from every frame, even when idle. The file name uses the size of the
        // first frame after startRecord.
        frameWidth = videoFrame.width;
        frameHeight = videoFrame.height;
        if (commandState == YUVRecordCommandState.YUVRecordCommandStateRecording) {
            if (!fileOpened) {
                filePath = buildFilePath(frameWidth, frameHeight);
                openFile(filePath);
                fileOpened = true;
            }
            // Only frames of type 1 are written. Other frame types still trigger opening the file.
            if (videoFrame.type == 1) {
                writeFrame(videoFrame.data.getByteArray());
            }
        }
    }

    private String buildFilePath(float width, float height) {
        Date data = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-SS");
        String datestr = simpleDateFormat.format(data);
        // width and height arrive as floats, so a 720x1280 frame with suffix "_cam" is named
        // "<date>_720.0x1280.0_cam.yuv".
        String fileName = datestr + "_" + width + "x" + height + nameSuffix + ".yuv";
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString() + "/Westeros_YUV";
        directoryPath = path;
        return path + "/" + fileName;
    }

    private void openFile(String path) {
        try {
            file = new File(path);

            File directory = file.getParentFile();

            if(directory != null && !directory.exists() ) {
                directory.mkdirs();
            }

            // The streams are created only when the file did not already exist and createNewFile
            // succeeded.
            if (!file.exists()) {
                if(file.createNewFile()){
                    fileOutputStream = new FileOutputStream(file);
                    outputStream = new BufferedOutputStream(fileOutputStream);
                }
            }
        }
        catch (Exception e) {
            callBack.recordFailure(e);
            e.printStackTrace();
        }
    }

    private void writeFrame(byte[] bytes) {
        try {
            outputStream.write(bytes);
        }
        catch (Exception e) {
            // Write failures are reported for each frame, so a broken stream can produce one
            // callback per frame.
            if (callBack != null) {
                callBack.recordFailure(e);
            }
            e.printStackTrace();
        }
    }

    private void closeFile() {
        try {
            // Success is reported only when a stream was open, so stopping before any frame
            // arrives produces no callback.
            if (outputStream != null) {
                outputStream.close();
                if (callBack != null) {
                    callBack.recordSuccess(directoryPath);
                }
            }
        }
        catch (Exception e) {
            if (callBack != null) {
                callBack.recordFailure(e);
            }
            e.printStackTrace();
        }
        finally {
            // Clearing both fields makes a later closeFile a no-op until a new file is opened.
            outputStream = null;
            fileOutputStream = null;
        }
    }
}
