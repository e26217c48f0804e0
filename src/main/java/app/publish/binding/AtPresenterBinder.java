/*
 * Copies the at-user list, the tag list and a count subject from a keyed injection source into a
 * PublishAtPresenter through BundleReader, and reset clears all three. getTargetTypes and
 * getRequiredKeys build their sets on first call and reuse them afterwards; the target-type set
 * stays empty, and "at_params" is the only required key. Every method except reset lets PatchProxy
 * handle the call first, returning its result or stopping early when it does.
 */
package app.publish.binding;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.ui.editor_mv.publish.display.PublishAtPresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import inject.BundleReader;
import inject.PresenterInjector;

public final class AtPresenterBinder implements PresenterInjector<PublishAtPresenter> {

    /**
     * Stays null until the first getRequiredKeys call fills it through initRequiredKeys.
     */
    public Set<String> requiredKeys;

    public Set<Class> targetTypes;

    @Override
    public Set<Class> getTargetTypes() {
        Object obj = PatchProxy.apply(null, this, AtPresenterBinder.class, "2");
        if (obj != PatchProxyResult.class) {
            return (Set) obj;
        }
        // Built on the first call only; later calls return the same set.
        if (targetTypes == null) {
            initTargetTypes();
        }
        return targetTypes;
    }

    public final void initTargetTypes() {
        if (PatchProxy.applyVoid(null, this, AtPresenterBinder.class, "5")) {
            return;
        }
        targetTypes = new HashSet<>();
    }

    @Override
    public void inject(PublishAtPresenter publishAtPresenter, Object obj) {
        if (PatchProxy.applyVoidTwoRefs(publishAtPresenter, obj, this, AtPresenterBinder.class, "3")) {
            return;
        }
        // An "at_user" value that is present but null is stored as null, unlike "at_params".
        if (BundleReader.has(obj, "at_user")) {
            publishAtPresenter.atUsers = (ArrayList) BundleReader.get(obj, "at_user");
        }
        // If the key is absent, mTagList keeps its value; if it is present but null, injection
        // stops with an exception.
        if (BundleReader.has(obj, "at_params")) {
            ArrayList arrayList = (ArrayList) BundleReader.get(obj, "at_params");
            if (arrayList != null) {
                publishAtPresenter.mTagList = arrayList;
            } else {
                throw new IllegalArgumentException("mTagList 不能为空");
            }
        }
        // The count subject is optional, and a null value is copied as is.
        if (BundleReader.has(obj, "cnt_subject")) {
            publishAtPresenter.countSubject = (PublishSubject) BundleReader.get(obj, "cnt_subject");
        }
    }

    @Override
    public void reset(PublishAtPresenter publishAtPresenter) {
        // Nulls every injected field so the presenter keeps nothing from an earlier injection.
        publishAtPresenter.atUsers = null;
        publishAtPresenter.mTagList = null;
        publishAtPresenter.countSubject = null;
    }

    @Override
    public Set<String> getRequiredKeys() {
        Object obj = PatchProxy.apply(null, this, AtPresenterBinder.class, "1");
        if (obj != PatchProxyResult.class) {
            return (Set) obj;
        }
        if (requiredKeys == null) {
            initRequiredKeys();
        }
        return requiredKeys;
    }

    public final void initRequiredKeys() {
        if (PatchProxy.applyVoid(null, this, AtPresenterBinder.class, "4")) {
            return;
        }
        // Only "at_params" is required, and "at_user" and "cnt_subject" stay optional.
        HashSet hashSet = new HashSet();
        requiredKeys = hashSet;
        hashSet.add("at_params");
    }
}
