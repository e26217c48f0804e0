/*
 * Lets incoming Storage.* messages read and edit storage objects registered per bundle, in debug
 * builds. Callers register each CanvasReadyEvent under a bundle id as either "memory" or "disk"
 * storage and unregister it when done. onMessage then answers Storage.* messages by looking up the
 * matching handler and passing a JSON reply to f with the same session and message ids. Every
 * mutation and reply is gated on BuildConfig2.DEBUG, so in other builds registration and messages
 * do nothing.
 */
package app.storage4;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.storage.CanvasReadyEvent;

import app.zalnedex.BuildConfig2;

public class StorageDebugHandler extends com.zalnedex.core.debug.a_2 {
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object.
     */
    public static volatile StorageDebugHandler instance;
    /**
     * Handlers keyed by bundle id; a second registration for the same id replaces the first.
     */
    public final Map<String, CanvasReadyEvent> diskHandlers = new HashMap<>();
    public final Map<String, CanvasReadyEvent> memoryHandlers = new HashMap<>();

    public static StorageDebugHandler getInstance() {
        Object result = PatchProxy.apply(null, null, StorageDebugHandler.class, "1");
        if (result != PatchProxyResult.class) {
            return (StorageDebugHandler) result;
        }
        // Created lazily and only in debug builds; elsewhere this returns whatever instance holds,
        // null unless assigned.
        if (BuildConfig2.DEBUG && instance == null) {
            synchronized (StorageDebugHandler.class) {
                if (instance == null) {
                    instance = new StorageDebugHandler();
                }
            }
        }
        return instance;
    }

    public void registerHandler(@NonNull String bundleId, @NonNull String storageType, @NonNull CanvasReadyEvent storage) {
        if (PatchProxy.applyVoidThreeRefs(bundleId, storageType, storage, this, StorageDebugHandler.class, "3")) {
            return;
        }
        if (BuildConfig2.DEBUG) {
            // 65535 marks an unrecognized type. The hash is compared first and equals confirms it,
            // so only an exact "memory" (0) or "disk" (1) registers; other types are silently
            // ignored.
            char typeIndex = 65535;
            int hashCode = storageType.hashCode();
            if (hashCode != -1077756671) {
                if (hashCode == 3083677 && storageType.equals("disk")) {
                    typeIndex = 1;
                }
            } else if (storageType.equals("memory")) {
                typeIndex = 0;
            }
            if (typeIndex == 0) {
                this.memoryHandlers.put(bundleId, storage);
            } else if (typeIndex == 1) {
                this.diskHandlers.put(bundleId, storage);
            }
        }
    }

    public void unregisterHandler(@NonNull String bundleId) {
        // Removes the id from both maps, so the storage type need not be given.
        if (!PatchProxy.applyVoidOneRefs(bundleId, this, StorageDebugHandler.class, "4") && BuildConfig2.DEBUG) {
            this.diskHandlers.remove(bundleId);
            this.memoryHandlers.remove(bundleId);
        }
    }

    @Override
    public void onMessage(@NonNull String sessionId, long messageId, String method, JSONObject params) {
        if (PatchProxy.isSupport(StorageDebugHandler.class) && PatchProxy.applyVoidFourRefs(sessionId, messageId, method, params, this, StorageDebugHandler.class, "2")) {
            return;
        } else if (BuildConfig2.DEBUG) {
            try {
                // Reports the bundle ids registered for each storage type
                if (method.equals("Storage.ready")) {
                    JSONObject result = new JSONObject();
                    JSONArray diskKeys = new JSONArray();
                    for (String key : this.diskHandlers.keySet()) {
                        diskKeys.put(key);
                    }
                    result.put("disk", diskKeys);
                    JSONArray memoryKeys = new JSONArray();
                    for (String key : this.memoryHandlers.keySet()) {
                        memoryKeys.put(key);
                    }
                    result.put("memory", memoryKeys);
                    f(sessionId, messageId, result);
                    return;
                }
                String type = params.optString("type");
                String bundleId = params.optString("bundleId");
                char typeIndex = 65535;
                int hashCode = type.hashCode();
                if (hashCode != -1077756671) {
                    if (hashCode == 3083677 && type.equals("disk")) {
                        typeIndex = 1;
                    }
                } else if (type.equals("memory")) {
                    typeIndex = 0;
                }
                CanvasReadyEvent storage = null;
                if (typeIndex != 0) {
                    if (typeIndex == 1) {
                        storage = this.diskHandlers.get(bundleId);
                    }
                } else {
                    storage = this.memoryHandlers.get(bundleId);
                }
                CanvasReadyEvent handler = storage;
                // An unknown type or an unregistered bundle id ends here without any reply.
                if (handler == null) {
                    return;
                }

                // Applies the storage command and answers the message
                switch (method) {
                    case "Storage.request":
                        try {
                            JSONObject response = new JSONObject();
                            Map<String, Object> all = handler.getAll();
                            // A null or empty map still produces a reply, as an empty JSON object.
                            if (all != null && !all.isEmpty()) {
                                for (String key : all.keySet()) {
                                    response.put(key, all.get(key));
                                }
                            }
                            f(sessionId, messageId, response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Set and add both go through setItem with a null third argument; the value is
                    // whatever arrived under "value", null when absent.
                    case "Storage.set":
                    case "Storage.add":
                        handler.setItem(params.optString("key"), params.opt("value"), null);
                        f(sessionId, messageId, new JSONObject());
                        break;
                    case "Storage.remove":
                        handler.removeItem(params.optString("key"));
                        f(sessionId, messageId, new JSONObject());
                        break;
                    case "Storage.removeAll":
                        handler.clear();
                        f(sessionId, messageId, new JSONObject());
                        break;
                    // Unrecognized methods fall through without calling f.
                    default:
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
