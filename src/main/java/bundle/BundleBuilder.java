/*
 * Collects JSON values in a map keyed by string, and each put method returns the builder so calls
 * can be chained. withKey starts a child builder that records its own entries. The child's build
 * copies those entries into a JsonObject stored under its key in the parent, then returns the
 * parent so nested groups close level by level. On the root, build returns the same builder.
 */
package bundle;

import android.os.Bundle;

import androidx.annotation.RestrictTo;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.analytics.PageTracker;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Map;

/**
 * A build util to create a json bundle
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class BundleBuilder {

    /**
     * Holds the entries collected so far; a later put under the same key replaces the earlier
     * value.
     */
    public Map<String, JsonElement> bundles = new HashMap<>();

    public BundleBuilder putBundle(String key, Bundle bundle) {
        // Any result other than the PatchProxyResult.class sentinel is returned in place of
        // running the body; the same guard opens the other methods in this file.
        Object applyResult = PatchProxy.applyTwoRefs(key, bundle, this, BundleBuilder.class, "6");
        if (applyResult != PatchProxyResult.class) {
            return (BundleBuilder) applyResult;
        }
        bundles.put(key, PageTracker.bundleToParams(bundle));
        return this;
    }

    public BundleBuilder putString(String key, String value) {
        Object applyResult = PatchProxy.applyTwoRefs(key, value, this, BundleBuilder.class, "1");
        if (applyResult != PatchProxyResult.class) {
            return (BundleBuilder) applyResult;
        }
        // A null value is skipped, leaving any existing entry under the key unchanged.
        if (value == null) return this;
        bundles.put(key, new JsonPrimitive(value));
        return this;
    }

    /**
     * create a sub group with key
     *
     * @param key group key
     * @return {@link KeyedBundleBuilder}
     */
    public BundleBuilder withKey(String key) {
        Object applyResult = PatchProxy.applyOneRefs(key, this, BundleBuilder.class, "9");
        if (applyResult != PatchProxyResult.class) {
            return (BundleBuilder) applyResult;
        }
        // The child starts with an empty map, and nothing reaches the parent until the child's
        // build is called.
        return new KeyedBundleBuilder(this, key);
    }

    /**
     * build
     *
     * @return bundle object
     */
    public BundleBuilder build() {
        return this;
    }

    public static class KeyedBundleBuilder extends BundleBuilder {

        public BundleBuilder parent;
        public String key;

        public KeyedBundleBuilder(BundleBuilder parent, String key) {
            this.parent = parent;
            this.key = key;
        }

        @Override
        public BundleBuilder build() {
            Object applyResult = PatchProxy.apply(null, this, KeyedBundleBuilder.class, "1");
            if (applyResult != PatchProxyResult.class) {
                return (BundleBuilder) applyResult;
            }
            JsonObject parentObject;
            JsonElement element = parent.bundles.get(key);
            // If the element under key is a JSON object, the child entries merge into it.
            // Otherwise a new JsonObject replaces whatever was stored under key.
            if (element != null && element.isJsonObject()) {
                parentObject = element.getAsJsonObject();
            } else {
                parentObject = new JsonObject();
                // Example: after putString("k", "v"), withKey("k").putString("a", "b").build()
                // leaves the parent with "k" mapped to {"a":"b"}, and the "v" string is gone.
                parent.bundles.put(key, parentObject);
            }
            for (Map.Entry<String, JsonElement> item : bundles.entrySet()) {
                // Child keys overwrite same-named members already in the parent object, which is
                // changed in place, so calling build again re-adds the same entries.
                parentObject.add(item.getKey(), item.getValue());
            }

            return parent;
        }
    }
}
