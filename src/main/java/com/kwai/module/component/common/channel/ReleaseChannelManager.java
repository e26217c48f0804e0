/*
 * Resolves the app's release channel from the first line of the channel.mf asset. It falls back to
 * a value kept in default SharedPreferences when the asset is missing or empty or says DEBUG. The
 * result is cached in a static field for the life of the process, and a non-DEBUG asset value is
 * written back to preferences. A separate lookup reads a channel_ entry from the APK's META-INF to
 * spot four fixed ad channels.
 */
package com.kwai.module.component.common.channel;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.kwai.module.component.common.utils.AndroidUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 渠道管理工具类
 */

public class ReleaseChannelManager {

    private static final String KEY_RELEASE_CHANNEL = "channel_release";
    private static final String DEBUG = "DEBUG"; // 默认非正式渠道
    private static final String TEST = "TEST"; // 默认非正式渠道
    /**
     * Empty means not yet resolved; once set it is never cleared, so later asset or preference
     * changes are ignored. If the stored preference is itself empty, the lookup repeats on every
     * call.
     */
    private static String sReleaseChannel = "";

    // 广点通渠道
    private static final String GDT_VIDEO1 = "gdt_video1";
    private static final String GDT_VIDEO2 = "gdt_video2";
    private static final String GDT_PHOTO1 = "gdt_photo1";
    private static final String GDT_PHOTO2 = "gdt_photo2";
    private static final String ASSETS_CHANNEL_FILE_NAME = "channel.mf";

    private ReleaseChannelManager() {}

    public static boolean isDebug(Context context) {
        // This check is case-sensitive, unlike the DEBUG check in getReleaseChannel, so a stored
        // "debug" does not count as debug here.
        return DEBUG.equals(getReleaseChannel(context)) || TEST.equals(getReleaseChannel(context));
    }

    public static String getReleaseChannel(Context context) {
        String channel = "";
        if (TextUtils.isEmpty(sReleaseChannel)) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            channel = sharedPreferences.getString(KEY_RELEASE_CHANNEL, DEBUG);

            String releaseChannel = getChannelFromAssets(context);
            // Example: asset "DEBUG" with stored "store_a" gives "store_a". Asset "store_a" with
            // nothing stored gives "store_a", and since that differs from the default "DEBUG" it
            // is saved.
            if (DEBUG.equalsIgnoreCase(releaseChannel)) {
                sReleaseChannel = channel;
            } else {
                sReleaseChannel = releaseChannel;
                if (channel == null || !channel.equalsIgnoreCase(sReleaseChannel)) {
                    sharedPreferences.edit().putString(KEY_RELEASE_CHANNEL, sReleaseChannel).apply();
                }
            }
        }

        return sReleaseChannel;
    }

    private static String getChannelFromAssets(Context context) {
        return readChannel(context);
    }

    private static String readChannel(Context context) {
        BufferedReader br = null;
        try {
            AssetManager am = context.getAssets();
            br = new BufferedReader(new InputStreamReader(am.open(ASSETS_CHANNEL_FILE_NAME)));
            // Only the first line is used; a missing asset or any read error is printed and DEBUG
            // is returned.
            String oneLine = br.readLine();
            if (!TextUtils.isEmpty(oneLine)) {
                return oneLine;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return DEBUG;
    }

    private static String getChannelFromMetaINF(Context context) {
        String prefix = "channel_";
        String channelStr = AndroidUtils.getFileNameFromApkMetaInf(context, prefix);
        if (!TextUtils.isEmpty(channelStr)) {
            // replace strips every "channel_" occurrence, so "channel_gdt_video1" becomes
            // "gdt_video1".
            channelStr = channelStr.replace(prefix, "");
        }
        else {
            channelStr = DEBUG;
        }
        return channelStr;
    }

    /**
     * 判断是否是广点通渠道
     *
     * @param context context
     * @return 是否是广点通渠道
     */
    public static boolean isGuangDianTongChannel(Context context) {
        // The META-INF value is read fresh on each call and is independent of the cached release
        // channel; matching is exact and case-sensitive.
        String channel = getChannelFromMetaINF(context);
        return GDT_PHOTO1.equals(channel) || GDT_PHOTO2.equals(channel) || GDT_VIDEO1.equals(channel) || GDT_VIDEO2.equals(channel);
    }
}
