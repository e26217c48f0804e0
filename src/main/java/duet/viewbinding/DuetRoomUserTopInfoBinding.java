/*
 * Holds direct references to the twenty-four child views of the duet room's top user panel, most
 * of them paired as a self view and a target view. inflate builds the tree from the layout
 * resource and passes the root to bind. bind resolves each id in a fixed order, stops at the first
 * view that is absent, and otherwise passes all of them to the constructor. Both factories ask
 * PatchProxy first and return its object when it supplies one. The fields are final, so a binding
 * always points at the same views.
 */
package duet.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import view.lookup.ViewBinding;
import view.lookup.ViewFinder;

import com.selnovel.image.KwaiImageView;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

public final class DuetRoomUserTopInfoBinding implements ViewBinding {
  /**
   * bind casts its root argument to this type only after all twenty-four lookups succeed, so a
   * wrong root type shows up as a ClassCastException, not as a missing-view error.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers get only View methods here unless they cast. The same holds
   * for bonusProgressTarget and duetBonusAnchor.
   */
  @NonNull
  public final View bonusProgressSelf;

  @NonNull
  public final View bonusProgressTarget;

  /**
   * The image_duet_bonus_success id is also looked up by DuetHomeFeedEntranceBinding. Each binding
   * resolves it under the root it is given, so the two fields point at different views when they
   * are bound to different trees.
   */
  @NonNull
  public final KwaiLottieAnimationView duetBonusSuccess;

  @NonNull
  public final TextView duetBonus;

  @NonNull
  public final TextView duetBonusTips;

  @NonNull
  public final View duetBonusAnchor;

  @NonNull
  public final TextView followOther;

  @NonNull
  public final ImageView genderSelf;

  @NonNull
  public final ImageView genderTarget;

  /**
   * The image_light_up_tips id is also looked up by DuetUserBonusGuideBinding. Which view this
   * field holds depends only on the root passed to bind.
   */
  @NonNull
  public final ImageView lightUpTips;

  @NonNull
  public final ImageView micStatusSelf;

  @NonNull
  public final ImageView micStatusTarget;

  @NonNull
  public final TextView praiseCountSelf;

  @NonNull
  public final TextView praiseCountTarget;

  @NonNull
  public final ImageView praiseSelf;

  @NonNull
  public final ImageView praiseTarget;

  /**
   * Each side has two layer views, and bind looks up all four separately. A layout must therefore
   * define layer1 and layer2 for both self and target, or binding fails.
   */
  @NonNull
  public final KwaiLottieAnimationView singingWaveLayer1Self;

  @NonNull
  public final KwaiLottieAnimationView singingWaveLayer1Target;

  @NonNull
  public final KwaiLottieAnimationView singingWaveLayer2Self;

  @NonNull
  public final KwaiLottieAnimationView singingWaveLayer2Target;

  @NonNull
  public final KwaiImageView userSelf;

  @NonNull
  public final TextView userSelfName;

  @NonNull
  public final KwaiImageView userTarget;

  @NonNull
  public final TextView userTargetName;

  /**
   * Parameters follow the lookup order in bind, not the order of the field declarations. Many of
   * them share a type: nine ImageViews, nine TextViews and four animation views. Because bind
   * passes them by position, a reordered parameter list could compile yet bind wrong views.
   */
  public DuetRoomUserTopInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull KwaiLottieAnimationView duetBonusSuccess, @NonNull ImageView micStatusSelf,
      @NonNull ImageView micStatusTarget, @NonNull ImageView praiseSelf,
      @NonNull ImageView praiseTarget, @NonNull KwaiImageView userSelf,
      @NonNull KwaiImageView userTarget, @NonNull ImageView genderSelf,
      @NonNull ImageView genderTarget, @NonNull ImageView lightUpTips,
      @NonNull KwaiLottieAnimationView singingWaveLayer1Self,
      @NonNull KwaiLottieAnimationView singingWaveLayer1Target,
      @NonNull KwaiLottieAnimationView singingWaveLayer2Self,
      @NonNull KwaiLottieAnimationView singingWaveLayer2Target, @NonNull TextView duetBonus,
      @NonNull TextView duetBonusTips, @NonNull TextView praiseCountSelf,
      @NonNull TextView praiseCountTarget, @NonNull TextView userSelfName,
      @NonNull TextView userTargetName, @NonNull TextView followOther,
      @NonNull View bonusProgressSelf, @NonNull View bonusProgressTarget,
      @NonNull View duetBonusAnchor) {
    // The constructor assigns references only. It checks nothing, so a direct caller must pass
    // non-null views itself to keep the @NonNull contracts.
    this.rootView = rootView;
    this.bonusProgressSelf = bonusProgressSelf;
    this.bonusProgressTarget = bonusProgressTarget;
    this.duetBonusSuccess = duetBonusSuccess;
    this.duetBonus = duetBonus;
    this.duetBonusTips = duetBonusTips;
    this.duetBonusAnchor = duetBonusAnchor;
    this.followOther = followOther;
    this.genderSelf = genderSelf;
    this.genderTarget = genderTarget;
    this.lightUpTips = lightUpTips;
    this.micStatusSelf = micStatusSelf;
    this.micStatusTarget = micStatusTarget;
    this.praiseCountSelf = praiseCountSelf;
    this.praiseCountTarget = praiseCountTarget;
    this.praiseSelf = praiseSelf;
    this.praiseTarget = praiseTarget;
    this.singingWaveLayer1Self = singingWaveLayer1Self;
    this.singingWaveLayer1Target = singingWaveLayer1Target;
    this.singingWaveLayer2Self = singingWaveLayer2Self;
    this.singingWaveLayer2Target = singingWaveLayer2Target;
    this.userSelf = userSelf;
    this.userSelfName = userSelfName;
    this.userTarget = userTarget;
    this.userTargetName = userTargetName;
  }

  /**
   * Returns the stored root with its ConstraintLayout type, narrower than the ViewBinding
   * contract, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DuetRoomUserTopInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Anything PatchProxy returns other than the PatchProxyResult class marker is taken as the
    // finished binding. The marker means inflation goes ahead as normal.
    if (PatchProxy.isSupport(DuetRoomUserTopInfoBinding.class)) {
      Object proxyResult = PatchProxy.applyThreeRefs(inflater, parent, attachToParent, null, DuetRoomUserTopInfoBinding.class, "2");
      if (proxyResult != PatchProxyResult.class) {
        return (DuetRoomUserTopInfoBinding) proxyResult;
      }
    }

    // The layout is inflated detached, so the parent only supplies layout parameters to the root.
    // The root is attached afterwards only when asked.
    View root = inflater.inflate(R.layout.duet_fragment_room_user_top_info, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DuetRoomUserTopInfoBinding bind(@NonNull View rootView) {
    // bind asks applyOneRefs unconditionally, with no isSupport check as in inflate. A non-marker
    // result skips every lookup.
    Object proxyResult = PatchProxy.applyOneRefs(rootView, null, DuetRoomUserTopInfoBinding.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return (DuetRoomUserTopInfoBinding) proxyResult;
    }

    // id is reassigned before each lookup, so the error path below always reports the id whose
    // lookup just returned null. For example, if the ten lookups before it succeed but
    // image_singing_wave_layer1_self is absent, the message names that id.
    int id;
    // The labelled block is the single exit for a missing view. Any break jumps past the
    // constructor call to the exception at the end.
    missingId: {
      id = R.id.image_duet_bonus_success;
      KwaiLottieAnimationView duetBonusSuccess = ViewFinder.findChildView(rootView, id);
      if (duetBonusSuccess == null) {
        break missingId;
      }

      id = R.id.image_duet_mic_status_self;
      ImageView micStatusSelf = ViewFinder.findChildView(rootView, id);
      if (micStatusSelf == null) {
        break missingId;
      }

      id = R.id.image_duet_mic_status_target;
      ImageView micStatusTarget = ViewFinder.findChildView(rootView, id);
      if (micStatusTarget == null) {
        break missingId;
      }

      id = R.id.image_duet_praise_self;
      ImageView praiseSelf = ViewFinder.findChildView(rootView, id);
      if (praiseSelf == null) {
        break missingId;
      }

      id = R.id.image_duet_praise_target;
      ImageView praiseTarget = ViewFinder.findChildView(rootView, id);
      if (praiseTarget == null) {
        break missingId;
      }

      id = R.id.image_duet_user_self;
      KwaiImageView userSelf = ViewFinder.findChildView(rootView, id);
      if (userSelf == null) {
        break missingId;
      }

      id = R.id.image_duet_user_target;
      KwaiImageView userTarget = ViewFinder.findChildView(rootView, id);
      if (userTarget == null) {
        break missingId;
      }

      id = R.id.image_gender_self;
      ImageView genderSelf = ViewFinder.findChildView(rootView, id);
      if (genderSelf == null) {
        break missingId;
      }

      id = R.id.image_gender_target;
      ImageView genderTarget = ViewFinder.findChildView(rootView, id);
      if (genderTarget == null) {
        break missingId;
      }

      id = R.id.image_light_up_tips;
      ImageView lightUpTips = ViewFinder.findChildView(rootView, id);
      if (lightUpTips == null) {
        break missingId;
      }

      id = R.id.image_singing_wave_layer1_self;
      KwaiLottieAnimationView singingWaveLayer1Self = ViewFinder.findChildView(rootView, id);
      if (singingWaveLayer1Self == null) {
        break missingId;
      }

      id = R.id.image_singing_wave_layer1_target;
      KwaiLottieAnimationView singingWaveLayer1Target = ViewFinder.findChildView(rootView, id);
      if (singingWaveLayer1Target == null) {
        break missingId;
      }

      id = R.id.image_singing_wave_layer2_self;
      KwaiLottieAnimationView singingWaveLayer2Self = ViewFinder.findChildView(rootView, id);
      if (singingWaveLayer2Self == null) {
        break missingId;
      }

      id = R.id.image_singing_wave_layer2_target;
      KwaiLottieAnimationView singingWaveLayer2Target = ViewFinder.findChildView(rootView, id);
      if (singingWaveLayer2Target == null) {
        break missingId;
      }

      id = R.id.text_duet_bonus;
      TextView duetBonus = ViewFinder.findChildView(rootView, id);
      if (duetBonus == null) {
        break missingId;
      }

      id = R.id.text_duet_bonus_tips;
      TextView duetBonusTips = ViewFinder.findChildView(rootView, id);
      if (duetBonusTips == null) {
        break missingId;
      }

      id = R.id.text_duet_praise_count_self;
      TextView praiseCountSelf = ViewFinder.findChildView(rootView, id);
      if (praiseCountSelf == null) {
        break missingId;
      }

      id = R.id.text_duet_praise_count_target;
      TextView praiseCountTarget = ViewFinder.findChildView(rootView, id);
      if (praiseCountTarget == null) {
        break missingId;
      }

      id = R.id.text_duet_user_self_name;
      TextView userSelfName = ViewFinder.findChildView(rootView, id);
      if (userSelfName == null) {
        break missingId;
      }

      id = R.id.text_duet_user_target_name;
      TextView userTargetName = ViewFinder.findChildView(rootView, id);
      if (userTargetName == null) {
        break missingId;
      }

      id = R.id.tv_follow_other;
      TextView followOther = ViewFinder.findChildView(rootView, id);
      if (followOther == null) {
        break missingId;
      }

      id = R.id.view_bonus_progress_self;
      View bonusProgressSelf = ViewFinder.findChildView(rootView, id);
      if (bonusProgressSelf == null) {
        break missingId;
      }

      id = R.id.view_bonus_progress_target;
      View bonusProgressTarget = ViewFinder.findChildView(rootView, id);
      if (bonusProgressTarget == null) {
        break missingId;
      }

      id = R.id.view_duet_bonus_anchor;
      View duetBonusAnchor = ViewFinder.findChildView(rootView, id);
      if (duetBonusAnchor == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The argument order must match the
      // constructor's parameter list exactly.
      return new DuetRoomUserTopInfoBinding((ConstraintLayout) rootView, duetBonusSuccess,
          micStatusSelf, micStatusTarget, praiseSelf, praiseTarget, userSelf, userTarget,
          genderSelf, genderTarget, lightUpTips, singingWaveLayer1Self, singingWaveLayer1Target,
          singingWaveLayer2Self, singingWaveLayer2Target, duetBonus, duetBonusTips,
          praiseCountSelf, praiseCountTarget, userSelfName, userTargetName, followOther,
          bonusProgressSelf, bonusProgressTarget, duetBonusAnchor);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. The
    // NullPointerException makes a broken layout fail when bind runs, not at some later field
    // access.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
