/*
 * Works out a distribution channel name by reading the first line of a channel asset file, falling
 * back to DEBUG. getReleaseChannel keeps the last non-DEBUG value in the default shared
 * preferences, so a later DEBUG read can reuse it, and caches the result in a static field.
 * getChannelName puts an emulator check in front of that, and isDebugChannel tests the name it
 * returns. Each method first lets PatchProxy supply a result and returns that instead when it
 * does.
 */
package xx;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.kwai.plugin.dva.split.SplitAssetHelper;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import app.util6.AudioFeatureSwitch;

public class ChannelUtil {
	public static final String CHANNEL_FILE_NAME = "channel.mf";
	public static final String CHANNEL_DEBUG = "DEBUG";
	public static final String CHANNEL_TEST = "TEST";
	public static final String CHANNEL_GDT_PHOTO1 = "gdt_photo1";
	public static final String CHANNEL_GDT_PHOTO2 = "gdt_photo2";
	public static final String CHANNEL_GDT_VIDEO1 = "gdt_video1";
	public static final String CHANNEL_GDT_VIDEO2 = "gdt_video2";
	public static final String CHANNEL_RELEASE_KEY = "channel_release";

	/**
	 * Empty means unresolved, so getReleaseChannel recomputes until a non-empty value is stored
	 * here; after that every call reuses it.
	 */
	public static String cachedChannel = "";


	public static String getChannel(Context context) {
		Object proxyResult = PatchProxy.applyOneRefs(context, null, ChannelUtil.class, "4");
		if (proxyResult != PatchProxyResult.class) {
			return (String) proxyResult;
		}
		return readChannelFromAssets(context);
	}

	public static String getReleaseChannel(Context context) {
		Object proxyResult = PatchProxy.applyOneRefs(context, null, ChannelUtil.class, "3");
		if (proxyResult != PatchProxyResult.class) {
			return (String) proxyResult;
		}
		if (TextUtils.isEmpty(cachedChannel)) {
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
			// Falls back to DEBUG when nothing has been stored yet.
			String hisChannel = sp.getString(CHANNEL_RELEASE_KEY, CHANNEL_DEBUG);
			String currentChannel = getChannel(context);
			// A real channel from the asset wins and is cached, and only a DEBUG read, in any
			// letter case, falls back to the stored value. Example: the asset says gdt_video1 and
			// DEBUG is stored, so gdt_video1 is cached and written back.
			if (!CHANNEL_DEBUG.equalsIgnoreCase(currentChannel)) {
				cachedChannel = currentChannel;
				// Writes only when the stored value differs, ignoring case, so an unchanged
				// channel causes no preference write.
				if (hisChannel == null || !hisChannel.equalsIgnoreCase(currentChannel)) {
					sp.edit().putString(CHANNEL_RELEASE_KEY, cachedChannel).apply();
				}
			} else {
				cachedChannel = hisChannel;
			}
		}
		return cachedChannel;
	}

	public static String getChannelName(Context context) {
		Object proxyResult = PatchProxy.applyOneRefs(context, null, ChannelUtil.class, "2");
		if (proxyResult != PatchProxyResult.class) {
			return (String) proxyResult;
		}
		// The emulator check overrides the channel entirely, so isDebugChannel returns false on an
		// emulator.
		if (AudioFeatureSwitch.INSTANCE.isEmulator()) {
			return "EMULATOR";
		} else {
			return getReleaseChannel(context);
		}
	}

	public static boolean isDebugChannel(Context context) {
		Object proxyResult = PatchProxy.applyOneRefs(context, null, ChannelUtil.class, "1");
		if (proxyResult != PatchProxyResult.class) {
			return (Boolean) proxyResult;
		}
		String channel = getChannelName(context);
		// DEBUG and TEST match only in exact case, while testlog matches in any case.
		return CHANNEL_DEBUG.equals(channel) || CHANNEL_TEST.equals(channel) || "testlog".equalsIgnoreCase(channel);
	}

	public static String readChannelFromAssets(final Context context) {
		Object proxyResult = PatchProxy.applyOneRefs(context, null, ChannelUtil.class, "5");
		if (proxyResult != PatchProxyResult.class) {
			return (String) proxyResult;
		}
		BufferedReader br = null;
		try {
			AssetManager am = context.getAssets();
			// Only the first line of the file is used.
			br = new BufferedReader(new InputStreamReader(SplitAssetHelper.open(am, CHANNEL_FILE_NAME)));
			String channel = br.readLine();
			// An empty file, where readLine returns null, and an empty first line both map to
			// DEBUG.
			if (TextUtils.isEmpty(channel)) {
				channel = CHANNEL_DEBUG;
			}
			return channel;
		} catch (Exception e) {
			return CHANNEL_DEBUG;
		} finally {
			// A failure on close is only printed, so it never replaces the channel being returned.
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
