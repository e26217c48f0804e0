/*
 * Holds direct references to the views of the duet entrance card layout so callers do not have to
 * look them up again. inflate builds the view tree from the layout resource and passes its root to
 * bind, which looks up seventeen child views by id and hands them to the constructor. bind can
 * also be called on its own for a tree that was inflated elsewhere. Both static factories ask
 * PatchProxy first and return its object when it supplies one. Every field is final, so a binding
 * keeps the same views for its whole life.
 */
package duet.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import view.lookup.ViewBinding;
import view.lookup.ViewFinder;

import com.selnovel.image.KwaiImageView;
import com.zalmevik.features.ktv.duet.module.entrance.view.ScaleChangeImageView;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

public final class DuetHomeFeedEntranceBinding implements ViewBinding {
  /**
   * Root of the bound layout. bind casts the view it receives to this type after every lookup has
   * succeeded, so a tree whose root is not a ConstraintLayout fails there with a
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final KwaiImageView cardBackground;

  @NonNull
  public final KwaiLottieAnimationView duetBonusSuccess;

  @NonNull
  public final ScaleChangeImageView gradientImageView;

  @NonNull
  public final LinearLayout musicContainer;

  @NonNull
  public final TextView guideTopTipText;

  @NonNull
  public final ImageView guideTopTipImage;

  @NonNull
  public final KwaiImageView mockAvatar1;

  @NonNull
  public final KwaiImageView mockAvatar2;

  @NonNull
  public final KwaiImageView mockAvatar3;

  @NonNull
  public final TextView recommendTitle;

  @NonNull
  public final TextView seeMore;

  @NonNull
  public final ImageView startMatch;

  @NonNull
  public final KwaiImageView userSelf;

  @NonNull
  public final TextView userSelfName;

  @NonNull
  public final FrameLayout userTargetFrame;

  @NonNull
  public final TextView userTargetName;

  @NonNull
  public final TextView userWaitingList;

  /**
   * Parameters come in lookup order, not field order, and bind fills them by position. Several
   * parameters share a type, such as the six TextViews, so swapping two of them would still
   * compile but store the wrong view in a field.
   */
  public DuetHomeFeedEntranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout userTargetFrame, @NonNull ScaleChangeImageView gradientImageView,
      @NonNull KwaiImageView cardBackground, @NonNull KwaiLottieAnimationView duetBonusSuccess,
      @NonNull ImageView guideTopTipImage, @NonNull KwaiImageView userSelf,
      @NonNull KwaiImageView mockAvatar1, @NonNull KwaiImageView mockAvatar2,
      @NonNull KwaiImageView mockAvatar3, @NonNull LinearLayout musicContainer,
      @NonNull TextView guideTopTipText, @NonNull ImageView startMatch,
      @NonNull TextView userSelfName, @NonNull TextView userTargetName,
      @NonNull TextView userWaitingList, @NonNull TextView recommendTitle,
      @NonNull TextView seeMore) {
    // The constructor only stores the references and checks nothing. The fields are non-null only
    // because bind rejects any missing view before it calls here.
    this.rootView = rootView;
    this.cardBackground = cardBackground;
    this.duetBonusSuccess = duetBonusSuccess;
    this.gradientImageView = gradientImageView;
    this.musicContainer = musicContainer;
    this.guideTopTipText = guideTopTipText;
    this.guideTopTipImage = guideTopTipImage;
    this.mockAvatar1 = mockAvatar1;
    this.mockAvatar2 = mockAvatar2;
    this.mockAvatar3 = mockAvatar3;
    this.recommendTitle = recommendTitle;
    this.seeMore = seeMore;
    this.startMatch = startMatch;
    this.userSelf = userSelf;
    this.userSelfName = userSelfName;
    this.userTargetFrame = userTargetFrame;
    this.userTargetName = userTargetName;
    this.userWaitingList = userWaitingList;
  }

  /**
   * Meets the ViewBinding contract with the narrower ConstraintLayout return type, so callers need
   * no cast to reach layout-specific methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DuetHomeFeedEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When PatchProxy reports support and returns anything other than the PatchProxyResult class
    // marker, that object is returned as the binding and no layout is inflated. The marker itself
    // means the normal path continues.
    if (PatchProxy.isSupport(DuetHomeFeedEntranceBinding.class)) {
      Object proxyResult = PatchProxy.applyThreeRefs(inflater, parent, attachToParent, null, DuetHomeFeedEntranceBinding.class, "2");
      if (proxyResult != PatchProxyResult.class) {
        return (DuetHomeFeedEntranceBinding) proxyResult;
      }
    }

    // The layout is inflated with attachToRoot false even when a parent is given. The parent still
    // supplies layout parameters for the root, and attaching is done by hand just below. The whole
    // tree exists before bind starts its lookups.
    View root = inflater.inflate(R.layout.duet_view_home_feed_duet_entrance, parent, false);
    // If attachToParent is true with a null parent, addView throws a NullPointerException. A null
    // parent only works with attachToParent false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DuetHomeFeedEntranceBinding bind(@NonNull View rootView) {
    // Unlike inflate, this asks applyOneRefs without an isSupport check first. Any non-marker
    // result takes the place of all the lookups below.
    Object proxyResult = PatchProxy.applyOneRefs(rootView, null, DuetHomeFeedEntranceBinding.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return (DuetHomeFeedEntranceBinding) proxyResult;
    }

    // id always holds the most recently requested id, so after a break it names the view that was
    // missing. For example, if the first four lookups succeed and the fifth returns null, id still
    // holds R.id.image_duet_guide_top_tip when control leaves the block.
    int id;
    // Each lookup leaves this labelled block on its first null, so later ids are never searched.
    // Only one missing view is reported, even when several are absent.
    missingId: {
      id = R.id.frame_duet_user_target;
      FrameLayout userTargetFrame = ViewFinder.findChildView(rootView, id);
      if (userTargetFrame == null) {
        break missingId;
      }

      id = R.id.gradient_image_view;
      ScaleChangeImageView gradientImageView = ViewFinder.findChildView(rootView, id);
      if (gradientImageView == null) {
        break missingId;
      }

      id = R.id.image_card_background;
      KwaiImageView cardBackground = ViewFinder.findChildView(rootView, id);
      if (cardBackground == null) {
        break missingId;
      }

      id = R.id.image_duet_bonus_success;
      KwaiLottieAnimationView duetBonusSuccess = ViewFinder.findChildView(rootView, id);
      if (duetBonusSuccess == null) {
        break missingId;
      }

      id = R.id.image_duet_guide_top_tip;
      ImageView guideTopTipImage = ViewFinder.findChildView(rootView, id);
      if (guideTopTipImage == null) {
        break missingId;
      }

      id = R.id.image_duet_user_self;
      KwaiImageView userSelf = ViewFinder.findChildView(rootView, id);
      if (userSelf == null) {
        break missingId;
      }

      id = R.id.image_mock_avatar_1;
      KwaiImageView mockAvatar1 = ViewFinder.findChildView(rootView, id);
      if (mockAvatar1 == null) {
        break missingId;
      }

      id = R.id.image_mock_avatar_2;
      KwaiImageView mockAvatar2 = ViewFinder.findChildView(rootView, id);
      if (mockAvatar2 == null) {
        break missingId;
      }

      id = R.id.image_mock_avatar_3;
      KwaiImageView mockAvatar3 = ViewFinder.findChildView(rootView, id);
      if (mockAvatar3 == null) {
        break missingId;
      }

      id = R.id.linear_duet_music_container;
      LinearLayout musicContainer = ViewFinder.findChildView(rootView, id);
      if (musicContainer == null) {
        break missingId;
      }

      id = R.id.text_duet_guide_top_tip;
      TextView guideTopTipText = ViewFinder.findChildView(rootView, id);
      if (guideTopTipText == null) {
        break missingId;
      }

      id = R.id.text_duet_start_match;
      ImageView startMatch = ViewFinder.findChildView(rootView, id);
      if (startMatch == null) {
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

      id = R.id.text_duet_user_waiting_list;
      TextView userWaitingList = ViewFinder.findChildView(rootView, id);
      if (userWaitingList == null) {
        break missingId;
      }

      id = R.id.text_recommend_title;
      TextView recommendTitle = ViewFinder.findChildView(rootView, id);
      if (recommendTitle == null) {
        break missingId;
      }

      id = R.id.text_see_more;
      TextView seeMore = ViewFinder.findChildView(rootView, id);
      if (seeMore == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned views. The arguments follow the
      // constructor's parameter order.
      return new DuetHomeFeedEntranceBinding((ConstraintLayout) rootView, userTargetFrame,
          gradientImageView, cardBackground, duetBonusSuccess, guideTopTipImage, userSelf,
          mockAvatar1, mockAvatar2, mockAvatar3, musicContainer, guideTopTipText, startMatch,
          userSelfName, userTargetName, userWaitingList, recommendTitle, seeMore);
    }
    // getResourceName turns the numeric id into a package:type/entry name for the message. A
    // layout that lacks a required view therefore fails here when bind runs, not later when the
    // field is first used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
