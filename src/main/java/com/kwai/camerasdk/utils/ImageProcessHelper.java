/*
 * Runs a bitmap through a GL shader pipeline on a Daenerys engine and hands the output back
 * through a callback, keyed by the caller's image key. The constructor configures the engine with
 * media recording and the frame adapter off, then chains an ImageGlProcessor and a
 * bitmap-extracting processor in the main group. Callers set shaders, params and textures, feed
 * bitmaps to processImageData, and call destroy when finished. Rejected or failing input is
 * returned unprocessed through the same callback, with its key.
 */
package com.kwai.camerasdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.kwai.camerasdk.Daenerys;
import com.kwai.camerasdk.DaenerysConfigBuilder;
import com.kwai.camerasdk.models.DaenerysConfig;
import com.kwai.camerasdk.models.DataExtractType;
import com.kwai.camerasdk.models.GlProcessorGroup;
import com.kwai.camerasdk.preprocess.DataExtractProcessor;
import com.kwai.camerasdk.preprocess.ImageGlProcessor;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.FrameBuffer;

import java.nio.ByteBuffer;
import java.util.List;

public class ImageProcessHelper {
    private static final String TAG = "ImageProcessHelper";

    private Daenerys daenerys;
    private ImageGlProcessor imageGlProcessor;
    private DataExtractProcessor dataExtractProcessor;

    /**
     * Package-visible and read through the outer instance by the extractor's override, so nulling
     * it in destroy stops any later result from being delivered.
     */
    ImageProcessResultCallback resultCallback;

    public interface ImageProcessResultCallback {
        void onResult(Bitmap bitmap, int key);
    }

    public ImageProcessHelper(Context context, ImageProcessResultCallback resultCallback) {
        // Defaults to a synchronous render thread.
        this(context, resultCallback, true);
    }

    public ImageProcessHelper(Context context, ImageProcessResultCallback resultCallback, boolean syncRenderThread) {
        DaenerysConfig daenerysConfig = DaenerysConfigBuilder.defaultBuilder().setDisableMediaRecorder(true)
                .setEnableFrameAdapter(false)
                .setSyncRenderThread(syncRenderThread)
                .build();
        this.resultCallback = resultCallback;
        this.daenerys = new Daenerys(context, daenerysConfig);
        this.imageGlProcessor = new ImageGlProcessor();
        // Requests bitmap output; each extracted frame's bitmap is reported with the image key
        // read from its attributes, which is how a result is matched to its input.
        dataExtractProcessor = new DataExtractProcessor(DataExtractType.kDataExtractTypeBitmap) {
            @Override
            public void onReceiveRawData(VideoFrame rawData) {
                if (ImageProcessHelper.this.resultCallback != null) {
                    ImageProcessHelper.this.resultCallback.onResult(rawData.bitmap, rawData.attributes.getImageKey());
                }
            }
        };
        this.daenerys.addGLPreProcessorAtGroup(imageGlProcessor, GlProcessorGroup.kMainGroup);
        // Added at the group's tail so it receives the frame after imageGlProcessor has drawn it.
        this.daenerys.addGLPreProcessorAtTailOfGroup(dataExtractProcessor, GlProcessorGroup.kMainGroup);
    }

    /**
     * Like the other setters, this does nothing once destroy has nulled the processor.
     */
    public void setShader(List<String> glsList, List<String> keys) {
        if (imageGlProcessor != null) {
            imageGlProcessor.setShader(glsList, keys);
        }
    }

    public void setGlParams(String paramsJson) {
        if (imageGlProcessor != null) {
            imageGlProcessor.setGlParams(paramsJson);
        }
    }

    public void setTextures(List<Bitmap> textures) {
        if (imageGlProcessor != null) {
            imageGlProcessor.setTextures(textures);
        }
    }

    public void processImageData(Bitmap image, int imageKey) {
        if (image != null) {
            // Images over 500 in either dimension are not processed; a 600x300 bitmap goes
            // straight back to the callback unchanged.
            if (image.getWidth() > 500 || image.getHeight() > 500) {
                Log.e(TAG, "processImageData error : image width = " + image.getWidth() + " height = " + image.getHeight());
                if (resultCallback != null) {
                    resultCallback.onResult(image, imageKey);
                }
                return;
            }
            // Only ARGB_8888 matches the 4-bytes-per-pixel buffer sized below.
            if (image.getConfig() != Bitmap.Config.ARGB_8888 || image.isRecycled()) {
                Log.e(TAG, "processImageData error : image.getConfig() = " + image.getConfig() +
                        " image.isRecycled() = " + image.isRecycled());
                if (resultCallback != null) {
                    resultCallback.onResult(image, imageKey);
                }
                return;
            }
            try {
                // Sized as width*4*height; a 100x200 bitmap needs 80,000 bytes, exactly what
                // copyPixelsToBuffer writes.
                ByteBuffer byteBuffer = ByteBuffer.allocate(image.getWidth() * 4 * image.getHeight());
                image.copyPixelsToBuffer(byteBuffer);
                VideoFrame videoFrame = VideoFrame.fromCpuFrame(new FrameBuffer(byteBuffer),
                        image.getWidth(), image.getHeight(), 3,0);
                // The key rides on the frame so the extractor can report it with the result.
                videoFrame.attributes.setImageKey(imageKey);
                // The result comes back through onReceiveRawData rather than from this call.
                daenerys.onMediaFrame(videoFrame);
            } catch (Exception e) {
                // Any failure while copying or submitting returns the original bitmap with its
                // key.
                Log.e(TAG, "processImageData error Exception = " + e.toString());
                if (resultCallback != null) {
                    resultCallback.onResult(image, imageKey);
                }
            }
        } else {
            Log.e(TAG, "processImageData error : image is null");
            if (resultCallback != null) {
                // The null image is passed through as null.
                resultCallback.onResult(image, imageKey);
            }
        }
    }

    /**
     * Each field is nulled after release, so a second call does nothing.
     */
    public void destroy() {
        if (daenerys != null) {
            daenerys.dispose();
            daenerys = null;
        }
        if (imageGlProcessor != null) {
            imageGlProcessor.release();
            imageGlProcessor = null;
        }
        if (dataExtractProcessor != null) {
            dataExtractProcessor.release();
            dataExtractProcessor = null;
        }
        if (resultCallback != null) {
            resultCallback = null;
        }
    }
}
