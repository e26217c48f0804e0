/*
 * Holds direct references to the three child views of the duet bonus guide layout. inflate builds
 * the tree and passes its root to bind, which resolves each id and returns the binding, or throws
 * for the first id that is absent. Both factories ask PatchProxy first and return its object when
 * it supplies one.
 */
package duet.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import view.lookup.ViewBinding;
import view.lookup.ViewFinder;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

public final class DuetUserBonusGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView lightUpTips;

  @NonNull
  public final ImageView lightUpTipsClose;

  /**
   * Typed as plain View, so any view class under this id satisfies the field, and callers get only
   * View methods.
   */
  @NonNull
  public final View lightUpMask;

  public DuetUserBonusGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView lightUpTips, @NonNull ImageView lightUpTipsClose,
      @NonNull View lightUpMask) {
    this.rootView = rootView;
    this.lightUpTips = lightUpTips;
    this.lightUpTipsClose = lightUpTipsClose;
    this.lightUpMask = lightUpMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DuetUserBonusGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any PatchProxy result other than the PatchProxyResult class marker becomes the binding, and
    // the layout is not inflated.
    if (PatchProxy.isSupport(DuetUserBonusGuideBinding.class)) {
      Object proxyResult = PatchProxy.applyThreeRefs(inflater, parent, attachToParent, null, DuetUserBonusGuideBinding.class, "2");
      if (proxyResult != PatchProxyResult.class) {
        return (DuetUserBonusGuideBinding) proxyResult;
      }
    }

    // The layout is inflated detached, so attaching happens only when attachToParent is true. A
    // true attachToParent with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.duet_fragment_user_bonus_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DuetUserBonusGuideBinding bind(@NonNull View rootView) {
    // applyOneRefs is asked with no isSupport check. A non-marker result replaces the three
    // lookups.
    Object proxyResult = PatchProxy.applyOneRefs(rootView, null, DuetUserBonusGuideBinding.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return (DuetUserBonusGuideBinding) proxyResult;
    }

    // id keeps the last requested id. For example, if both image lookups succeed and
    // view_light_up_mask is absent, the exception names that id.
    int id;
    missingId: {
      id = R.id.image_light_up_tips;
      ImageView lightUpTips = ViewFinder.findChildView(rootView, id);
      if (lightUpTips == null) {
        break missingId;
      }

      id = R.id.image_light_up_tips_close;
      ImageView lightUpTipsClose = ViewFinder.findChildView(rootView, id);
      if (lightUpTipsClose == null) {
        break missingId;
      }

      id = R.id.view_light_up_mask;
      View lightUpMask = ViewFinder.findChildView(rootView, id);
      if (lightUpMask == null) {
        break missingId;
      }

      // Reached only when all three views were found. The root is cast to ConstraintLayout here,
      // so a different root type throws a ClassCastException.
      return new DuetUserBonusGuideBinding((ConstraintLayout) rootView, lightUpTips, lightUpTipsClose, lightUpMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
