/*
 * Stand-in for the device-security SDK's media-DRM client (com.kuaishou.android.security.features.mediadrm),
 * which no registry serves: it exchanges content-key tokens for licences with the maker's DRM
 * service. That service can't be had, and a licence check stays in force, so every exchange
 * answers, on the calling thread, that no licence was granted (code NO_DRM_SERVICE, no licences).
 */
package com.kuaishou.android.security.features.mediadrm;

public class KSMediaDrmClientSdk {

    /** The failure code every exchange answers with. */
    public static final int NO_DRM_SERVICE = -1;

    /** Told how one exchange ended: the licences as a JSON array text, a result code and a message. */
    public interface ExchangeCallback {
        void onResult(String licenseList, int code, String errorMsg);
    }

    private KSMediaDrmKeyQueryParams drmInfoService;

    public void setAppDrmInfoService(KSMediaDrmKeyQueryParams service) {
        this.drmInfoService = service;
    }

    public void exchangeMainKeyWithTokenArray(String tokenArray, ExchangeCallback callback) {
        callback.onResult("[]", NO_DRM_SERVICE, "no DRM licence service");
    }
}
