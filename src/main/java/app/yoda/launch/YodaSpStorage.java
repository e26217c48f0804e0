/*
 * Stores strings and JSON-converted objects in one private SharedPreferences file that is opened
 * on first use and cached statically. Reads go from getObject or getSerializable to getJson, then
 * to getPreferences. Writes go from putSerializable to putObject, then putString, then
 * getPreferences. Every method first offers its call to PatchProxy and returns that result when
 * one is supplied.
 */
package app.yoda.launch;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.converter.JsonUtils;
import app.converter.YodaLogger;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.Serializable;
import java.lang.reflect.Type;

public class YodaSpStorage {

  public static String PREF_NAME = "yoda_hybrid_sp";

  /**
   * Set once by getPreferences and reused; the Context passed on later calls is ignored.
   */
  public static SharedPreferences preferences;

  @Nullable
  public static <T> T getObject(Context context, String key, Type type) {
    Object applyThreeRefsResult =
        PatchProxy.applyThreeRefs(context, key, type, null, YodaSpStorage.class, "8");
    if (applyThreeRefsResult != PatchProxyResult.class) return (T) applyThreeRefsResult;

    // A missing key reads as an empty string; any parse exception is logged under PREF_NAME and
    // becomes null.
    String json = getJson(context, key);
    try {
      return JsonUtils.fromJson(json, type);
    } catch (Exception e) {
      YodaLogger.error(PREF_NAME, e);
      return null;
    }
  }

  public static <T extends Serializable> T getSerializable(
      Context context, String key, Class<T> classOfT) {
    Object applyThreeRefsResult =
        PatchProxy.applyThreeRefs(context, key, classOfT, null, YodaSpStorage.class, "6");
    if (applyThreeRefsResult != PatchProxyResult.class) return (T) applyThreeRefsResult;

    try {
      // The class is passed as the Type; getObject already turns parse exceptions into null, so
      // this catch only handles what escapes it.
      return getObject(context, key, classOfT);
    } catch (Exception e) {
      YodaLogger.error(PREF_NAME, e);
      return null;
    }
  }

  /**
   * Synchronized so that concurrent first calls create the instance only once; PREF_NAME is read
   * only then, so changing it afterwards does not change the file used.
   */
  public static synchronized SharedPreferences getPreferences(Context context) {
    Object applyOneRefsResult =
        PatchProxy.applyOneRefs(context, null, YodaSpStorage.class, "1");
    if (applyOneRefsResult != PatchProxyResult.class) {
      return (SharedPreferences) applyOneRefsResult;
    }

    if (preferences == null) {
      preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
    return preferences;
  }

  @WorkerThread
  public static String getJson(Context context, String key) {
    Object applyTwoRefsResult =
        PatchProxy.applyTwoRefs(context, key, null, YodaSpStorage.class, "3");
    if (applyTwoRefsResult != PatchProxyResult.class) return (String) applyTwoRefsResult;

    return getPreferences(context).getString(key, "");
  }

  public static String getString(Context context, String key, String defaultValue) {
    Object applyThreeRefsResult =
        PatchProxy.applyThreeRefs(context, key, defaultValue, null, YodaSpStorage.class, "4");

    if (applyThreeRefsResult != PatchProxyResult.class) return (String) applyThreeRefsResult;

    return getPreferences(context).getString(key, defaultValue);
  }

  public static <T> void putObject(Context context, String key, T tt) {
    if (PatchProxy.applyVoidThreeRefs(context, key, tt, null, YodaSpStorage.class, "7")) return;

    // A null value is ignored, which leaves any entry already stored for the key unchanged.
    if (tt == null) return;

    String str;
    // Strings are stored as they are, not JSON-encoded, so reading them back through getObject
    // parses the raw text.
    if (tt instanceof String) {
      str = (String) tt;
    } else {
      str = JsonUtils.toJson(tt);
    }
    YodaLogger.debug(JsonUtils.class.getSimpleName(), "[YodaDebug]GsonUtil.putJson str=" + str);
    putString(context, key, str);
  }

  public static <T extends Serializable> void putSerializable(
      Context context, String key, T value) {
    if (PatchProxy.applyVoidThreeRefs(context, key, value, null, YodaSpStorage.class, "5")) return;

    try {
      putObject(context, key, value);
    } catch (Exception e) {
      YodaLogger.error(PREF_NAME, e);
    }
  }

  public static void putString(Context context, String key, String value) {
    if (PatchProxy.applyVoidThreeRefs(context, key, value, null, YodaSpStorage.class, "2")) return;

    SharedPreferences sp = getPreferences(context);
    SharedPreferences.Editor editor = sp.edit();
    editor.putString(key, value);
    // apply updates the in-memory map at once and writes to disk in the background, without
    // reporting failure.
    editor.apply();
  }
}
