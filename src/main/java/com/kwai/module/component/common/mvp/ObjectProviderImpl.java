/*
 * Resolves objects and named fields held by a target through the annotation library's accessor
 * wrappers. Every lookup and write turns the target into an AccessorWrapper and delegates to it.
 * The target is used directly when it already is a wrapper; otherwise the shared Accessors
 * instance wraps it. Fetching by type skips the wrapper when the target is itself an instance of
 * the requested type.
 */
package com.kwai.module.component.common.mvp;

import com.smile.gifshow.annotation.inject.ObjectProvider;
import com.smile.gifshow.annotation.inject.Reference;
import com.smile.gifshow.annotation.provider.v2.Accessor;
import com.smile.gifshow.annotation.provider.v2.AccessorWrapper;
import com.smile.gifshow.annotation.provider.v2.Accessors;

import java.util.Set;

public class ObjectProviderImpl extends ObjectProvider {

    @Override
    public final <T> T fetch(Object target, Class<T> type) {
        if (target == null) {
            return null;
        }

        // An exact class match returns the target without wrapping; the next check also covers
        // subclasses and interfaces.
        if (target.getClass() == type) {
            return (T)target;
        }

        if (type.isAssignableFrom(target.getClass())) {
            return (T)target;
        }

        // Only when the target is not itself of the requested type is its wrapper asked for a held
        // value of that type.
        return getWrapper(target).get(type);
    }

    @Override
    public <T> T fetch(Object target, String fieldName) {
        if (target == null) {
            return null;
        }
        return getWrapper(target).get(fieldName);
    }

    @Override
    public <T> void set(Object target, String fieldName, T value) {
        if (target == null) {
            return;
        }
        getWrapper(target).set(fieldName, value);
    }

    @Override
    public <T> void set(Object target, Class type, T value) {
        if (target == null) {
            return;
        }
        getWrapper(target).set(type, value);
    }

    @Override
    public Set<String> allFieldNames(Object target) {
        return getWrapper(target).allFieldNames();
    }

    @Override
    public Set<Class> allTypes(Object target) {
        return getWrapper(target).allTypes();
    }

    @Override
    public Set<Object> allDirectFields(Object target) {
        Set<Object> result = getWrapper(target).allDirectFields();
        // The target is removed from the wrapper's set, so callers get only the objects it holds
        // and never the target itself.
        result.remove(target);
        return result;
    }

    @Override
    public <R extends Reference> R reference(Object object, String key, Class type) {
        if (object == null) {
            return null;
        }
        Accessor accessor = null;
        if (object instanceof AccessorWrapper) {
            AccessorWrapper wrapper = (AccessorWrapper)object;
            accessor = wrapper.getAccessor(key);
        } else {
            AccessorWrapper wrapper = Accessors.getInstance().wrap(object);
            accessor = wrapper.getAccessor(key);
        }

        // A key with no accessor yields null; otherwise the accessor object itself is returned,
        // cast to the Reference type the caller expects.
        if (accessor == null) {
            return null;
        }
        return (R)accessor;
    }

    @SuppressWarnings("unchecked")
    private <F> AccessorWrapper getWrapper(F target) {
        if (target instanceof AccessorWrapper) {
            return (AccessorWrapper)target;
        }

        return Accessors.getInstance().wrap(target);
    }

}
