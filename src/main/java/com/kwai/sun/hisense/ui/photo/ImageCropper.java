/*
 * Runs an image crop in ImageCropActivity and reports the cropped file through an RxJava
 * Observable. crop fails at once with a CANCEL error when the activity is finishing or destroyed.
 * Otherwise, subscribing builds a crop intent from the CropOptions and launches it with a result
 * callback. That callback emits the file and completes, or fails with the shared FAIL error on
 * cancel or an empty result. setOptions must run before subscribing, because startCrop reads
 * options directly.
 */
package com.kwai.sun.hisense.ui.photo;

import android.app.Activity;
import android.camera.ImageCropActivity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.kwai.module.component.common.utils.AppUtil;
import com.kwai.module.component.common.utils.LocalException;
import com.kwai.sun.hisense.HisenseApplication;
import com.velbeno.utility.callback.ActivityCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;

public class ImageCropper {
    /**
     * Folder under the app's external cache that CropOptions uses for its default output file
     * names.
     */
    public static File CROP_DIR = new File(HisenseApplication.getAppContext().getExternalCacheDir() + "/crops");

    private Activity activity;
    private CropOptions options;
    /**
     * A single FAIL error instance, reused for every cancel and missing-result case.
     */
    private final Exception cancelError = new LocalException(LocalException.Type.FAIL);

    public ImageCropper(Activity activity) {
        this.activity = activity;
    }

    public ImageCropper setOptions(CropOptions options) {
        this.options = options;
        return this;
    }

    public Observable<File> crop(String src) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return Observable.error(new LocalException(LocalException.Type.CANCEL));
        }
        return cropUri(Uri.parse(src));
    }

    private Observable<File> cropUri(final Uri src) {
        // Observable.create is lazy: the crop activity starts once per subscription, not when crop
        // is called.
        return Observable.create((ObservableEmitter<File> emitter) -> startCrop(src, emitter));
    }

    private void startCrop(Uri src, ObservableEmitter<File> emitter) throws Exception {
        Intent intent = new Intent(activity, ImageCropActivity.class);
        intent.setData(src);
        intent.putExtra("crop", "true");
        intent.putExtra("return-data", false);

        intent.putExtra("aspectX", options.aspectX);
        intent.putExtra("aspectY", options.aspectY);
        // The output size extras are sent only when both sides are positive, so the default 0 by 0
        // omits them.
        if (options.outputWidth > 0 && options.outputHeight > 0) {
            intent.putExtra("outputX", options.outputWidth);
            intent.putExtra("outputY", options.outputHeight);
        }
        if (options.circleCrop) {
            intent.putExtra("circleCrop", "1");
        }
        if (options.outputFile != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(options.outputFile));
        }

        AppUtil.startActivityCallback(activity, intent, new ActivityCallback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) {
                        emitter.onError(cancelError);
                    } else {
                        try {
                            // The cropped file path is read from the result intent's action
                            // string, parsed as a Uri; any exception here goes to onError.
                            File cropFile = new File(Uri.parse(data.getAction()).getPath());
                            emitter.onNext(cropFile);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.onError(e);
                        }
                    }
                } else {
                    emitter.onError(cancelError);
                }
            }
        });
    }

    public static class CropOptions {
        public int aspectX = 1;
        public int aspectY = 1;
        public int outputWidth;
        public int outputHeight;
        public boolean circleCrop;
        /**
         * The file name is fixed when the options object is built, using the current time in
         * milliseconds.
         */
        public File outputFile = new File(CROP_DIR, "image_crop" + System.currentTimeMillis() + ".png");
    }
}
