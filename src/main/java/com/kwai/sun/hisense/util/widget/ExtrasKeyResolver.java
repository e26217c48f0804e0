/*
 * Wraps the generated fetcher for ExtrasHolder and adds one named extra, "EXTRA", which maps to
 * the holder's whole extras map. Every other key and type lookup is passed to the delegate. init
 * must run first, because the other methods call the delegate without checking it.
 */
package com.kwai.sun.hisense.util.widget;

import com.smile.annotation.inject.fetcher.Fetcher;
import com.smile.annotation.inject.fetcher.Fetchers;

import java.util.HashSet;
import java.util.Set;

public final class ExtrasKeyResolver implements Fetcher<ExtrasHolder> {
    private final Set<String> extraKeys = new HashSet();
    private final Set<Class> extraTypes = new HashSet();
    /**
     * Stays null until init runs; init creates it only once, so repeated calls reuse the same
     * delegate.
     */
    private Fetcher<ExtrasHolder> delegate;

    public ExtrasKeyResolver() {
        this.extraKeys.add("EXTRA");
    }

    @Override
    public final Fetcher<ExtrasHolder> init() {
        if (this.delegate == null) {
            this.delegate = Fetchers.forClass(ExtrasHolder.class);
        }

        return this;
    }

    @Override
    public final <T> T getExtra(ExtrasHolder holder, String keyName) {
        // For "EXTRA" this returns the holder's map itself rather than a copy, and the caller's
        // expected type is an unchecked cast.
        return "EXTRA".equals(keyName) ? (T) holder.extras : this.delegate.getExtra(holder, keyName);
    }

    @Override
    public final <T> T getExtraByType(ExtrasHolder holder, Class type) {
        return this.delegate.getExtraByType(holder, type);
    }

    @Override
    public final Set<String> getExtraKeys(ExtrasHolder holder) {
        // A fresh set is built each call, so the fields are not changed, and a key the delegate
        // also reports appears only once.
        Set keys = new HashSet(this.extraKeys);
        keys.addAll(this.delegate.getExtraKeys(holder));
        return keys;
    }

    @Override
    public final Set<Class> getExtraTypes(ExtrasHolder holder) {
        // extraTypes is never filled in this class, so the result holds exactly the delegate's
        // types.
        Set types = new HashSet(this.extraTypes);
        types.addAll(this.delegate.getExtraTypes(holder));
        return types;
    }
}
