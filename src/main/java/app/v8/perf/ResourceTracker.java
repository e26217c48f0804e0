/*
 * Collects PerfRecord entries for V8Object instances in a three-level map keyed by the owning V8's
 * bundleId, then its sessionId, then the object's handle. The load callbacks (setUrl, setSize,
 * markLoadSuccess, markError) find or create the object's record and fill it in, while
 * markDestroyed only flags an existing record. getRecords copies one session's records into a
 * list, and removeRecords drops a session. Every path is gated on
 * BuildConfig2.ENABLE_TK_DEBUG_LOG, and getInstance creates nothing when that flag is off, so
 * callers must handle a null tracker.
 */
package app.v8.perf;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.gardatro.v8.V8;
import com.gardatro.v8.V8Object;

import app.zalnedex.BuildConfig2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 性能打点记录
 */
public class ResourceTracker {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    public static volatile ResourceTracker instance;

    /**
     * The chain is bundleId, then sessionId, then object handle, then record. Inner maps are
     * created on demand, and a bundle entry is removed once removeRecords empties it.
     */
    public final Map<String, Map<String, Map<Long, PerfRecord>>> records = new HashMap<>();

    public static ResourceTracker getInstance() {
        Object result = PatchProxy.apply(null, null, ResourceTracker.class, "1");
        if (result != PatchProxyResult.class) {
            return (ResourceTracker) result;
        }
        // With the flag off nothing is created here, and the current field value is returned,
        // which stays null unless assigned.
        if (BuildConfig2.ENABLE_TK_DEBUG_LOG) {
            if (instance == null) {
                synchronized (ResourceTracker.class) {
                    if (instance == null) {
                        instance = new ResourceTracker();
                    }
                }
            }
        }
        return instance;
    }

    /**
     * Returns the object's record, creating any missing map level and the record itself. Returns
     * null for a null object, when the flag is off, or when reading the V8 fields throws; in the
     * last case the stack trace is printed.
     */
    public final PerfRecord getOrCreateRecord(V8Object object) {
        Object result = PatchProxy.applyOneRefs(object, this, ResourceTracker.class, "2");
        if (result != PatchProxyResult.class) {
            return (PerfRecord) result;
        }
        if (BuildConfig2.ENABLE_TK_DEBUG_LOG) {
            if (object == null) {
                return null;
            }
            try {
                V8 v8 = object.v8;
                String bundleId = v8.bundleId;
                String sessionId = v8.sessionId;
                // The handle tells objects apart within one session, so seeing the same handle
                // again reuses its record.
                long handle = object.getHandle();
                Map<String, Map<Long, PerfRecord>> groupRecords = records.get(bundleId);
                if (groupRecords == null) {
                    groupRecords = new HashMap<>();
                    records.put(bundleId, groupRecords);
                }
                Map<Long, PerfRecord> sessionRecords = groupRecords.get(sessionId);
                if (sessionRecords == null) {
                    sessionRecords = new HashMap<>();
                    groupRecords.put(sessionId, sessionRecords);
                }
                PerfRecord r = sessionRecords.get(handle);
                if (r == null) {
                    r = new PerfRecord();
                    sessionRecords.put(handle, r);
                }
                return r;
            } catch (Throwable thrown) {
                thrown.printStackTrace();
            }
        }
        return null;
    }

    public void setUrl(V8Object object, String url) {
        if (PatchProxy.applyVoidTwoRefs(object, url, this, ResourceTracker.class, "3")) {
            return;
        }
        if (BuildConfig2.ENABLE_TK_DEBUG_LOG) {
            PerfRecord r = getOrCreateRecord(object);
            if (r != null) {
                // This starts the clock before storing the url. markBeginLoad has no guard, so
                // calling setUrl twice on the same object restamps beginLoad.
                r.markBeginLoad();
                r.url = url;
            }
        }
    }

    public void setSize(V8Object object, int width, int height, int fileSize, int memSize) {
        if (PatchProxy.isSupport(ResourceTracker.class)
                && PatchProxy.applyVoid(new Object[]{object, width, height, fileSize, memSize}, this,
                ResourceTracker.class, "5")) {
            return;
        }
        if (BuildConfig2.ENABLE_TK_DEBUG_LOG) {
            PerfRecord r = getOrCreateRecord(object);
            if (r != null) {
                // Records success timing, then the dimensions and sizes. statusCode is forced to
                // 200 even if markError set another code earlier.
                r.markLoadSuccess();
                r.width = width;
                r.height = height;
                r.fileSize = fileSize;
                r.memorySize = memSize;
                r.statusCode = 200;
            }
        }
    }

    public void markError(V8Object object, String errorMsg) {
        if (PatchProxy.applyVoidTwoRefs(object, errorMsg, this, ResourceTracker.class, "6")) {
            return;
        }
        if (BuildConfig2.ENABLE_TK_DEBUG_LOG) {
            PerfRecord r = getOrCreateRecord(object);
            if (r != null) {
                r.markLoadFailed();
                r.errorMessage = errorMsg;
                // statusCode is parsed from the text after the last "HTTP code "; otherwise it is
                // 404. Example: "failed, HTTP code 503" gives 503. "HTTP code 503" found at index
                // 0 fails index > 0 and gives 404. "HTTP code 503 body" makes parseInt throw and
                // also gives 404.
                if (!TextUtils.isEmpty(errorMsg)) {
                    String key = "HTTP code ";
                    int index = errorMsg.lastIndexOf(key);
                    if (index > 0) {
                        try {
                            String s = errorMsg.substring(index + key.length());
                            r.statusCode = Integer.parseInt(s);
                        } catch (Throwable thrown) {
                            r.statusCode = 404;
                            thrown.printStackTrace();
                        }
                    } else {
                        r.statusCode = 404;
                    }
                }else {
                    r.statusCode = 404;
                }
            }
        }
    }

    public void markLoadSuccess(V8Object object) {
        if (PatchProxy.applyVoidOneRefs(object, this, ResourceTracker.class, "4")) {
            return;
        }
        if (BuildConfig2.ENABLE_TK_DEBUG_LOG) {
            PerfRecord r = getOrCreateRecord(object);
            if (r != null) {
                r.markLoadSuccess();
            }
        }
    }

    public void markDestroyed(V8Object object) {
        if (PatchProxy.applyVoidOneRefs(object, this, ResourceTracker.class, "7")) {
            return;
        }
        // Unlike getOrCreateRecord, this only looks up and never creates; a missing level at any
        // depth ends the call without effect.
        if (BuildConfig2.ENABLE_TK_DEBUG_LOG) {
            if (object == null) {
                return;
            }
            try {
                V8 v8 = object.v8;
                String bundleId = v8.bundleId;
                String sessionId = v8.sessionId;
                long handle = object.getHandle();
                Map<String, Map<Long, PerfRecord>> groupRecords = records.get(bundleId);
                if (groupRecords == null) {
                    return;
                }
                Map<Long, PerfRecord> sessionRecords = groupRecords.get(sessionId);
                if (sessionRecords == null) {
                    return;
                }
                PerfRecord r = sessionRecords.get(handle);
                if (r == null) {
                    return;
                }
                r.isDestroy = true;
            } catch (Throwable thrown) {
                thrown.printStackTrace();
            }
        }
    }

    /**
     * Builds a new list, so changing it leaves the map untouched, but its elements are the stored
     * PerfRecord objects themselves. The list is empty when the flag is off or nothing is stored
     * for the pair.
     */
    public ArrayList<PerfRecord> getRecords(@NonNull String bundleId, @NonNull String sessionId) {
        Object patched = PatchProxy.applyTwoRefs(bundleId, sessionId, this, ResourceTracker.class, "8");
        if (patched != PatchProxyResult.class) {
            return (ArrayList) patched;
        }
        ArrayList<PerfRecord> result = new ArrayList<>();
        if (BuildConfig2.ENABLE_TK_DEBUG_LOG) {
            try {
                Map<String, Map<Long, PerfRecord>> groupRecords = records.get(bundleId);
                if (groupRecords != null) {
                    Map<Long, PerfRecord> sessionRecords = groupRecords.get(sessionId);
                    if (sessionRecords != null && sessionRecords.size() > 0) {
                        result.addAll(sessionRecords.values());
                    }
                }
            } catch (Throwable thrown) {
                thrown.printStackTrace();
            }
        }
        return result;
    }

    public void removeRecords(@NonNull String bundleId, @NonNull String sessionId) {
        if (PatchProxy.applyVoidTwoRefs(bundleId, sessionId, this, ResourceTracker.class, "9")) {
            return;
        }
        if (BuildConfig2.ENABLE_TK_DEBUG_LOG) {
            try {
                Map<String, Map<Long, PerfRecord>> groupRecords = records.get(bundleId);
                if (groupRecords != null) {
                    // Removing the session first and then the emptied bundle keeps empty bundle
                    // maps from piling up.
                    groupRecords.remove(sessionId);
                    if (groupRecords.isEmpty()) {
                        records.remove(bundleId);
                    }
                }
            } catch (Throwable thrown) {
                thrown.printStackTrace();
            }
        }
    }
}
