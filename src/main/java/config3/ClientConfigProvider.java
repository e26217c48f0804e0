/*
 * Caches the client config pushed by the server and answers typed queries from it, with a default
 * whenever the config is absent or a value is unset. Callers get an instance per sub-business
 * through getInstance, which delegates to INSTANCES. setConfig replaces the cached config and
 * rebuilds the unsupported-capability list from it, and most getters read that field at call time.
 * Many methods first ask PatchProxy for a replacement result and return it whenever it differs
 * from the PatchProxyResult.class sentinel; otherwise they run their own body.
 */
package config3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.kuaishou.im.cloud.config.nano.ImClientConfig;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.internal.client.MessageSDKClient;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.internal.util.HttpHelper;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import converter.IntArrayConverter;
import log.LogUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * description:缓存和提供服务端下发的config
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ClientConfigProvider {

    /**
     * Returned only when no config is set; a config whose rate is zero still yields zero.
     */
    public static final float DEFAULT_TRACE_LOG_SAMPLE_RATE = 0.0001F;

    public static final String TAG = "ClientConfigProvider";
    public static final long DEFAULT_FETCH_STATUS_INTERVAL_MS = 10_000L;
    /**
     * 30*24*3600 is evaluated as an int (2,592,000) and only then multiplied by 1000L, giving
     * 2,592,000,000 as a long without int overflow.
     */
    public static final long THIRTY_DAYS_MS = 30 * 24 * 3600 * 1000L;
    public static final long ONE_DAY_MS = 24 * 3600 * 1000L;
    /**
     * BizDispatcher factory: create builds a provider for the given sub-business unless PatchProxy
     * supplies one.
     */
    public static final BizDispatcher<ClientConfigProvider> INSTANCES = new BizDispatcher<ClientConfigProvider>() {
        @Override
        public ClientConfigProvider create(String subBiz) {
            Object result = PatchProxy.applyOneRefs(subBiz, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
                return (ClientConfigProvider) result;
            }
            return new ClientConfigProvider(subBiz);
        }
    };
    /**
     * Rebuilt on each setConfig with a non-null config. getUnsupportedCapabilities hands out this
     * same list, so callers see later rebuilds, and copy-on-write lets them iterate while it
     * changes.
     */
    public final List<Integer> unsupportedCapabilities = new CopyOnWriteArrayList<>();
    /**
     * Null until setConfig is called; the getters treat null as "use the default".
     */
    public ImClientConfig.ClientConfig config;

    /**
     * The subBiz argument is not stored, so instances differ only in the config each is given.
     */
    public ClientConfigProvider(String subBiz) {}

    public static ClientConfigProvider getInstance() {
        Object result = PatchProxy.apply(null, null, ClientConfigProvider.class, "1");
        if (result != PatchProxyResult.class) {
            return (ClientConfigProvider) result;
        }
        return getInstance(null);
    }

    @SuppressWarnings("WeakerAccess")
    public static ClientConfigProvider getInstance(@Nullable String subBiz) {
        Object result = PatchProxy.applyOneRefs(subBiz, null, ClientConfigProvider.class, "2");
        if (result != PatchProxyResult.class) {
            return (ClientConfigProvider) result;
        }
        return INSTANCES.get(subBiz);
    }

    /**
     * Setting null stores null, so getters fall back to defaults, but the capability list keeps
     * its old contents because updateUnsupportedCapabilities returns early on null.
     */
    public void setConfig(ImClientConfig.ClientConfig newConfig) {
        if (PatchProxy.applyVoidOneRefs(newConfig, this, ClientConfigProvider.class, "3")) {
            return;
        }
        config = newConfig;
        updateUnsupportedCapabilities(config);
    }

    /**
     * 上传是否使用 CDN 加速
     *
     * @param targetType 上传的目标类型
     * @param isLarge    是否是群聊大群
     */
    @SuppressWarnings("WeakerAccess")
    public boolean isUploadUseCdn(int targetType, boolean isLarge) {
        if (config != null && config.uploadUseCdnConfig != null) {
            // Type 0 reads single; 4 reads publicGroup when isLarge and group otherwise; 5 reads
            // channel. Any other type gives false, as does a missing config or CDN section.
            switch (targetType) {
                case 0:
                    return config.uploadUseCdnConfig.single;
                case 4:
                    return isLarge ? config.uploadUseCdnConfig.publicGroup : config.uploadUseCdnConfig.group;
                case 5:
                    return config.uploadUseCdnConfig.channel;
                default:
                    return false;
            }
        } else {
            return false;
        }
    }

    @NonNull
    public List<String> getCdnDomains() {
        Object result = PatchProxy.apply(null, this, ClientConfigProvider.class, "5");
        if (result != PatchProxyResult.class) {
            return (List<String>) result;
        }
        List<String> cdnDomains = new ArrayList<>();
        // A new list is built on every call, so callers may change it; it is empty when no domains
        // are configured.
        if (config == null || config.cdnDomain == null || config.cdnDomain.length <= 0) {
            return cdnDomains;
        }
        for (String domain : config.cdnDomain) {
            // Hosts that fail HttpHelper.isHostValid are dropped, so two configured entries with
            // one invalid yield a one-element list.
            if (HttpHelper.isHostValid(domain)) {
                cdnDomains.add(domain);
            }
        }
        return cdnDomains;
    }

    public long getFetchUserStatusInterval() {
        Object result = PatchProxy.apply(null, this, ClientConfigProvider.class, "6");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }
        // This local shadows the field and comes from MessageSDKClient, so this instance's
        // setConfig has no effect on the result.
        ImClientConfig.ClientConfig config = MessageSDKClient.getInstance().getClientConfig();
        new StringBuilder().append("config is ").append(config);
        if (config == null || config.fetchUserStatusInterval <= 0) {
            return DEFAULT_FETCH_STATUS_INTERVAL_MS;
        }
        // The configured value is taken as seconds: 5 becomes 5,000 ms. Zero or negative falls
        // back to 10,000 ms.
        return config.fetchUserStatusInterval * 1000L;
    }

    public final void updateUnsupportedCapabilities(ImClientConfig.ClientConfig config) {
        if (PatchProxy.applyVoidOneRefs(config, this, ClientConfigProvider.class, "4")) {
            return;
        }
        if (config == null) {
            return;
        }
        // Clearing first makes the list mirror only the new config, so a config with no entries
        // leaves it empty.
        unsupportedCapabilities.clear();
        if (!CollectionUtils.isEmpty(config.unsupportedCapabilities)) {
            unsupportedCapabilities.addAll(IntArrayConverter.toList(config.unsupportedCapabilities));
        }
    }

    @NonNull
    public List<Integer> getUnsupportedCapabilities() {
        return unsupportedCapabilities;
    }

    public long getSessionValidateIntervalMs() {
        // Zero or negative counts as unset, so 0 returns THIRTY_DAYS_MS.
        if (config == null || config.sessionValidateIntervalMs <= 0) {
            return THIRTY_DAYS_MS;
        }
        return config.sessionValidateIntervalMs;
    }

    public int getAutoRetryMaxInterval() {
        if (config == null || config.autoRetryMaxInterval <= 0) {
            return 7200;
        }
        return config.autoRetryMaxInterval;
    }

    public int getAutoRetryMaxTimes() {
        if (config == null || config.autoRetryMaxTimes <= 0) {
            return 10;
        }
        return config.autoRetryMaxTimes;
    }

    public int getChannelMessagePullReqLoadShiftingIntervalMs() {
        // Unlike the neighbouring getters, the raw value is returned with no default, so zero or a
        // negative value passes through.
        return config != null ? config.channelMessagePullReqLoadShiftingIntervalMs : 0;
    }

    public int getMaxSessionCountForValidate() {
        Object result = PatchProxy.apply(null, this, ClientConfigProvider.class, "7");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Non-positive values fall back to 1000, and both branches log which value was chosen.
        if (config == null || config.maxSessionCountForValidate <= 0) {
            LogUtils2.infoTagged(TAG, "getMaxSessionCountForValidate use default");
            return 1000;
        }

        LogUtils2.infoTagged(TAG, "getMaxSessionCountForValidate maxSessionCountForValidate: " + config.maxSessionCountForValidate);
        return config.maxSessionCountForValidate;
    }

    public boolean isSessionDeletionNotOverAllDevice() {
        if (config != null && config.sessionDeletionNotOverAllDevice) {
            return true;
        }
        return false;
    }

    public int getMessageAttachmentGetCount() {
        if (config == null || config.messageAttachmentGetCount <= 0) {
            return 50;
        }
        return config.messageAttachmentGetCount;
    }

    public long getMessageAttachmentIntervalThreshold() {
        if (config == null || config.messageAttachmentIntervalThreshold <= 0) {
            return 172800L;
        }
        return config.messageAttachmentIntervalThreshold;
    }

    public float getClientTraceLogSampleRate() {
        // The default applies only when config is null; otherwise the config's value, including 0,
        // is cast to float and returned.
        return config != null ? (float) config.clientTraceLogSampleRate : DEFAULT_TRACE_LOG_SAMPLE_RATE;
    }
}
