/*
 * Exposes chat feature switches that come from the remote switch config and from the user-profile
 * provider's config. Each setting has a static load method that reads its source with a default.
 * That method is wrapped in a kotlin Lazy, so the source is read only on first access in the
 * process. Instance getters unwrap the Lazy, and the @JvmStatic wrappers call those getters on the
 * shared INSTANCE. Most methods first ask PatchProxy for a replacement result and run their own
 * body only when the PatchProxyResult.class sentinel comes back. shouldRequestEmojiPanel combines
 * the emoji switch and version with a stored last-request time and version.
 */
package app.chat.tracking;

import app.bridge6.UserProfileProvider;
import app.prefs2.AppPreferences;
import service.ServiceLocator;
import app.switchconfig.SwitchConfigManagerImpl;
import kotlin.Lazy;
import kotlin.LazyKt;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

/**
 * 聊天相关的远程配置开关
 */
public final class EmojiConfig {

    /**
     * Holds enableInputOpt, default true; like the other Lazy fields it is computed once by
     * kotlin's synchronized lazy, so a config change is not seen again in this process.
     */
    @NotNull
    public static final Lazy<Boolean> inputOptValue = LazyKt.lazy(EmojiConfig::loadInputOptEnabled);

    @NotNull
    public static final Lazy<Boolean> emojiOptValue = LazyKt.lazy(EmojiConfig::loadEmojiOptEnabled);

    @NotNull
    public static final Lazy<Integer> emojiVersionValue = LazyKt.lazy(EmojiConfig::loadRequestEmojiVersion);

    /**
     * Message types loaded from cannotDeleteMsgTypeList, with the built-in list passed as the
     * default.
     */
    @NotNull
    public static final Lazy<List<Integer>> cannotDeleteMsgTypes = LazyKt.lazy(EmojiConfig::loadCannotDeleteMsgTypes);

    /**
     * True unless the provider config sets disableBottleMsgAggr; see loadBottleMsgAggrEnabled.
     */
    @NotNull
    public static final Lazy<Boolean> bottleMsgAggrValue = LazyKt.lazy(EmojiConfig::loadBottleMsgAggrEnabled);

    /**
     * 3 * 24 * 3600 is computed as an int (259200), and only the multiply by 1000L widens it to
     * long, giving 259,200,000 ms; the int part stays well inside int range.
     */
    public static final long CACHE_TTL_MILLIS = 3 * 24 * 3600 * 1000L; // 3day

    public final List<Integer> getCannotDeleteMsgTypes() {
        // A non-sentinel value from PatchProxy replaces the whole method and is cast to the return
        // type; the same pattern repeats in the methods below.
        Object ret = PatchProxy.apply(null, this, EmojiConfig.class, "4");
        if (ret != PatchProxyResult.class) {
            return (List) ret;
        }
        return cannotDeleteMsgTypes.getValue();
    }

    public static List loadCannotDeleteMsgTypes() {
        Object ret = PatchProxy.applyWithListener(null, null, EmojiConfig.class, "14");
        if (ret != PatchProxyResult.class) {
            return (List) ret;
        }
        // Gson needs IntegerListType's captured generic type to deserialize the config value as a
        // list of integers.
        List value = SwitchConfigManagerImpl.getInstance().getValue("cannotDeleteMsgTypeList", new IntegerListType().getType(),
            CollectionsKt.listOf(new Integer[]{1017, 1034, 1035, 1015, 1033, 1020, 1011}));
        PatchProxy.onMethodExit(EmojiConfig.class, "14");
        return value;
    }

    public final int getRequestEmojiVersion() {
        Object ret = PatchProxy.apply(null, this, EmojiConfig.class, "3");
        if (ret != PatchProxyResult.class) {
            return ((Number) ret).intValue();
        }
        return emojiVersionValue.getValue().intValue();
    }

    public static int loadRequestEmojiVersion() {
        Object ret = PatchProxy.applyWithListener(null, null, EmojiConfig.class, "13");
        if (ret != PatchProxyResult.class) {
            return ((Number) ret).intValue();
        }
        int value = SwitchConfigManagerImpl.getInstance().getInt("requestEmojiVersion", 0);
        PatchProxy.onMethodExit(EmojiConfig.class, "13");
        return value;
    }

    public final boolean isEmojiOptEnabled() {
        Object ret = PatchProxy.apply(null, this, EmojiConfig.class, "2");
        if (ret != PatchProxyResult.class) {
            return ((Boolean) ret).booleanValue();
        }
        return emojiOptValue.getValue().booleanValue();
    }

    public static boolean loadEmojiOptEnabled() {
        Object ret = PatchProxy.applyWithListener(null, null, EmojiConfig.class, "12");
        if (ret != PatchProxyResult.class) {
            return ((Boolean) ret).booleanValue();
        }
        // Defaults to false, so with no config value shouldRequestEmojiPanel also returns false.
        boolean value = SwitchConfigManagerImpl.getInstance().getBoolean("enableEmojiOpt", false);
        PatchProxy.onMethodExit(EmojiConfig.class, "12");
        return value;
    }

    public final boolean isBottleMsgAggrEnabled() {
        Object ret = PatchProxy.apply(null, this, EmojiConfig.class, "5");
        if (ret != PatchProxyResult.class) {
            return ((Boolean) ret).booleanValue();
        }
        return bottleMsgAggrValue.getValue().booleanValue();
    }

    public static boolean loadBottleMsgAggrEnabled() {
        Object ret = PatchProxy.applyWithListener(null, null, EmojiConfig.class, "15");
        if (ret != PatchProxyResult.class) {
            return ((Boolean) ret).booleanValue();
        }
        // Inverts the provider's disableBottleMsgAggr flag: with no value the default FALSE makes
        // aggregation enabled.
        boolean value = !ServiceLocator.INSTANCE.get(UserProfileProvider.class)
            .getConfig("disableBottleMsgAggr", Boolean.FALSE).booleanValue();
        PatchProxy.onMethodExit(EmojiConfig.class, "15");
        return value;
    }

    public static boolean loadInputOptEnabled() {
        Object ret = PatchProxy.applyWithListener(null, null, EmojiConfig.class, "11");
        if (ret != PatchProxyResult.class) {
            return ((Boolean) ret).booleanValue();
        }
        boolean value = SwitchConfigManagerImpl.getInstance().getBoolean("enableInputOpt", true);
        PatchProxy.onMethodExit(EmojiConfig.class, "11");
        return value;
    }

    @JvmStatic
    public static boolean shouldRequestEmojiPanel() {
        Object ret = PatchProxy.apply(null, null, EmojiConfig.class, "10");
        if (ret != PatchProxyResult.class) {
            return ((Boolean)ret).booleanValue();
        }
        // Only reads the last request time and version, so the caller that performs the request
        // must write both keys, or the time check keeps passing.
        long lastRequestTime = AppPreferences.Companion.getInstance().getLong("KEY_LAST_REQUEST_EMOJI_PANEL_TIME", 0L);
        int lastRequestVersion = AppPreferences.Companion.getInstance().getInt("KEY_LAST_REQUEST_EMOJI_PANEL_VERSION", 0);
        // Example: never requested gives lastRequestTime 0, so the elapsed time equals the current
        // epoch time, far above the 259,200,000 ms TTL, and enoughTime is true; a request two days
        // earlier gives about 172,800,000 ms and false.
        boolean enoughTime = (System.currentTimeMillis() - lastRequestTime) > CACHE_TTL_MILLIS;
        boolean newerVersion = INSTANCE.getRequestEmojiVersion() > lastRequestVersion;
        // Both conditions are computed before this line, so the version lookup runs even when the
        // switch is off; with the switch off the result is always false.
        return INSTANCE.isEmojiOptEnabled() && (enoughTime || newerVersion);
    }

    @JvmStatic
    public static boolean alwaysEnabled() {
        return true;
    }

    /** Whether the chat's meet tips (ChatOperationPanel) hide and come back as the message list scrolls. */
    @JvmStatic
    public static boolean tipsScrollEnabled() {
        // Not cached in a Lazy: each call asks the switch manager, with true as the default.
        return SwitchConfigManagerImpl.getInstance().getBoolean("enableImTipsScroll", true);
    }

    @JvmStatic
    public static boolean isEmojiOptActive() {
        Object ret = PatchProxy.apply(null, null, EmojiConfig.class, "8");
        if (ret != PatchProxyResult.class) {
            return ((Boolean)ret).booleanValue();
        }
        return INSTANCE.isEmojiOptEnabled();
    }

    @JvmStatic
    public static int getEmojiVersion() {
        Object ret = PatchProxy.apply(null, null, EmojiConfig.class, "9");
        if (ret != PatchProxyResult.class) {
            return ((Number)ret).intValue();
        }
        return INSTANCE.getRequestEmojiVersion();
    }

    @JvmStatic
    public static boolean isCannotDeleteMsgType(int msgType) {
        if (PatchProxy.isSupport(EmojiConfig.class)) {
            Object ret = PatchProxy.applyOneRefs(msgType, null, EmojiConfig.class, "6");
            if (ret != PatchProxyResult.class) {
                return ((Boolean)ret).booleanValue();
            }
        }
        // The int is boxed and compared by Integer.equals, so value equality decides membership.
        return INSTANCE.getCannotDeleteMsgTypes().contains(Integer.valueOf(msgType));
    }

    @JvmStatic
    public static boolean isBottleMsgAggrActive() {
        Object ret = PatchProxy.apply(null, null, EmojiConfig.class, "7");
        if (ret != PatchProxyResult.class) {
            return ((Boolean)ret).booleanValue();
        }
        return INSTANCE.isBottleMsgAggrEnabled();
    }

    /**
     * Declared after the Lazy fields; their initializers do not run during class init, so the
     * static wrappers can use INSTANCE once the class is initialized.
     */
    @NotNull
    public static final EmojiConfig INSTANCE = new EmojiConfig();

}
