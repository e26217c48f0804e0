package app.jalderel.render;

import android.content.Intent;

import org.jetbrains.annotations.Nullable;

/**
 * Registered through JalderelRenderView.addActivityListener. data may be null.
 */
public interface ActivityResultListener {

    /**
     * 状态回调
     */
    void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);
}
