package com.velbeno.drabelia.log.data;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.common.base.Optional;
import com.kuaishou.client.log.packages.nano.ClientBase$ApplicationPackage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

import threading.Worker;

import prefs.SharedPrefsWrapper;

import packages.PackageUtil;

import com.velbeno.utility.io.FileUtil;

/**
 * Get information about application installation, might it will take long time
 */
public class AppInstalledCollector implements DataCollector<List<ClientBase$ApplicationPackage>> {

  /**
   * Used only for the first start. mHasReported is set before the thread runs, so later calls
   * return with no callback, even if the first scan failed.
   */
  public Thread mThread;

  public boolean mHasReported = false;

  public Context mContext;

  /**
   * Null until the worker thread has finished the scan.
   */
  public List<ClientBase$ApplicationPackage> mAppPackages;

  public AppInstalledCollector(Context context) {
    mContext = context;
  }

  public List<ClientBase$ApplicationPackage> getAppPackages() {
    return mAppPackages;
  }

  public final List<ClientBase$ApplicationPackage> getInstallAppInfos(Context context) {
    PackageManager pm = context.getPackageManager();
    final List<PackageInfo> packages = PackageUtil.getInstalledPackages(pm, 0);
    final List<ClientBase$ApplicationPackage> appPackages = new ArrayList<>(packages.size());

    final Set<String> runningInfos = getRunningAppPackageNamesByProc();
    final SharedPrefsWrapper sp = SharedPrefsWrapper.open(context, INSTALL_COLLECTOR_SP_NAME);
    for (int i = 0; i < packages.size(); i++) {
      PackageInfo packageInfo = packages.get(i);
      ClientBase$ApplicationPackage app = new ClientBase$ApplicationPackage();

      app.packageName = Optional.fromNullable(packageInfo.packageName).or("");
      // A label found in the APP_SP prefs is used instead of calling loadLabel. A miss loads the
      // label and saves it under the package name.
      String runtimeValue = getLabelFromSp(sp, app.packageName);
      String appName = runtimeValue == null ? packageInfo.applicationInfo.loadLabel(pm).toString() : runtimeValue;
      app.name = appName;
      if (runtimeValue == null) {
        saveLabel(sp, app.packageName, appName);
      }
      app.versionCode = packageInfo.versionCode;
      app.versionName = Optional.fromNullable(packageInfo.versionName).or("");
      // Only preinstalled apps that have not been updated count as system apps. An updated system
      // app counts as non-system.
      app.system = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 && ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0);
      if (runningInfos.contains(app.packageName)) {
        app.running = true;
      }
      app.firstInstallationTimestamp = packageInfo.firstInstallTime;
      appPackages.add(app);
    }
    return appPackages;
  }

  public static void saveLabel(SharedPrefsWrapper sp, String pkgName, String appName) {
    sp.edit().putString(pkgName, appName).apply();
  }
  public static String getLabelFromSp(SharedPrefsWrapper sp, String pkgName) {
    return sp.getString(pkgName, null);
  }

  public static final String INSTALL_COLLECTOR_SP_NAME = "APP_SP";

  /**
   * Reads /proc/<pid>/cmdline; trim() also strips its trailing NULs. If that is empty, it falls
   * back to the second field of /proc/<pid>/stat with the parentheses removed, e.g. "1234 (sh) S
   * ..." gives "sh". The result may be null or empty.
   */
  public final String getPackageName(int pid) throws IOException {
    File cmdlineFile = new File(
        String.format(Locale.US, "/proc/%d/cmdline", pid)
    );
    String pkgName = null;
    try {
      pkgName = FileUtil.readText(cmdlineFile).trim();
    } catch (IOException e) {
      e.printStackTrace();
    }
    if (TextUtils.isEmpty(pkgName)) {
      File statFile = new File(
          String.format(Locale.US, "/proc/%d/stat", pid)
      );
      try {
        String statOutput = FileUtil.readText(statFile);
        String[] split = statOutput.split("\\s+");
        pkgName = split[1].replace("(", "").replace(")", "");
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return pkgName;
  }

  @Deprecated
  public final Set<String> getRunningAppPackageNamesByProc() {
    Set<String> runningInfos = new HashSet<>();
    File[] files = new File("/proc").listFiles();
    // Matches dotted names with an optional ':' suffix, such as a.b:c. Only names with an existing
    // /data/data directory are kept, so a process named with the suffix is not counted itself.
    final Pattern pkgPattern = Pattern.compile("^([A-Za-z]{1}[A-Za-z0-9_]*[\\.|:])*[A-Za-z][A-Za-z0-9_]*$");
    for (File file : files) {
      if (!file.isDirectory()) {
        continue;
      }
      int pid;
      try {
        // Only numeric entries are process directories.
        pid = Integer.parseInt(file.getName());
      } catch (NumberFormatException e) {
        continue;
      }
      try {
        String pkgName = getPackageName(pid);
        if (pkgName != null && pkgPattern.matcher(pkgName).matches()) {
          // 激活的app
          File pkgFile = new File("/data/data", pkgName);
          if (pkgFile.exists()) {
            runningInfos.add(pkgName);
          }
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return runningInfos;
  }

  @Override
  public synchronized void start(final OnCompleted<List<ClientBase$ApplicationPackage>> callback) {
    if (mHasReported) {
      return;
    }
    mHasReported = true;

    // The scan and the callback both run on the new thread named app-install-infos.
    mThread = new Thread(new Worker() {
      @Override
      public void doRun() {
        mAppPackages = getInstallAppInfos(mContext);
        if (callback != null) {
          callback.onCompleted(mAppPackages);
        }
      }
    }, "app-install-infos");
    mThread.start();
  }

  @Override
  public void stop() {
    // Only interrupts the thread. Before start, mThread is null and the catch absorbs the
    // exception.
    try {
      mThread.interrupt();
    } catch (Exception e) { }
  }
}
