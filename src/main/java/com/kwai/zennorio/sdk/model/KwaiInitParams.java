/*
 * Holds the startup parameters as a Serializable object whose fields Gson maps to the JSON keys
 * given in each @SerializedName. The top-level object groups backend, Weier, Arya and game
 * parameter blocks plus a provider ID. Each nested block is itself Serializable with its own
 * serialVersionUID, so the whole graph can pass through Java serialization.
 */
package com.kwai.zennorio.sdk.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.kwai.zennorio.sdk.common.ProviderID;
import com.kwai.zennorio.sdk.common.ScreenOrientation;

import java.io.Serializable;

public class KwaiInitParams implements Serializable {
    /**
     * Must stay unchanged for previously serialized instances to deserialize; the nested classes
     * carry their own UIDs for the same reason.
     */
    public static final long serialVersionUID = 8125497757417943496L;

    /**
     * Stays null when the JSON lacks the "cgBeParams" key, as does every object-typed field here.
     */
    @SerializedName("cgBeParams")
    public ZennoRioBeParams cgBeParams;
    /**
     * 联运参数
     */
    @SerializedName("weierParams")
    public WeierParams weierParams;

    /**
     * Transient, so it is left out by Java serialization and by Gson's default settings; its
     * content has to be set in code rather than parsed.
     */
    @NonNull
    public transient String mInitExternalParams = "";

    /**
     * The JSON key "kwaiKtpParams" fills an AryaParams block, so renaming the field is harmless
     * but changing the key is not.
     */
    @SerializedName("kwaiKtpParams")
    public AryaParams kwaiKtpParams;

    /**
     * 游戏参数
     */
    @SerializedName("gameParams")
    @Nullable
    public GameParams gameParams;

    /**
     * 判定厂商ID
     * @see ProviderID
     */
    @SerializedName("providerId")
    @ProviderID
    public int providerId;

    // 游戏参数
    public static class GameParams implements Serializable {
        /**
         * The int fields of this block default to 0 when their keys are absent, so
         * screenOrientation, enableNativeIME and gameType then read as 0.
         */
        public static final long serialVersionUID = -7092697244486453418L;

        /**
         * 游戏所属包名
         */
        @SerializedName("packageName")
        public String packageName;

        /**
         * 游戏拉起横竖屏方向
         */
        @ScreenOrientation
        @SerializedName("screenOrientation")
        public int screenOrientation;

        /**
         * 是否使用原生键盘
         * 0:FALSE
         * 1:TRUE
         */
        @SerializedName("enableNativeIME")
        public int enableNativeIME;

        /**
         * 游戏启动模式
         */
        @SerializedName("gameType")
        public int gameType;
    }

    /**
     * 微游戏参数
     */
    public static class WeierParams implements Serializable {
        /**
         * All fields here are strings and stay null when their keys are missing; encryptKey is
         * filled from the key spelled "encrptKey", so the JSON must use that spelling.
         */
        public static final long serialVersionUID = -4370440443642971029L;

        /**
         * 应用程序的 app_id
         */
        @SerializedName("appID")
        public String appId;

        /**
         * 会话ID
         */
        @SerializedName("sessionID")
        public String sessionId;

        /**
         * 业务 ID
         */
        @SerializedName("bizID")
        public String bizId;

        /**
         * 令牌
         */
        @SerializedName("token")
        public String token;

        /**
         * 接口认证用的 key
         */
        @SerializedName("accessKey")
        public String accessKey;

        /**
         * 消息密文用的密钥
         */
        @SerializedName("encrptKey")
        public String encryptKey;

        /**
         * 接口认证密钥
         */
        @SerializedName("accessKeySecret")
        public String accessKeySecret;

        /**
         * accessKey 的过期时间点
         */
        @SerializedName("expireTime")
        public String expireTime;

        /**
         * 游戏 ID
         */
        @SerializedName("gameID")
        public String gameId;

        /**
         * 用户 ID
         */
        @SerializedName("userID")
        public String userId;

        /**
         * 接口凭证
         */
        @SerializedName("ticket")
        public String ticket;
    }


    /**
     * Arya参数
     */
    public static class AryaParams implements Serializable {
        /**
         * Several keys here ("userID", "gameID", "sessionID", "bizID") repeat those in
         * WeierParams, but each block is filled only from its own JSON object.
         */
        public static final long serialVersionUID = 7091669482797855456L;

        /**
         * Arya tools key id
         */
        @SerializedName("secretId")
        public String secretId;

        /**
         * Arya tools key secret
         */
        @SerializedName("secretKey")
        public String secretKey;

        /**
         * Arya tools cfg
         */
        @SerializedName("aryaCfg")
        public String aryaCfg;

        /**
         * 用户 userID
         */
        @SerializedName("userID")
        public String userId;

        /**
         * 游戏 ID
         */
        @SerializedName("gameID")
        public String gameId;

        /**
         * 会话ID
         */
        @SerializedName("sessionID")
        public String sessionId;

        /**
         * 业务 ID
         */
        @SerializedName("bizID")
        public String bizId;
    }

    /**
     * 后端需要的参数
     */
    public static class ZennoRioBeParams implements Serializable {
        /**
         * Changing this UID breaks deserializing stored ZennoRioBeParams.
         */
        public static final long serialVersionUID = 7091669482797855232L;

        /**
         * Keys are matched exactly, so "bizId" in this block and "bizID" in WeierParams and
         * AryaParams are different keys.
         */
        @SerializedName("env")
        public String env;

        @SerializedName("bizId")
        public String bizId;

        @SerializedName("newProviderID")
        public int newProviderID;

        @SerializedName("appUserID")
        public String appUserID;

        /**
         * Kept as a string, so Gson takes the address text as given without parsing it.
         */
        @SerializedName("userIPV4")
        public String userIPV4;

        //毫秒级
        @SerializedName("timestampMs")
        public long timestampMs;
    }
}
