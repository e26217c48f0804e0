/*
 * Profiles the building of one script-driven view, turning nanosecond timings of individual native
 * calls into millisecond totals, counts and a JSON report. ViewProfile holds the session identity
 * and a list of ActionRecords: beginAction appends one, endAction stops the newest, and MethodStat
 * entries in details group records by method name. finish() must follow start(), since it measures
 * from beginTs; it summarizes every MethodStat and then marks the session in three handlers.
 * collectBridgeCosts runs after finish(), because it overwrites costList entries that summarize()
 * fills with costs those handlers report. Most methods first call PatchProxy and return early, or
 * return its result, when it reports that it handled the call.
 */
package app.profiler;

import v8util.JsRefUtil;

import androidx.annotation.NonNull;

import app.bridge2.BridgeNoopHandler;
import app.bridge2.BridgeRequestHandler;
import app.network2.NetworkMessageHandler;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.zalnedex.core.component.TKBaseView;
import com.gardatro.v8.V8Function;
import com.gardatro.v8.V8Object;
import com.gardatro.v8.V8ObjectProxy;
import com.gardatro.v8.utils.V8ObjectUtilsQuick;

import app.zalnedex.BuildConfig2;

import com.google.gson.JsonArray;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import zalnedex.log.ZalnedexLog;

/**
 * Only a namespace for the nested profile types and the shared valueToString helper; it keeps no
 * state of its own.
 */
public class Profiler {

  /**
   * Gson writes each non-transient field under its SerializedName key, so viewRefs and
   * activeActions are left out of toJson output.
   */
  public static class ViewProfile {

    @SerializedName(value = "bundleId")
    public String bundleId;

    @SerializedName(value = "sessionId")
    public String sessionId;

    @SerializedName(value = "section")
    public String section;

    @SerializedName(value = "viewKey")
    public String viewKey;

    @SerializedName(value = "v8Handle")
    public long v8Handle;

    /**
     * Wall-clock milliseconds for reporting, unlike beginTs and endTs, which come from nanoTime
     * and only mean something as differences.
     */
    @SerializedName(value = "timestamp")
    public long timestamp;

    @SerializedName(value = "setDataId")
    public String setDataId;

    @SerializedName(value = "viewId")
    public String viewId;

    @SerializedName(value = "businessName")
    public String businessName;

    @SerializedName(value = "beginTS")
    public long beginTs;

    @SerializedName(value = "endTS")
    public long endTs;

    @SerializedName(value = "totalCost")
    public float totalCost;

    @SerializedName(value = "componentCost")
    public float componentCost;

    @SerializedName(value = "compileScriptCost")
    public float compileScriptCost;

    @SerializedName(value = "jsRequireModuleCost")
    public float jsRequireModuleCost;

    @SerializedName(value = "communicationCost")
    public float communicationCost;

    @SerializedName(value = "viewCount")
    public int viewCount;

    @SerializedName(value = "onScreenViewCount")
    public int onScreenViewCount;

    @SerializedName(value = "invalidViewCount")
    public HashMap<String, Integer> invalidViewCount;

    @SerializedName(value = "setStyleCount")
    public int setStyleCount;

    @SerializedName(value = "totalCallNativeCount")
    public int totalCallNativeCount;

    @SerializedName(value = "invalidStyleCount")
    public int invalidStyleCount;

    @SerializedName(value = "optimizationGuide")
    public JsonArray optimizationGuide;

    /**
     * Filled by finish() with the still-live weak references of view-creating calls; weak
     * references let the profile hold views without keeping them from being collected.
     */
    public transient ArrayList<WeakReference<V8ObjectProxy>> viewRefs = new ArrayList<>();

    @SerializedName(value = "details")
    public HashMap<String, MethodStat> details = new HashMap<>();

    @SerializedName(value = "extra")
    public HashMap<String, String> extra = new HashMap<>();

    /**
     * Used like a stack: putActionParam and endAction always act on the last entry, and nothing in
     * this class removes entries.
     */
    public transient ArrayList<ActionRecord> activeActions = new ArrayList<>();

    public ViewProfile(long handle, String bn, String bid, String sid, String vk, String sn) {
      businessName = bn;
      bundleId = bid;
      sessionId = sid;
      viewKey = vk;
      section = sn;
      v8Handle = handle;
    }

    public void addCommunicationCost(float cost) {
      communicationCost += cost;
    }

    /**
     * The value passes through valueToString, so in non-debug builds every stored extra becomes
     * "nan".
     */
    public void putExtra(@NonNull String key, Object value) {
      if (PatchProxy.applyVoidTwoRefs(key, value, this, ViewProfile.class, "3")) {
        return;
      }

      extra.put(key, valueToString(value));
    }

    public void putActionParam(String key, Object value) {
      if (PatchProxy.applyVoidTwoRefs(key, value, this, ViewProfile.class, "8")) {
        return;
      }

      // With no active action the parameter is dropped silently.
      if (!activeActions.isEmpty()) {
        ActionRecord ar = activeActions.get(activeActions.size() - 1);
        if (ar != null) {
          ar.putParam(key, value);
        }
      }
    }

    public void start() {
      if (PatchProxy.applyVoid(null, this, ViewProfile.class, "1")) {
        return;
      }

      beginTs = System.nanoTime();
      timestamp = System.currentTimeMillis();
    }

    public void beginAction(String action, V8ObjectProxy view) {
      if (PatchProxy.applyVoidTwoRefs(action, view, this, ViewProfile.class, "7")) {
        return;
      }

      activeActions.add(new ActionRecord(action, view));
    }

    /**
     * The zero check keeps only the first measurement; for example, 12,500,000 ns after start()
     * gives 12.5 ms, and later calls leave it unchanged.
     */
    public void recordJsRequireCost() {
      if (PatchProxy.applyVoid(null, this, ViewProfile.class, "2")) {
        return;
      }

      if (jsRequireModuleCost == 0) {
        jsRequireModuleCost = (System.nanoTime() - beginTs) / 1000f / 1000;
      }
    }

    public void finish() {
      if (PatchProxy.applyVoid(null, this, ViewProfile.class, "4")) {
        return;
      }

      endTs = System.nanoTime();
      // Nanoseconds become milliseconds through two divisions by 1000; 8,250,000 ns gives 8.25 ms.
      totalCost = (endTs - beginTs) / 1000f / 1000;

      if (details.size() > 0) {
        Collection<MethodStat> values = details.values();
        for (MethodStat ms : values) {
          // summarize() must run before componentCost is summed, because it is what computes
          // ms.totalCost from the actions.
          ms.summarize();
          componentCost += ms.totalCost;

          // A "new_" stat counts as views only when its first action's view is still alive and
          // wraps a TKBaseView; then its whole count is added, but only the references still alive
          // go into viewRefs.
          if (ms.name.startsWith("new_") && ms.actions != null && ms.actions.size() > 0) {
            if (ms.actions.size() > 0 && ms.actions.get(0) != null && ms.actions.get(0).viewRef != null && ms.actions.get(0).viewRef.get() != null) {
              if (ms.actions.get(0).viewRef.get() instanceof V8ObjectProxy) {
                if (ms.actions.get(0).viewRef.get().getNativeObject() instanceof TKBaseView) {
                  viewCount += ms.count;

                  for (ActionRecord ar : ms.actions) {
                    if (ar.viewRef != null && ar.viewRef.get() != null) {
                      viewRefs.add(ar.viewRef);
                    }
                  }
                }
              }
            }
          } else if (ms.name.endsWith("_set_style")) {
            setStyleCount += ms.count;
          }

          // Every stat adds its count here, whatever branch above it took.
          totalCallNativeCount += ms.count;
        }
      }

      // The same bundleId, sessionId and section triple is later passed to
      // getFunctionCallsFiltered to fetch this session's calls.
      BridgeRequestHandler.getInstance().markSessionStart(bundleId, sessionId, section);
      BridgeNoopHandler.getInstance().markSessionStart(bundleId, sessionId, section);
      NetworkMessageHandler.getInstance().markSessionStart(bundleId, sessionId, section);
    }

    public void endAction() {
      if (PatchProxy.applyVoid(null, this, ViewProfile.class, "9")) {
        return;
      }

      // stop() measures from the record's own begin time, so calling endAction again only
      // overwrites cost with a longer elapsed time.
      if (!activeActions.isEmpty()) {
        ActionRecord ar = activeActions.get(activeActions.size() - 1);
        if (ar != null) {
          ar.stop();
        }
      }
    }

    public void collectBridgeCosts() {
      if (PatchProxy.applyVoid(null, this, ViewProfile.class, "5")) {
        return;
      }

      modifyDetailByExtra("invoke_KwaiBridgeCenter_commonBridge");
      modifyDetailByExtra("invoke_TKBaseBridge_invoke");
      modifyDetailByExtra("invoke_TKNetwork_request");
    }

    /**
     * Replaces recorded per-call costs, matched by index, with costs that a handler reports, then
     * recomputes the totals. Example: costList [2.0, 3.0, 4.0] and two extras with costs 5.5 and 0
     * give minSize 2 and [5.5, 3.0, 4.0], so totalCost 12.5 and avgCost 12.5 / 3 ≈ 4.17.
     */
    public final void modifyDetailByExtra(String name) {
      if (PatchProxy.applyVoidOneRefs(name, this, ViewProfile.class, "6")) {
        return;
      }

      if (details.size() > 0) {
        try {
          MethodStat target = details.get(name);
          if (target != null && target.actions.size() > 0) {
            JSONArray extras = null;
            // The name prefix picks the handler; a name with none of the three prefixes leaves
            // extras null, so only the totals are recomputed.
            if (name.startsWith("invoke_KwaiBridgeCenter_")) {
              extras = BridgeNoopHandler.getInstance().getFunctionCallsFiltered(bundleId, sessionId, section, name);
            } else if (name.startsWith("invoke_TKBaseBridge_")) {
              extras = BridgeRequestHandler.getInstance().getFunctionCallsFiltered(bundleId, sessionId, section, name);
            } else if (name.startsWith("invoke_TKNetwork_")) {
              extras = NetworkMessageHandler.getInstance().getFunctionCallsFiltered(bundleId, sessionId, section, name);
            }

            if (extras != null) {
              // Only indexes present in both lists are paired; surplus entries on either side are
              // ignored.
              int minSize = extras.length();
              if (target.costList.size() < minSize) {
                minSize = target.costList.size();
              }

              for (int i = 0; i < minSize; i++) {
                try {
                  // A non-object entry gives null here, and the resulting exception is caught for
                  // that index alone, so later entries still apply.
                  JSONObject extra = extras.optJSONObject(i);
                  if (extra.has("cost")) {
                    // optDouble accepts any stored number type and narrows it to float here.
                    float cost = (float) extra.optDouble("cost");
                    // A missing or non-numeric cost reads as NaN, which fails this test, so zero,
                    // negative and NaN values keep the original cost.
                    if (cost > 0) {
                      target.costList.set(i, cost);
                    }
                  }
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }
            }

            target.totalCost = 0;
            for (float fi : target.costList) {
              target.totalCost += fi;
            }
            // count comes from summarize(), so this division expects finish() to have run first.
            target.avgCost = target.totalCost / target.count;
          }
        } catch (Throwable th) {
          // A failure is logged and leaves the stat partly updated.
          ZalnedexLog.error("Container", "ProfilerData", "modifyDetailByExtra Exception: " + name, th);
        }
      }
    }

    public void setCompileScriptCost(float cost) {
      compileScriptCost = cost;
    }

    public String toJson() {
      Object result = PatchProxy.apply(null, this, ViewProfile.class, "10");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }

      Gson gson = new Gson();
      return gson.toJson(this);
    }

  }

  /**
   * Totals for every ActionRecord that shares one method name.
   */
  public static class MethodStat {

    @SerializedName(value = "name")
    public String name;

    @SerializedName(value = "count")
    public int count;

    @SerializedName(value = "totalCost")
    public float totalCost;

    @SerializedName(value = "avgCost")
    public float avgCost;

    @SerializedName(value = "actions")
    public ArrayList<ActionRecord> actions = new ArrayList<>();

    @SerializedName(value = "costList")
    public ArrayList<Float> costList = new ArrayList<>();

    /**
     * Lazily built by getExtras; transient, so it never reaches the JSON output.
     */
    public transient ArrayList<JSONObject> extras = new ArrayList<>();

    public MethodStat(String name) {
      this.name = name;
    }

    public void addAction(ActionRecord ar) {
      if (PatchProxy.applyVoidOneRefs(ar, this, MethodStat.class, "1")) {
        return;
      }

      actions.add(ar);
    }

    /**
     * Adds onto count, costList and totalCost, so each call counts the actions again; finish()
     * calls it once per stat. Example: costs 1.5 and 2.5 give count 2, totalCost 4.0 and avgCost
     * 2.0.
     */
    public void summarize() {
      if (PatchProxy.applyVoid(null, this, MethodStat.class, "2")) {
        return;
      }

      if (actions.size() > 0) {
        for (ActionRecord ar : actions) {
          ++count;
          costList.add(ar.cost);
          totalCost += ar.cost;

        }

        avgCost = totalCost / count;
      }
    }

    public ArrayList<JSONObject> getExtras() {
      Object result = PatchProxy.apply(null, this, MethodStat.class, "3");
      if (result != PatchProxyResult.class) {
        return (ArrayList<JSONObject>) result;
      }

      // An empty extras list is the only sign it has not been built, so it is built once, and only
      // in debug builds and for matching names; otherwise the current list, possibly empty, is
      // returned.
      if (BuildConfig2.DEBUG && extras.size() == 0
          && (name.startsWith("new_") || name.startsWith("invoke_") || name.contains("_set_"))) {
        for (ActionRecord ar : actions) {
          try {
            JSONObject json = new JSONObject();
            json.put("cost", ar.cost);
            if (!ar.params.isEmpty()) {
              Iterator<String> it = ar.params.keySet().iterator();
              int paramCount = 0;
              while (it.hasNext()) {
                String key = it.next();
                // paramCnt "2" copies param1 and param2; other keys starting with "param" are
                // skipped here, and a non-numeric count throws, so the outer catch drops that
                // action's entry.
                if (key.equals("paramCnt")) {
                  paramCount = Integer.valueOf(ar.params.get("paramCnt"));
                  for (int i = 1; i <= paramCount; i++) {
                    json.put("param" + i, ar.params.get("param" + i));
                  }
                } else if (!key.startsWith("param")) {
                  json.put(key, ar.params.get(key));
                }
              }
            }
            // View attributes are skipped only for style setters outside "new_"/"invoke_" calls
            if (name.startsWith("new_") || name.startsWith("invoke_") || !name.endsWith("_set_style")) {
              try {
                if (ar.viewRef != null
                    && ar.viewRef.get() != null
                    && ar.viewRef.get() instanceof V8ObjectProxy
                    && ar.viewRef.get().getNativeObject() instanceof TKBaseView) {
                  // Only the style, text, richText and uri attributes are copied from the view.
                  JSONObject viewAttrs = ((TKBaseView) ar.viewRef.get().getNativeObject()).collectViewAttrs();
                  if (viewAttrs.has("style")) {
                    json.put("style", viewAttrs.optString("style"));
                  }
                  if (viewAttrs.has("text")) {
                    json.put("text", viewAttrs.optString("text"));
                  }
                  if (viewAttrs.has("richText")) {
                    json.put("richText", viewAttrs.opt("richText"));
                  }
                  if (viewAttrs.has("uri")) {
                    json.put("uri", viewAttrs.optString("uri"));
                  }
                }
              } catch (Throwable th) {
                ZalnedexLog.error("Container", "ProfilerData", "getExtra viewAttrs Exception: " + ar.name, th);
              }
            }
            // The entry is added even when reading the view attributes failed.
            extras.add(json);
          } catch (Throwable th) {
            ZalnedexLog.error("Container", "ProfilerData", "getExtra Exception: " + ar.name, th);
            th.printStackTrace();
          }
        }
      }

      return extras;
    }

  }

  /**
   * Times one native call: timing starts in the constructor and stop() turns the elapsed time into
   * milliseconds.
   */
  public static class ActionRecord {

    @SerializedName(value = "name")
    public String name;

    @SerializedName(value = "cost")
    public float cost;

    @SerializedName(value = "beginTS")
    public long beginTs;

    public transient WeakReference<V8ObjectProxy> viewRef;

    /**
     * Values are stored already converted by valueToString, so getExtras copies plain strings.
     */
    public transient HashMap<String, String> params = new HashMap<>();

    public ActionRecord(String action, V8ObjectProxy view) {
      name = action;
      viewRef = new WeakReference<V8ObjectProxy>(view);
      beginTs = System.nanoTime();
    }

    public void putParam(@NonNull String key, Object value) {
      if (PatchProxy.applyVoidTwoRefs(key, value, this, ActionRecord.class, "1")) {
        return;
      }

      params.put(key, valueToString(value));
    }

    public void stop() {
      if (PatchProxy.applyVoid(null, this, ActionRecord.class, "2")) {
        return;
      }

      long endTs = System.nanoTime();
      // Example: starting at 1,000,000 ns and stopping at 4,500,000 ns gives a cost of 3.5 ms.
      cost = (endTs - beginTs) / 1000f / 1000;
    }
  }

  /**
   * Outside debug builds this returns "nan" for every input. The type checks run in the order
   * written, so a value matching more than one type takes the first branch. NaN and infinite
   * numbers map to "nan", a null value gives "null", and a V8Function stays "V8Function" unless
   * JsRefUtil reports it valid. An exception caught by the outer handler leaves the string as it
   * was last assigned.
   */
  public static String valueToString(Object value) {
    Object result = PatchProxy.applyOneRefs(value, null, Profiler.class, "1");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }

    String str = "nan";
    if (BuildConfig2.DEBUG) {
      try {
        if (value instanceof Float) {
          float fv = (float) value;
          str = !Float.isNaN(fv) && !Float.isInfinite(fv) ? String.valueOf(fv) : "nan";
        } else if (value instanceof Double) {
          double dv = (double) value;
          str = !Double.isNaN(dv) && !Double.isInfinite(dv) ? String.valueOf(dv) : "nan";
        } else if (value instanceof V8Function) {
          str = "V8Function";
          try {
            if (JsRefUtil.isValid((V8Function) value)) {
              str = value.toString();
            }
          } catch (Throwable th ) {
          }
        } else if (value instanceof V8ObjectProxy) {
          try {
            return String.valueOf(((V8ObjectProxy) value).getNativeObject());
          } catch (Throwable th ) {
            return "V8ObjectProxy";
          }
        } else if (value instanceof V8Object) {
          try {
            return String.valueOf(V8ObjectUtilsQuick.getValue((V8Object) value));
          } catch (Throwable th ) {
            return "V8Object";
          }
        } else {
          str = String.valueOf(value);
        }
      } catch (Throwable th ) {
      }
    }

    return str;
  }

}
