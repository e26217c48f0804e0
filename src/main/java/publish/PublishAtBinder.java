/*
 * Copies values from an injection source into PublishAtPresenter fields by key. getRequiredKeys
 * and getTargetTypes build their sets lazily on first call, with "at_params" as the one required
 * key and no required classes. inject fills the tag list and count subject when their keys are
 * present, and reset clears both fields.
 */
package publish;

import com.zalmevik.features.feed.main.common.view.PublishAtPresenter;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import inject.BundleReader;
import inject.PresenterInjector;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class PublishAtBinder implements PresenterInjector<PublishAtPresenter> {

  public Set<String> requiredKeys;
  public Set<Class> requiredClasses;

  @Override
  public final Set<Class> getTargetTypes() {
    Object r = PatchProxy.apply(null, this, PublishAtBinder.class, "2");
    if (r != PatchProxyResult.class) {
      return (Set<Class>) r;
    }

    // Built on first call and then reused, so every caller receives the same set instance.
    if (requiredClasses == null) {
      initRequiredClasses();
    }
    return requiredClasses;
  }

  @Override
  public final Set<String> getRequiredKeys() {
    Object r = PatchProxy.apply(null, this, PublishAtBinder.class, "1");
    if (r != PatchProxyResult.class) {
      return (Set<String>) r;
    }

    if (requiredKeys == null) {
      initRequiredKeys();
    }
    return requiredKeys;
  }

  @Override
  public final void inject(PublishAtPresenter target, Object object) {
    if (PatchProxy.applyVoidTwoRefs(target, object, this, PublishAtBinder.class, "3")) {
      return;
    }

    Object param;

    // When the key is present its value must be non-null; a null value aborts injection with an
    // exception before cnt_subject is read.
    if (BundleReader.contains(object, "at_params")) {
      param = BundleReader.get(object, "at_params");
      if (param != null) {
        target.mTagList = (ArrayList) param;
      } else {
        throw new IllegalArgumentException("mTagList 不能为空");
      }
    }
    // Optional key: a present but null value is stored as null without error.
    if (BundleReader.contains(object, "cnt_subject")) {
      target.cntSubject = (PublishSubject) BundleReader.get(object, "cnt_subject");
    }
  }

  public final void initRequiredKeys() {
    if (PatchProxy.applyVoid(null, this, PublishAtBinder.class, "4")) {
      return;
    }
    requiredKeys = new HashSet<String>();
    requiredKeys.add("at_params");
  }

  @Override
  public final void reset(PublishAtPresenter target) {

    // Clears both injected fields so the presenter keeps no reference to the previous source's
    // values.
    target.mTagList = null;
    target.cntSubject = null;
  }

  public final void initRequiredClasses() {
    if (PatchProxy.applyVoid(null, this, PublishAtBinder.class, "5")) {
      return;
    }
    requiredClasses = new HashSet<Class>();
  }
}
