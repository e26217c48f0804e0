package biometric;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * What the face page (FaceRecognitionActivity) hands back to its web page's file chooser: denied
 * permissions, the chooser to open once they are granted, and the picked result.
 */
public interface FileChooserCallback {
    void onPermissionDenied(List<String> deniedList);

    void openFileChooser(String acceptType, boolean captureEnabled, ValueCallback<Uri[]> valueCallback,
            ValueCallback<Uri> uriValueCallback);

    void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);
}
