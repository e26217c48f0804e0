package com.kwai.middleware.facerecognition;

import android.content.Intent;

import androidx.annotation.Nullable;

/**
 * Receives the results that reach FaceRecognitionActivity, after its file chooser callback.
 */
public interface IActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);
}
