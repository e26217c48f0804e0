/*
 * Resolves fields of arbitrary objects for the FieldProvider interface by converting each object
 * with toAccessor and handing reads, writes and listings to the result. Every method first passes
 * its arguments to PatchProxy and, if the returned value is anything other than the
 * PatchProxyResult.class marker, returns that value (or stops, for the void setters) without
 * running its own body. Type lookups return obj itself when it already matches the requested type,
 * and other lookups and writes go through toAccessor. A null obj makes the get and set methods
 * return null or do nothing.
 */
package app.common.util;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifshow.annotation.provider.v2.Accessor;
import com.smile.gifshow.annotation.provider.v2.Accessors;
import com.smile.gifshow.annotation.provider.v2.a_2;

import java.util.Set;

import app.provider.AccessorReference;
import app.provider.FieldProvider;

public class AccessorProxy extends FieldProvider {

    @Override
    public final <T> T getByType(Object obj, Class<T> type) {
        // PatchProxyResult.class is the marker for no override; any other value is cast and
        // returned as is.
        Object result = PatchProxy.applyTwoRefs(obj, type, this, AccessorProxy.class, "1");
        if (result != PatchProxyResult.class) {
            return (T) result;
        }
        if (obj == null)
            return null;
        // An exact class match or any supertype returns obj itself, so asking for Object.class on
        // a String gives the String back without building an accessor.
        if (obj.getClass() == type) {
            return (T) obj;
        }
        if (type.isAssignableFrom(obj.getClass()))
            return (T) obj;
        return toAccessor(obj).h(type);
    }

    @Override
    public <T> T getByName(Object obj, String fieldName) {
        Object result = PatchProxy.applyTwoRefs(obj, fieldName, this, AccessorProxy.class, "2");
        if (result != PatchProxyResult.class) {
            return (T) result;
        }
        if (obj == null)
            return null;
        return toAccessor(obj).i(fieldName);
    }

    @Override
    public <T> void setByName(Object obj, String fieldName, T value) {
        if (PatchProxy.applyVoidThreeRefs(obj, fieldName, value, this, AccessorProxy.class, "3")) {
            return;
        }
        if (obj == null)
            return;
        toAccessor(obj).p(fieldName, value);
    }

    @Override
    public <T> void setByType(Object obj, Class tpe, T value) {
        if (PatchProxy.applyVoidThreeRefs(obj, tpe, value, this, AccessorProxy.class, "4")) {
            return;
        }
        if (obj == null)
            return;
        toAccessor(obj).o(tpe, value);
    }

    @Override
    public Set<String> getFieldNames(Object obj) {
        Object result = PatchProxy.applyOneRefs(obj, this, AccessorProxy.class, "5");
        if (result != PatchProxyResult.class) {
            return (Set) result;
        }
        return toAccessor(obj).d();
    }

    @Override
    public Set<Class> getFieldTypes(Object obj) {
        Object result = PatchProxy.applyOneRefs(obj, this, AccessorProxy.class, "6");
        if (result != PatchProxyResult.class) {
            return (Set) result;
        }
        return toAccessor(obj).f();
    }

    @Override
    public Set<Object> getObjects(Object obj) {
        Object result = PatchProxy.applyOneRefs(obj, this, AccessorProxy.class, "7");
        if (result != PatchProxyResult.class) {
            return (Set) result;
        }
        Set<Object> set = toAccessor(obj).e();
        // obj itself is removed, so the caller gets only the other objects from the set returned
        // by e().
        set.remove(obj);
        return set;
    }

    @Override
    public <R extends AccessorReference> R getAccessor(Object obj, String annotator, Class rType) {
        Object result = PatchProxy.applyThreeRefs(obj, annotator, rType, this, AccessorProxy.class, "8");
        if (result != PatchProxyResult.class) {
            return (R) result;
        }
        if (obj == null)
            return null;
        Accessor accessor;
        // This is the same a_2 test as in toAccessor; a null result from c(annotator) is passed on
        // as null, otherwise it is cast unchecked to R.
        if (obj instanceof a_2) {
            accessor = ((a_2) obj).c(annotator);
        } else {
            accessor = Accessors.f().i(obj).c(annotator);
        }
        if (accessor == null)
            return null;
        return (R) accessor;
    }

    public final <F> a_2 toAccessor(F obj) {
        Object result = PatchProxy.applyOneRefs(obj, this, AccessorProxy.class, "9");
        if (result != PatchProxyResult.class) {
            return (a_2) result;
        }
        if (obj instanceof a_2) {
            return (a_2) obj;
        } else {
            return Accessors.f().i(obj);
        }
    }
}
