// Stand-in for the outside biometric (face verification) SDK's request: it only carries the
// activity, the request JSON and the listener to BiometricChecker, which verifies no one.
package biometric;

import android.app.Activity;

public class BiometricRequest {
    private final Activity activity;
    private final String data;
    private final Object listener;

    private BiometricRequest(Builder builder) {
        this.activity = builder.activity;
        this.data = builder.data;
        this.listener = builder.listener;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getData() {
        return data;
    }

    public Object getListener() {
        return listener;
    }

    public static class Builder {
        private Activity activity;
        private String data;
        private Object listener;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setData(String data) {
            this.data = data;
            return this;
        }

        /** The face-recognition listener (an OnFaceRecognitionListener); its onFailed(int, String) gets the result. */
        public Builder setListener(Object listener) {
            this.listener = listener;
            return this;
        }

        public BiometricRequest build() {
            return new BiometricRequest(this);
        }
    }
}
