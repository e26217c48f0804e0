/*
 * Collects device facts (model, build id, screen size, RAM, CPU core count and maximum frequency,
 * storage, SoC and board platform) from Build, system services, /proc, /sys, StatFs, a bundled
 * helper binary and reflective SystemProperties reads. The getters for screen, RAM, CPU, storage,
 * SoC and board store their first result in a public static field and return it on later calls. A
 * negative number or null in that field means not yet computed, so a value read once is not
 * refreshed within the process. Getters that take a Context return the sentinel when given null
 * and leave it unset for a later call.
 */
package com.kwai.video.kscamerakit.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.UUID;
import java.util.regex.Pattern;

public class DeviceInfo {
    /**
     * Fallback result for the SoC and board lookups when nothing better is found.
     */
    public static final String UNKNOWN = "UNKNOWN";
    /**
     * Cached results, where -1 (or null for the strings) marks not yet computed; a failure that
     * stores 0 or UNKNOWN is cached too and not retried.
     */
    public static int cpuCoreCount = -1;
    public static double cpuMaxFreq = -1.0;
    public static long ramAvailableSize = -1;
    public static long ramTotalSize = -1;
    public static int screenHeight = -1;
    public static int screenWidth = -1;
    public static long romAvailableSize = -1;
    public static long romTotalSize = -1;
    public static String socName = null;
    public static String boardPlatform = null;

    public static String generateSessionId() {
        return UUID.randomUUID().toString();
    }

    public static String getDeviceModel() {
        // Produces the manufacturer followed by the model in parentheses, e.g. "MAKER(MODEL)".
        return Build.MANUFACTURER + "(" + Build.MODEL + ")";
    }

    public static String getSystemVersion() {
        try {
            // SystemProperties is a hidden class, so it is reached by reflection; its get is
            // static, so the receiver passed to invoke is ignored. The result is "" when the
            // property is unset and null when reflection fails, and it is not cached.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            return (String) (get.invoke(c, "ro.build.display.id", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int getScreenWidth(Context context) {
        // A null context returns -1 without caching, so a later call with a context still computes
        // the value.
        if (screenWidth < 0 && context != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            // getRealMetrics (API 17 and up) includes areas such as the navigation bar; older
            // versions fall back to getMetrics, which excludes them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealMetrics(metrics);
            } else {
                display.getMetrics(metrics);
            }
            screenWidth = metrics.widthPixels;
        }

        return screenWidth;
    }

    public static int getScreenHeight(Context context) {
        // Cached separately from the width, so each dimension queries the display on its own first
        // call.
        if (screenHeight < 0 && context != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealMetrics(metrics);
            } else {
                display.getMetrics(metrics);
            }
            screenHeight = metrics.heightPixels;
        }

        return screenHeight;
    }

    public static long getRamTotalSize() {
        if (ramTotalSize >= 0) {
            return ramTotalSize;
        }
        // Storing 0 before reading means any failure below leaves 0 cached, and later calls return
        // it without retrying.
        ramTotalSize = 0;
        BufferedReader localBufferedReader = null;
        try {
            localBufferedReader = new BufferedReader(new FileReader("/proc/meminfo"), 8192);
            String localString = null;
            // Stops at the first line containing MemTotal; if none is found, localString is null,
            // split throws, and the empty catch keeps 0.
            do {
                localString = localBufferedReader.readLine();
                if (localString == null) {
                    break;
                }
            } while (!localString.contains("MemTotal"));
            String[] strs = localString.split("\\s+");
            // e.g. "MemTotal:  3809444 kB" splits into [MemTotal:, 3809444, kB]; the kB value
            // shifted left by 10 (times 1024) gives 3900870656 bytes.
            ramTotalSize = Long.valueOf(strs[1]) << 10;
        } catch (Exception e) {
        } finally {
            if (localBufferedReader != null) {
                try {
                    localBufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return ramTotalSize;
    }

    public static long getRamAvailableSize(Context context) {
        if (ramAvailableSize >= 0) {
            return ramAvailableSize;
        }

        // availMem is sampled once and cached, so later calls report the first reading rather than
        // current free memory.
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            ramAvailableSize = mi.availMem; // bytes
        }

        return ramAvailableSize;
    }

    public static int getCpuCoreCount() {
        if (cpuCoreCount >= 0) {
            return cpuCoreCount;
        }

        try {
            class CpuFilter implements FileFilter {
                @Override
                public boolean accept(File pathname) {
                    // Matches per-core entries such as cpu0 or cpu12 but not cpufreq or cpuidle.
                    if (Pattern.matches("cpu[0-9]+", pathname.getName())) {
                        return true;
                    }
                    return false;
                }
            }
            File dir = new File("/sys/devices/system/cpu/");
            // listFiles returns null when the directory cannot be read; files.length then throws,
            // and the catch falls back to availableProcessors.
            File[] files = dir.listFiles(new CpuFilter());
            cpuCoreCount = files.length;
        } catch (Exception e) {
            e.printStackTrace();
            cpuCoreCount = Runtime.getRuntime().availableProcessors();
        }

        return cpuCoreCount;
    }

    public static double getCpuMaxFreq() {
        if (cpuMaxFreq >= 0) {
            return cpuMaxFreq;
        }
        // Zero is stored first, so a missing or unreadable file caches 0.
        cpuMaxFreq = 0;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"));
            String freqStr = reader.readLine();
            if (freqStr != null) {
                freqStr = freqStr.trim();
                if (!"".equals(freqStr.trim())) {
                    // The file holds kHz, e.g. "1800000" / 1000 gives 1800.0 MHz; only core 0 is
                    // read.
                    cpuMaxFreq = (Double.parseDouble(freqStr.trim()) / 1000);
                }
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(reader);
        }

        return cpuMaxFreq;
    }

    public static long getRomTotalSpace() {
        if (romTotalSize >= 0) {
            return romTotalSize;
        }
        // Measures the data partition in bytes.
        romTotalSize = getDirectoryTotalSpace(Environment.getDataDirectory());
        return romTotalSize;
    }

    public static long getRomAvailableSpace() {
        if (romAvailableSize >= 0) {
            return romAvailableSize;
        }
        romAvailableSize = getDirectoryAvailableSpace(Environment.getDataDirectory());
        return romAvailableSize;
    }

    public static long getDirectoryTotalSpace(File dir) {
        long size = 0;
        StatFs stat = new StatFs(dir.getPath());
        // The Long variants exist from API 18; the older path casts the int block size to long
        // before multiplying, since e.g. 4096 bytes times 1000000 blocks is 4096000000, beyond int
        // range.
        if (Build.VERSION.SDK_INT < 18) {
            int blockSize = stat.getBlockSize();
            size = (long) blockSize * stat.getBlockCount();
        } else {
            long blockSize = stat.getBlockSizeLong();
            size = blockSize * stat.getBlockCountLong();
        }

        return size;
    }

    public static long getDirectoryAvailableSpace(File dir) {
        long size = 0;
        StatFs stat = new StatFs(dir.getPath());
        if (Build.VERSION.SDK_INT < 18) {
            // Same version split and long widening as the total-space method, using free blocks
            // available to the app.
            size = (long) stat.getBlockSize() * stat.getAvailableBlocks();
        } else {
            size = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
        }

        return size;
    }

    @NonNull
    public static String getSocName(Context context) {
        // Returns the cached name, or null when it has not been computed and no context is given.
        if (socName != null || context == null) {
            return socName;
        }
        // UNKNOWN is cached before the attempt, so each early return or exception below yields it.
        socName = UNKNOWN;
        // Looks for the helper in the lib directory beside the app's files directory first, then
        // in nativeLibraryDir.
        File libDir = new File(context.getFilesDir().getParentFile(), "lib");
        File cpuInfoBin = new File(libDir, "libcpu-info.so");
        if (!cpuInfoBin.exists()) {
            // fallback path
            cpuInfoBin = new File(context.getApplicationInfo().nativeLibraryDir, "libcpu-info.so");
        }
        Process process = null;
        BufferedReader reader = null;
        try {
            // Runs the helper as a child process and reads only the first line of its output.
            process = Runtime.getRuntime().exec(cpuInfoBin.getAbsolutePath());
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String socInfo = reader.readLine();
            if (TextUtils.isEmpty(socInfo)) {
                return socName;
            }
            int separatorIndex = socInfo.indexOf(":");
            if (separatorIndex < 0) {
                return socName;
            }
            // The result keeps everything after the first ':'.
            socName = socInfo.substring(separatorIndex + 1).trim();
            return socName;
        } catch (IOException e) {
            //ignore
        } finally {
            if (process != null) {
                // Runs on every path, including the early returns, so the child process is ended.
                process.destroy();
            }
            closeQuietly(reader);
        }
        return socName;
    }

    /**
     * Close errors are swallowed so cleanup in finally blocks never replaces the caller's result
     * or exception.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }


    public static String getBoardPlatform() {
        if (boardPlatform != null) {
            return boardPlatform;
        }
        String res = UNKNOWN;
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method getter = clazz.getMethod("get", String.class, String.class);
            // The property default is UNKNOWN, and a reflection failure keeps res at UNKNOWN; the
            // result is cached either way.
            res = (String) getter.invoke(clazz, "ro.board.platform", UNKNOWN);
        } catch (Exception e) {
        }
        boardPlatform = res;
        return boardPlatform;
    }

    public static String convertStreamToString(InputStream is)
            throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        while ((line = reader.readLine()) != null) {
            // Every line, including the last, gets "\n", so "\r\n" endings come back as "\n";
            // closing the reader also closes the given stream.
            sb.append(line).append("\n");
        }
        reader.close();
        return sb.toString();
    }

    public static String getStringFromFile(String filePath) throws Exception {
        File fl = new File(filePath);
        // The stream is closed in finally even when reading throws.
        FileInputStream fin = new FileInputStream(fl);
        String ret;
        try {
            ret = convertStreamToString(fin);
        } finally {
            //Make sure you close all streams.
            fin.close();
        }
        return ret;
    }

    public static void writeStringToFile(File Path, String text) throws IOException {
        // Replaces any existing content of the file, using the platform default charset.
        FileWriter  fileWritter = new FileWriter(Path);
        fileWritter.write(text);
        fileWritter.close();
    }
}
