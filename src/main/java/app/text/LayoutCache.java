/*
 * Synchronized map from text to a built Layout, with one shared instance for StaticLayout.
 */
package app.text;

import android.text.Layout;
import android.text.StaticLayout;

import java.util.Map;
import java.util.WeakHashMap;

public class LayoutCache<T extends Layout> {
    public static LayoutCache<StaticLayout> sharedCache = new LayoutCache<>();
    /**
     * Weak keys let an entry drop once its text is no longer strongly referenced elsewhere;
     * lookups use the text's equals and hashCode.
     */
    public Map<CharSequence, T> layoutCache = new WeakHashMap();

    public synchronized T getLayout(CharSequence text) {
        return this.layoutCache.get(text);
    }

    public synchronized void putLayout(CharSequence text, T layout) {
        this.layoutCache.put(text, layout);
    }

    public synchronized T removeLayout(CharSequence text) {
        return this.layoutCache.remove(text);
    }
}
