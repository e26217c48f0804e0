/*
 * Gson-serialized result that reports device details back to a JavaScript bridge caller. It holds
 * a top-level integer result code and an optional nested Data object with model, system, screen
 * metrics, identifier, device name and two error texts. All fields are public, so callers may set
 * them directly or through the accessor pairs. JSON keys come from the SerializedName annotations
 * where present, and otherwise from the Java field names.
 */
package com.kwai.hisense.features.social.im.bridge.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.Nullable;

public final class JsDeviceInfoResultParams extends BaseItem {
    /**
     * Written under the key "result". JvmField exposes it only as a plain field, and no accessor
     * exists for it.
     */
    @SerializedName("result")
    @JvmField
    public int mResult;
    /**
     * It has no SerializedName, so its JSON key is the field name "data". It stays null until a
     * caller sets it.
     */
    @Nullable
    public Data data;

    @Nullable
    public final Data getData() {
        return this.data;
    }

    public final void setData(@Nullable Data data) {
        this.data = data;
    }

    public static final class Data extends BaseItem {
        @SerializedName("mod")
        @Nullable
        public String mMod;
        @SerializedName("sys")
        @Nullable
        public String mSys;
        /**
         * These have no SerializedName, so the JSON keys are the field names statusBarHeight and
         * screenHeight. Both are 0 until set.
         */
        public int statusBarHeight;

        public int screenHeight;
        @SerializedName("imei")
        @Nullable
        public String mIMEI;
        @SerializedName("deviceName")
        @Nullable
        public String mDeviceName;
        /**
         * There are two separate error-text fields, written under "error_msg" and "message".
         * Setting one does not fill the other.
         */
        @SerializedName("error_msg")
        @Nullable
        @JvmField
        public String mMsg;
        @SerializedName("message")
        @Nullable
        @JvmField
        public String mMessage;


        @Nullable
        public final String getMDeviceName() {
            return this.mDeviceName;
        }

        public final void setMDeviceName(@Nullable String deviceName) {
            this.mDeviceName = deviceName;
        }

        @Nullable
        public final String getMIMEI() {
            return this.mIMEI;
        }

        public final void setMIMEI(@Nullable String imei) {
            this.mIMEI = imei;
        }

        @Nullable
        public final String getMMod() {
            return this.mMod;
        }

        public final void setMMod(@Nullable String mod) {
            this.mMod = mod;
        }

        @Nullable
        public final String getMSys() {
            return this.mSys;
        }

        public final void setMSys(@Nullable String sys) {
            this.mSys = sys;
        }

        public final int getScreenHeight() {
            return this.screenHeight;
        }

        public final void setScreenHeight(int screenHeight) {
            this.screenHeight = screenHeight;
        }

        public final int getStatusBarHeight() {
            return this.statusBarHeight;
        }

        public final void setStatusBarHeight(int statusBarHeight) {
            this.statusBarHeight = statusBarHeight;
        }
    }
}
