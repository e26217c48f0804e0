// Stand-in for HMS's API client (com.huawei.hms.api.HuaweiApiClient), which no registry serves.
// With no Huawei Mobile Services here a connection never succeeds: connect reports SERVICE_MISSING
// to the failure listener, and the client stays disconnected.
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiClient {

    public interface ConnectionCallbacks {
        void onConnected();

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private final OnConnectionFailedListener failedListener;

    HuaweiApiClient(OnConnectionFailedListener failedListener) {
        this.failedListener = failedListener;
    }

    public void connect() {
        if (failedListener != null) {
            failedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
        }
    }

    public void disconnect() {
    }

    public boolean isConnected() {
        return false;
    }

    public boolean isConnecting() {
        return false;
    }

    public static class Builder {
        private OnConnectionFailedListener failedListener;

        public Builder(Context context) {
        }

        public Builder addApi(Api api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListener = listener;
            return this;
        }

        public HuaweiApiClient build() {
            return new HuaweiApiClient(failedListener);
        }
    }
}
