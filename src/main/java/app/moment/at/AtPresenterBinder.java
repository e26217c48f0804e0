/*
 * Fills a PublishAtPresenter's fields from an object read through BundleReader, and reset clears
 * them again. getRequiredKeys and getTargetTypes build their sets on first call and keep them in
 * fields for later calls. inject copies at_user, at_params and cnt_subject only when each key is
 * present. Every method except reset is first offered to PatchProxy, which may supply the result
 * instead.
 */
package app.moment.at;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.ui.moment.widget.PublishAtPresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import inject.BundleReader;
import inject.PresenterInjector;

public final class AtPresenterBinder implements PresenterInjector<PublishAtPresenter> {
    /**
     * Built empty by initClasses, so no target types are reported.
     */
    public Set<Class> classes;
    /**
     * Holds only at_user and at_params; cnt_subject is optional and never listed.
     */
    public Set<String> keys;

    @Override // inject.PresenterInjector
    public final Set<Class> getTargetTypes() {
        Object apply = PatchProxy.apply(null, this, AtPresenterBinder.class, "2");
        if (apply != PatchProxyResult.class) {
            return (Set) apply;
        }
        if (this.classes == null) {
            initClasses();
        }
        return this.classes;
    }

    @Override // inject.PresenterInjector
    public final Set<String> getRequiredKeys() {
        Object apply = PatchProxy.apply(null, this, AtPresenterBinder.class, "1");
        if (apply != PatchProxyResult.class) {
            return (Set) apply;
        }
        if (this.keys == null) {
            initKeys();
        }
        return this.keys;
    }

    @Override // inject.PresenterInjector
    public final void inject(PublishAtPresenter publishAtPresenter, Object obj) {
        if (PatchProxy.applyVoidTwoRefs(publishAtPresenter, obj, this, AtPresenterBinder.class, "3")) {
            return;
        }
        // An absent key leaves atUsers as it was, but a present key mapped to null throws
        // IllegalArgumentException.
        if (BundleReader.has(obj, "at_user")) {
            ArrayList arrayList = (ArrayList) BundleReader.get(obj, "at_user");
            if (arrayList != null) {
                publishAtPresenter.atUsers = arrayList;
            } else {
                throw new IllegalArgumentException("mDefaultAtUser 不能为空");
            }
        }
        // Same rule as at_user: a present key mapped to null throws instead of clearing mTagList.
        if (BundleReader.has(obj, "at_params")) {
            ArrayList arrayList2 = (ArrayList) BundleReader.get(obj, "at_params");
            if (arrayList2 != null) {
                publishAtPresenter.mTagList = arrayList2;
            } else {
                throw new IllegalArgumentException("mTagList 不能为空");
            }
        }
        if (BundleReader.has(obj, "cnt_subject")) {
            // Unlike the two required keys, a null value is stored as is, with no check.
            publishAtPresenter.countSubject = (PublishSubject) BundleReader.get(obj, "cnt_subject");
        }
    }

    public final void initKeys() {
        if (PatchProxy.applyVoid(null, this, AtPresenterBinder.class, "4")) {
            return;
        }
        // These match the two keys inject refuses to accept as null.
        HashSet hashSet = new HashSet();
        this.keys = hashSet;
        hashSet.add("at_user");
        this.keys.add("at_params");
    }

    @Override // inject.PresenterInjector
    public final void reset(PublishAtPresenter publishAtPresenter) {
        // Clears all three fields, countSubject included, and is never offered to PatchProxy.
        publishAtPresenter.atUsers = null;
        publishAtPresenter.mTagList = null;
        publishAtPresenter.countSubject = null;
    }

    public final void initClasses() {
        if (PatchProxy.applyVoid(null, this, AtPresenterBinder.class, "5")) {
            return;
        }
        this.classes = new HashSet();
    }
}
