/*
 * Looks up service bindings by integer key and asks the BindingFactory only when the key is not
 * cached as a non-proxy binding. getBinding keeps non-proxy bindings in implCache and proxy
 * bindings in pluginCache. getPlugin and getImpl then read a service from the binding through
 * getValue() or create().
 */
package app.ioc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.provider.CachedProvider;
import app.util.provider.ProxyProvider;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Caches the bindings created by a {@link BindingFactory}; proxy bindings are kept apart
 * from the other bindings.
 *
 * @param <T> base type of the services handed out
 */
public class ServiceCache<T> {
    public interface BindingFactory {
        CachedProvider create(Integer bindingKey);
    }

    public final Map<Integer, CachedProvider> implCache;
    public final Map<Integer, CachedProvider> pluginCache;
    public final Set<Integer> loadedKeys;
    public final BindingFactory binder;

    public ServiceCache(BindingFactory binder) {
        this.implCache = new ConcurrentHashMap<>(512);
        this.pluginCache = new ConcurrentHashMap<>(128);
        this.loadedKeys = Collections.newSetFromMap(new ConcurrentHashMap<Integer, Boolean>());
        this.binder = binder;
    }

    @Nullable
    public <M extends T> M getPlugin(Integer key) {
        CachedProvider binding = getBinding(key);
        // The cast to M is unchecked, so a wrong M can surface as a ClassCastException at the
        // caller.
        return binding == null ? null : (M) binding.getValue();
    }

    @Nullable
    public <M extends T> M getImpl(@NonNull Integer key){
        CachedProvider binding = getBinding(key);
        return binding == null ? null : (M) binding.create();
    }

    public final <M extends T> CachedProvider<M> getBinding(Integer key) {
        // This is the lock-free fast path; only non-proxy bindings land in implCache, so only they
        // skip the lock on later calls.
        CachedProvider<M> binding = implCache.get(key);
        if (null != binding) {
            return binding;
        }

        synchronized (implCache) {
            // Rechecked under the lock so two threads that miss together do not both create the
            // binding.
            binding = implCache.get(key);
            if (binding != null) {
                return binding;
            }

            binding = (CachedProvider<M>) binder.create(key);

            boolean found = (binding != null);
            if (found) {
                // proxy bindings go to their own map; the first one stored for a key is reused
                if (binding instanceof ProxyProvider) {
                    // Proxy keys are never put in implCache, so each lookup calls the factory
                    // again but still returns the first proxy stored for the key.
                    if (pluginCache.containsKey(key)) {
                        binding = pluginCache.get(key);
                    } else {
                        pluginCache.put(key, binding);
                    }
                } else {
                    implCache.put(key, binding);
                }
                return binding;
            } else {
                // When the factory now returns null, an earlier proxy stored for the key is
                // returned, or null if there is none.
                return pluginCache.get(key);
            }
        }
    }

}
