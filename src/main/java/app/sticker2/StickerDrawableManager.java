/*
 * Tracks sticker drawables per string key together with a reference count for each key, shared
 * through one process-wide instance. release lowers a key's count. When the count reaches zero it
 * removes both the drawables list and the count, so the two entries leave the maps together. size
 * reports how many keys still hold drawables.
 */
package app.sticker2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StickerDrawableManager {
    public static final String TAG = "StickerDrawableManager";
    public Map<String, List<Drawable>> drawablesByKey = new HashMap();
    public Map<String, Integer> referenceCounts = new HashMap();
    public Map<Integer, Bitmap> bitmapsById = new HashMap();

    public static final StickerDrawableManager getInstance() {
        return InstanceHolder.get();
    }

    // Decrements the reference count of key and drops its drawables once it reaches zero
    public void release(String key) {
        List<Drawable> drawables = this.drawablesByKey.get(key);
        if (drawables != null) {
            Integer count = this.referenceCounts.get(key);
            // A key that has drawables but no count is left as is, and the method returns before
            // logging.
            if (count == null) {
                return;
            }
            Integer newCount = count - 1;
            // Example: a count of 2 becomes 1 and is stored. A count of 1 becomes 0, both map
            // entries are removed, and size drops by one.
            if (newCount == 0) {
                this.referenceCounts.remove(key);
                this.drawablesByKey.remove(key);
            } else {
                this.referenceCounts.put(key, newCount);
            }
        }
        // This line is also reached when the key has no drawables, so releasing an unknown key
        // changes nothing but still logs.
        log("remove id=" + key + ",size=" + size());
    }

    public int size() {
        return this.drawablesByKey.size();
    }

    public StickerDrawableManager() {
    }

    public void log(String msg) {
    }

    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is initialized, which the JVM does once, so getInstance
         * always returns the same object.
         */
        public static final StickerDrawableManager INSTANCE = new StickerDrawableManager();

        public static StickerDrawableManager get() {
            return INSTANCE;
        }
    }
}
