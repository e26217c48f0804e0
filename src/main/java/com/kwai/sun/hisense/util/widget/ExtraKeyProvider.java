/*
 * Answers lookups on an ExtraBundle by key or by type. The key "EXTRA" yields the bundle's extras
 * map directly, and any other key or type goes to a delegate obtained from
 * b_2.d(ExtraBundle.class). That delegate is created lazily in a(), so a() must run before any
 * fetch or key or type query; otherwise those calls dereference a null delegate. The Object-typed
 * a and b overrides cast the target to ExtraBundle and route to the typed methods.
 */
package com.kwai.sun.hisense.util.widget;

import com.smile.a.a.c.a_2;
import com.smile.a.a.c.b_2;

import java.util.HashSet;
import java.util.Set;

public final class ExtraKeyProvider implements a_2 {

    private final Set<String> extraKeys = new HashSet<>();
    private final Set<Class> extraTypes = new HashSet<>();

    private a_2 delegate;

    {
        // The instance initializer registers the one key this class answers itself, so
        // getExtraKeys reports it alongside the delegate's keys.
        extraKeys.add("EXTRA");
    }

    /**
     * Creates the delegate on the first call only, and returns this provider rather than the
     * delegate.
     */
    @Override
    public final a_2<ExtraBundle> a() {
        if (delegate == null) {
            delegate = b_2.d(ExtraBundle.class);
        }
        return (a_2<ExtraBundle>) this;
    }

    public final <T> T fetchByType(ExtraBundle extraBundle, Class type) {
        return (T) delegate.a(extraBundle, type);
    }

    public final <T> T fetchByKey(ExtraBundle extraBundle, String fetchKey) {
        if ("EXTRA".equals(fetchKey)) {
            return (T) extraBundle.extras;
        }
        return (T) delegate.a(extraBundle, fetchKey);
    }

    @Override
    public Object a(Object target, Class type) {
        return fetchByType((ExtraBundle) target, type);
    }

    @Override
    public Object a(Object target, String fetchKey) {
        return fetchByKey((ExtraBundle) target, fetchKey);
    }

    public final Set<String> getExtraKeys(ExtraBundle extraBundle) {
        // Copies the local keys so that merging in the delegate's keys never alters extraKeys; a
        // delegate reporting {"a"} gives {"EXTRA", "a"}.
        Set<String> s = new HashSet<>(extraKeys);
        s.addAll(delegate.b(extraBundle));
        return s;
    }

    /**
     * Despite sharing the name a with the fetch methods, this override returns the type set, while
     * b below returns the key set.
     */
    @Override
    public Set a(Object target) {
        return getExtraTypes((ExtraBundle) target);
    }

    public final Set<Class> getExtraTypes(ExtraBundle extraBundle) {
        // Nothing in this class adds to extraTypes, so the result holds only the delegate's types,
        // in a fresh set.
        Set<Class> s = new HashSet<>(extraTypes);
        s.addAll(delegate.a(extraBundle));
        return s;
    }

    @Override
    public Set b(Object target) {
        return getExtraKeys((ExtraBundle) target);
    }
}
