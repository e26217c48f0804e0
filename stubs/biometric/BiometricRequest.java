// Stand-in for the outside biometric (face verification) SDK's request: it only carries the
// activity, the request JSON (or the verification page's url) and the listener to BiometricChecker, which verifies no one.
package biometric;

import android.app.Activity;

import com.kwai.middleware.facerecognition.OnFaceRecognitionListener;

public class BiometricRequest {
    private final Activity activity;
    private final String data;
    private final String url;
    private final OnFaceRecognitionListener listener;

    private BiometricRequest(Builder builder) {
        this.activity = builder.activity;
        this.data = builder.data;
        this.url = builder.url;
        this.listener = builder.listener;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getData() {
        return data;
    }

    public String getUrl() {
        return url;
    }

    public OnFaceRecognitionListener getListener() {
        return listener;
    }

    public static class Builder {
        private Activity activity;
        private String data;
        private String url;
        private OnFaceRecognitionListener listener;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setData(String data) {
            this.data = data;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /** The face-recognition listener; its onFailed(int, String) gets the result. */
        public Builder setListener(OnFaceRecognitionListener listener) {
            this.listener = listener;
            return this;
        }

        public BiometricRequest build() {
            return new BiometricRequest(this);
        }
    }
}
