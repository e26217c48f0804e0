package com.kwai.sun.hisense.util.okhttp;

/**
 * The app's API calls, made through ApiClient.getInstance().apiService (Rx call adapter, routed by
 * RetrofitUrlManager). It holds the calls of the callers that are in the build.
 */
public interface ApiService {
}
