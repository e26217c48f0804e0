/*
 * Uses the same lazy pattern as the other binders: getRequiredKeys builds a set naming both
 * "duet_mode" and "cnt_subject" on its first call, and getTargetTypes builds an empty set the same
 * way. inject copies each value only when its key is present, so an absent key leaves the
 * presenter field untouched. reset restores duetMode to 0 and cntSubject to null. Every method
 * except reset lets PatchProxy handle the call first, returning its result or stopping early when
 * it does.
 */
package app.publish.binding;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.ui.editor_mv.publish.display.PublishTagPresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.HashSet;
import java.util.Set;

import inject.BundleReader;
import inject.PresenterInjector;

/**
 * Copies the duet_mode and cnt_subject bundle values into a PublishTagPresenter (the MV publish
 * screen's topic presenter) and throws when
 * either key is present but null.
 */
public final class DuetPublishBinder implements PresenterInjector<PublishTagPresenter> {

    /**
     * Stays null until initRequiredKeys runs, after which it holds both injected key names.
     */
    public Set<String> requiredKeys;

    public Set<Class> targetTypes;

    @Override
    public Set<Class> getTargetTypes() {
        Object obj = PatchProxy.apply(null, this, DuetPublishBinder.class, "2");
        if (obj != PatchProxyResult.class) {
            return (Set) obj;
        }
        if (targetTypes == null) {
            initTargetTypes();
        }
        return targetTypes;
    }

    public final void initTargetTypes() {
        if (PatchProxy.applyVoid(null, this, DuetPublishBinder.class, "5")) {
            return;
        }
        targetTypes = new HashSet<>();
    }

    @Override
    public void inject(PublishTagPresenter duetPublishPresenter, Object obj) {
        if (PatchProxy.applyVoidTwoRefs(duetPublishPresenter, obj, this, DuetPublishBinder.class, "3")) {
            return;
        }
        if (BundleReader.has(obj, "duet_mode")) {
            // An absent key skips this block, leaving duetMode at whatever reset or an earlier
            // injection set.
            Integer num = (Integer) BundleReader.get(obj, "duet_mode");
            if (num != null) {
                duetPublishPresenter.duetMode = num;
            } else {
                throw new IllegalArgumentException("duetMode 不能为空");
            }
        }
        // Unlike AtPresenterBinder, which copies a null count subject as is, this binder rejects a
        // null one.
        if (BundleReader.has(obj, "cnt_subject")) {
            PublishSubject publishSubject = (PublishSubject) BundleReader.get(obj, "cnt_subject");
            if (publishSubject != null) {
                duetPublishPresenter.cntSubject = publishSubject;
            } else {
                throw new IllegalArgumentException("realCntSubject 不能为空");
            }
        }
    }

    @Override
    public void reset(PublishTagPresenter duetPublishPresenter) {
        // 0 is the value duetMode returns to between injections.
        duetPublishPresenter.duetMode = 0;
        duetPublishPresenter.cntSubject = null;
    }

    @Override
    public Set<String> getRequiredKeys() {
        Object obj = PatchProxy.apply(null, this, DuetPublishBinder.class, "1");
        if (obj != PatchProxyResult.class) {
            return (Set) obj;
        }
        if (requiredKeys == null) {
            initRequiredKeys();
        }
        return requiredKeys;
    }

    public final void initRequiredKeys() {
        if (PatchProxy.applyVoid(null, this, DuetPublishBinder.class, "4")) {
            return;
        }
        // Both keys are added, so the required set has two entries after this runs.
        HashSet hashSet = new HashSet();
        requiredKeys = hashSet;
        hashSet.add("duet_mode");
        requiredKeys.add("cnt_subject");
    }
}
