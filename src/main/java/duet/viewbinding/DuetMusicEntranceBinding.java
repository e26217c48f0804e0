/*
 * Wraps the music duet entrance card so callers reach its 18 child views through typed final
 * fields instead of repeated lookups. inflate builds
 * R.layout.duet_view_home_feed_duet_music_entrance, can add it to a parent, and passes the root to
 * bind. bind finds each child by id and calls the constructor only when every lookup succeeds.
 * Otherwise it throws, naming the first id it could not find. Both factories first offer the call
 * to the patch proxy and return its object when the proxy supplies one.
 */
package duet.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selnovel.image.KwaiImageView;
import com.zalmevik.features.ktv.duet.module.entrance.view.ScaleChangeImageView;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import view.lookup.ViewBinding;
import view.lookup.ViewFinder;

/**
 * Instances only hold view references and never change them after construction. getRoot hands back
 * the same view that bind received, cast to ConstraintLayout, so the layout's root element must be
 * of that type.
 */
public final class DuetMusicEntranceBinding implements ViewBinding {
  /**
   * The root passed to bind, typed as ConstraintLayout. Every other field was found from it by id.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameDuetUserTarget;

  @NonNull
  public final ScaleChangeImageView gradientImageView;

  @NonNull
  public final KwaiImageView imageCardBackground;

  @NonNull
  public final KwaiLottieAnimationView imageDuetBonusSuccess;

  @NonNull
  public final ImageView imageDuetGuideTopTip;

  @NonNull
  public final KwaiImageView imageDuetUserSelf;

  @NonNull
  public final KwaiImageView imageMockAvatar1;

  @NonNull
  public final KwaiImageView imageMockAvatar2;

  @NonNull
  public final KwaiImageView imageMockAvatar3;

  @NonNull
  public final TextView textDuetGuideTopTip;

  /**
   * Typed as ImageView despite its name, matching the cast in bind. A view under this id that is
   * not an ImageView makes bind throw ClassCastException, not the missing-view error.
   */
  @NonNull
  public final ImageView textDuetStartMatch;

  @NonNull
  public final TextView textDuetUserSelfName;

  @NonNull
  public final TextView textDuetUserTargetName;

  @NonNull
  public final TextView textMusicLyric;

  @NonNull
  public final TextView textMusicSinger;

  @NonNull
  public final TextView textMusicTitle;

  @NonNull
  public final TextView textRecommendTitle;

  @NonNull
  public final TextView textSeeMore;

  public DuetMusicEntranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameDuetUserTarget, @NonNull ScaleChangeImageView gradientImageView,
      @NonNull KwaiImageView imageCardBackground,
      @NonNull KwaiLottieAnimationView imageDuetBonusSuccess,
      @NonNull ImageView imageDuetGuideTopTip, @NonNull KwaiImageView imageDuetUserSelf,
      @NonNull KwaiImageView imageMockAvatar1, @NonNull KwaiImageView imageMockAvatar2,
      @NonNull KwaiImageView imageMockAvatar3, @NonNull TextView textDuetGuideTopTip,
      @NonNull ImageView textDuetStartMatch, @NonNull TextView textDuetUserSelfName,
      @NonNull TextView textDuetUserTargetName, @NonNull TextView textMusicLyric,
      @NonNull TextView textMusicSinger, @NonNull TextView textMusicTitle,
      @NonNull TextView textRecommendTitle, @NonNull TextView textSeeMore) {
    this.rootView = rootView;
    this.frameDuetUserTarget = frameDuetUserTarget;
    this.gradientImageView = gradientImageView;
    this.imageCardBackground = imageCardBackground;
    this.imageDuetBonusSuccess = imageDuetBonusSuccess;
    this.imageDuetGuideTopTip = imageDuetGuideTopTip;
    this.imageDuetUserSelf = imageDuetUserSelf;
    this.imageMockAvatar1 = imageMockAvatar1;
    this.imageMockAvatar2 = imageMockAvatar2;
    this.imageMockAvatar3 = imageMockAvatar3;
    this.textDuetGuideTopTip = textDuetGuideTopTip;
    this.textDuetStartMatch = textDuetStartMatch;
    this.textDuetUserSelfName = textDuetUserSelfName;
    this.textDuetUserTargetName = textDuetUserTargetName;
    this.textMusicLyric = textMusicLyric;
    this.textMusicSinger = textMusicSinger;
    this.textMusicTitle = textMusicTitle;
    this.textRecommendTitle = textRecommendTitle;
    this.textSeeMore = textSeeMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Unlike bind, this asks PatchProxy.isSupport first, so the proxy call is skipped entirely when
   * no patch is registered for this class.
   */
  @NonNull
  public static DuetMusicEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A hot patch may supply the result instead.
    if (PatchProxy.isSupport(DuetMusicEntranceBinding.class)) {
      Object result = PatchProxy.applyThreeRefs(inflater, parent, attachToParent, null,
          DuetMusicEntranceBinding.class, "2");
      // The proxy returns the PatchProxyResult class object itself to mean no replacement. Any
      // other returned object is taken as the finished binding and cast.
      if (result != PatchProxyResult.class) {
        return (DuetMusicEntranceBinding) result;
      }
    }
    // Inflates with attachToRoot false, so the parent only supplies layout params. Attaching is
    // done by addView below, which means parent must be non-null whenever attachToParent is true,
    // or a NullPointerException follows.
    View root = inflater.inflate(R.layout.duet_view_home_feed_duet_music_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached. A layout lacking any required id
    // therefore fails here with bind's exception, after the root may already have been added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static DuetMusicEntranceBinding bind(@NonNull View rootView) {
    // A hot patch may supply the result instead.
    Object result = PatchProxy.applyOneRefs(rootView, null, DuetMusicEntranceBinding.class, "3");
    // Same sentinel test as in inflate, but this path calls the proxy without the isSupport check.
    if (result != PatchProxyResult.class) {
      return (DuetMusicEntranceBinding) result;
    }
    // Set before every lookup, so after a break it holds the id that failed and the message below
    // can name it.
    int id;
    // Every failed lookup jumps out of this labelled block to the throw; only the constructor call
    // returns. Lookups run in the fixed order below, so when both frame_duet_user_target and
    // text_see_more are missing, only frame_duet_user_target is reported.
    missingId:
    {
      id = R.id.frame_duet_user_target;
      // Each cast assumes the view under the id has the declared type. A view of another type
      // throws ClassCastException, not the missing-view error.
      FrameLayout frameDuetUserTarget = (FrameLayout) ViewFinder.findChildView(rootView, id);
      if (frameDuetUserTarget == null) {
        break missingId;
      }

      id = R.id.gradient_image_view;
      ScaleChangeImageView gradientImageView =
          (ScaleChangeImageView) ViewFinder.findChildView(rootView, id);
      if (gradientImageView == null) {
        break missingId;
      }

      id = R.id.image_card_background;
      KwaiImageView imageCardBackground = (KwaiImageView) ViewFinder.findChildView(rootView, id);
      if (imageCardBackground == null) {
        break missingId;
      }

      id = R.id.image_duet_bonus_success;
      KwaiLottieAnimationView imageDuetBonusSuccess =
          (KwaiLottieAnimationView) ViewFinder.findChildView(rootView, id);
      if (imageDuetBonusSuccess == null) {
        break missingId;
      }

      id = R.id.image_duet_guide_top_tip;
      ImageView imageDuetGuideTopTip = (ImageView) ViewFinder.findChildView(rootView, id);
      if (imageDuetGuideTopTip == null) {
        break missingId;
      }

      id = R.id.image_duet_user_self;
      KwaiImageView imageDuetUserSelf = (KwaiImageView) ViewFinder.findChildView(rootView, id);
      if (imageDuetUserSelf == null) {
        break missingId;
      }

      id = R.id.image_mock_avatar_1;
      KwaiImageView imageMockAvatar1 = (KwaiImageView) ViewFinder.findChildView(rootView, id);
      if (imageMockAvatar1 == null) {
        break missingId;
      }

      id = R.id.image_mock_avatar_2;
      KwaiImageView imageMockAvatar2 = (KwaiImageView) ViewFinder.findChildView(rootView, id);
      if (imageMockAvatar2 == null) {
        break missingId;
      }

      id = R.id.image_mock_avatar_3;
      KwaiImageView imageMockAvatar3 = (KwaiImageView) ViewFinder.findChildView(rootView, id);
      if (imageMockAvatar3 == null) {
        break missingId;
      }

      id = R.id.text_duet_guide_top_tip;
      TextView textDuetGuideTopTip = (TextView) ViewFinder.findChildView(rootView, id);
      if (textDuetGuideTopTip == null) {
        break missingId;
      }

      id = R.id.text_duet_start_match;
      ImageView textDuetStartMatch = (ImageView) ViewFinder.findChildView(rootView, id);
      if (textDuetStartMatch == null) {
        break missingId;
      }

      id = R.id.text_duet_user_self_name;
      TextView textDuetUserSelfName = (TextView) ViewFinder.findChildView(rootView, id);
      if (textDuetUserSelfName == null) {
        break missingId;
      }

      id = R.id.text_duet_user_target_name;
      TextView textDuetUserTargetName = (TextView) ViewFinder.findChildView(rootView, id);
      if (textDuetUserTargetName == null) {
        break missingId;
      }

      id = R.id.text_music_lyric;
      TextView textMusicLyric = (TextView) ViewFinder.findChildView(rootView, id);
      if (textMusicLyric == null) {
        break missingId;
      }

      id = R.id.text_music_singer;
      TextView textMusicSinger = (TextView) ViewFinder.findChildView(rootView, id);
      if (textMusicSinger == null) {
        break missingId;
      }

      id = R.id.text_music_title;
      TextView textMusicTitle = (TextView) ViewFinder.findChildView(rootView, id);
      if (textMusicTitle == null) {
        break missingId;
      }

      id = R.id.text_recommend_title;
      TextView textRecommendTitle = (TextView) ViewFinder.findChildView(rootView, id);
      if (textRecommendTitle == null) {
        break missingId;
      }

      id = R.id.text_see_more;
      TextView textSeeMore = (TextView) ViewFinder.findChildView(rootView, id);
      if (textSeeMore == null) {
        break missingId;
      }

      // Reached only when all 18 lookups returned non-null. This cast still throws
      // ClassCastException if the root itself is not a ConstraintLayout.
      return new DuetMusicEntranceBinding((ConstraintLayout) rootView, frameDuetUserTarget,
          gradientImageView, imageCardBackground, imageDuetBonusSuccess, imageDuetGuideTopTip,
          imageDuetUserSelf, imageMockAvatar1, imageMockAvatar2, imageMockAvatar3,
          textDuetGuideTopTip, textDuetStartMatch, textDuetUserSelfName, textDuetUserTargetName,
          textMusicLyric, textMusicSinger, textMusicTitle, textRecommendTitle, textSeeMore);
    }
    // getResourceName returns the package:type/entry form. A missing image_mock_avatar_2, for
    // example, is reported as "Missing required view with ID: <package>:id/image_mock_avatar_2".
    // This local reuses the block label's name, which Java allows because labels and variables are
    // in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
