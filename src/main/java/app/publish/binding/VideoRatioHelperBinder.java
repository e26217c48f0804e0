/*
 * Passes a VideoRatioHelper from the injection source to a LogoTipPresenter under the key
 * "videoRatioHelper", and reset clears that reference again. The same key is the only entry in the
 * required-key set, which, like the empty target-type set, is built on first request and then
 * reused. Every method except reset lets PatchProxy handle the call first, returning its result or
 * stopping early when it does.
 */
package app.publish.binding;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.ui.editor_mv.publish.display.LogoTipPresenter;

import java.util.HashSet;
import java.util.Set;

import inject.BundleReader;
import inject.PresenterInjector;
import com.kwai.sun.hisense.ui.new_editor.ratio.VideoRatioHelper;

public final class VideoRatioHelperBinder implements PresenterInjector<LogoTipPresenter> {
    /**
     * Stays null until initRequiredKeys runs on the first getRequiredKeys call.
     */
    public Set<String> requiredKeys;

    public Set<Class> targetTypes;

    @Override
    public Set<Class> getTargetTypes() {
        Object obj = PatchProxy.apply(null, this, VideoRatioHelperBinder.class, "2");
        if (obj != PatchProxyResult.class) {
            return (Set) obj;
        }
        if (targetTypes == null) {
            initTargetTypes();
        }
        return targetTypes;
    }

    public final void initTargetTypes() {
        if (PatchProxy.applyVoid(null, this, VideoRatioHelperBinder.class, "5")) {
            return;
        }
        targetTypes = new HashSet();
    }

    @Override
    public void inject(LogoTipPresenter logoTipPresenter, Object obj) {
        if (PatchProxy.applyVoidTwoRefs(logoTipPresenter, obj, this, VideoRatioHelperBinder.class, "3")) {
            return;
        }
        // An absent key leaves the field unchanged; a present but null value throws, so inject
        // never assigns null.
        if (BundleReader.has(obj, "videoRatioHelper")) {
            VideoRatioHelper videoRatioHelper = (VideoRatioHelper) BundleReader.get(obj, "videoRatioHelper");
            if (videoRatioHelper != null) {
                logoTipPresenter.videoRatioHelper = videoRatioHelper;
            } else {
                throw new IllegalArgumentException("videoRatioHelper 不能为空");
            }
        }
    }

    @Override
    public void reset(LogoTipPresenter logoTipPresenter) {
        // Clearing the reference keeps the helper from an earlier injection out of the presenter.
        logoTipPresenter.videoRatioHelper = null;
    }

    @Override
    public Set<String> getRequiredKeys() {
        Object apply = PatchProxy.apply(null, this, VideoRatioHelperBinder.class, "1");
        if (apply != PatchProxyResult.class) {
            return (Set) apply;
        }
        // Built once; later calls return the same set.
        if (requiredKeys == null) {
            initRequiredKeys();
        }
        return requiredKeys;
    }

    public final void initRequiredKeys() {
        if (PatchProxy.applyVoid(null, this, VideoRatioHelperBinder.class, "4")) {
            return;
        }
        HashSet hashSet = new HashSet();
        requiredKeys = hashSet;
        hashSet.add("videoRatioHelper");
    }
}
