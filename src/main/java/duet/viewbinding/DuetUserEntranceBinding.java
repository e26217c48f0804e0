/*
 * Wraps the user duet entrance card, exposing 21 child views found under a ConstraintLayout root
 * as typed final fields. inflate builds R.layout.duet_view_home_feed_duet_user_entrance, can add
 * it to a parent, and always finishes through bind. bind looks up each id in a fixed order, stops
 * at the first absent one and throws with its resource name. When all lookups succeed, bind passes
 * every view to the constructor. The card background, guide top tip image and text, three mock
 * avatars, start match, recommend title and see more ids are the same nine ids that
 * DuetMusicEntranceBinding looks up.
 */
package duet.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selnovel.image.KwaiImageView;
import com.zalmevik.components.user.common.view.UserTagView;
import com.zalmevik.framework.common.ui.ui.view.flowlayout.TagFlowLayout;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import view.lookup.ViewBinding;
import view.lookup.ViewFinder;

/**
 * A plain holder with no behaviour beyond getRoot. The fields are final and public, so callers
 * read the views directly and cannot replace them.
 */
public final class DuetUserEntranceBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout. All other fields were located from it by id.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as TagFlowLayout, so the view under flow_user_tag_list must be that class or a subclass,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final TagFlowLayout flowUserTagList;

  @NonNull
  public final KwaiImageView imageCardBackground;

  @NonNull
  public final ImageView imageDuetGuideTopTip;

  @NonNull
  public final KwaiImageView imageDuetUser;

  @NonNull
  public final KwaiImageView imageMockAvatar1;

  @NonNull
  public final KwaiImageView imageMockAvatar2;

  @NonNull
  public final KwaiImageView imageMockAvatar3;

  @NonNull
  public final ImageView imageUserBonusCountTips;

  @NonNull
  public final ImageView imageUserDuetCountTips;

  /**
   * Typed as LinearLayout. bind's cast requires the view under linear_duet_info to be one.
   */
  @NonNull
  public final LinearLayout linearDuetInfo;

  @NonNull
  public final LinearLayout linearDuetMusicContainer;

  /**
   * Typed as UserTagView; bind throws ClassCastException if tag_label holds any other view type.
   */
  @NonNull
  public final UserTagView tagLabel;

  @NonNull
  public final TextView textDuetGuideTopTip;

  /**
   * Declared as ImageView although named as text, matching the cast in bind for
   * text_duet_start_match.
   */
  @NonNull
  public final ImageView textDuetStartMatch;

  @NonNull
  public final TextView textDuetUserName;

  @NonNull
  public final TextView textRecommendTitle;

  @NonNull
  public final TextView textSeeMore;

  @NonNull
  public final TextView textUserBonusCount;

  @NonNull
  public final TextView textUserBonusCountTips;

  @NonNull
  public final TextView textUserDuetCount;

  @NonNull
  public final TextView textUserDuetCountTips;

  public DuetUserEntranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TagFlowLayout flowUserTagList, @NonNull KwaiImageView imageCardBackground,
      @NonNull ImageView imageDuetGuideTopTip, @NonNull KwaiImageView imageDuetUser,
      @NonNull KwaiImageView imageMockAvatar1, @NonNull KwaiImageView imageMockAvatar2,
      @NonNull KwaiImageView imageMockAvatar3, @NonNull ImageView imageUserBonusCountTips,
      @NonNull ImageView imageUserDuetCountTips, @NonNull LinearLayout linearDuetInfo,
      @NonNull LinearLayout linearDuetMusicContainer, @NonNull UserTagView tagLabel,
      @NonNull TextView textDuetGuideTopTip, @NonNull ImageView textDuetStartMatch,
      @NonNull TextView textDuetUserName, @NonNull TextView textRecommendTitle,
      @NonNull TextView textSeeMore, @NonNull TextView textUserBonusCount,
      @NonNull TextView textUserBonusCountTips, @NonNull TextView textUserDuetCount,
      @NonNull TextView textUserDuetCountTips) {
    this.rootView = rootView;
    this.flowUserTagList = flowUserTagList;
    this.imageCardBackground = imageCardBackground;
    this.imageDuetGuideTopTip = imageDuetGuideTopTip;
    this.imageDuetUser = imageDuetUser;
    this.imageMockAvatar1 = imageMockAvatar1;
    this.imageMockAvatar2 = imageMockAvatar2;
    this.imageMockAvatar3 = imageMockAvatar3;
    this.imageUserBonusCountTips = imageUserBonusCountTips;
    this.imageUserDuetCountTips = imageUserDuetCountTips;
    this.linearDuetInfo = linearDuetInfo;
    this.linearDuetMusicContainer = linearDuetMusicContainer;
    this.tagLabel = tagLabel;
    this.textDuetGuideTopTip = textDuetGuideTopTip;
    this.textDuetStartMatch = textDuetStartMatch;
    this.textDuetUserName = textDuetUserName;
    this.textRecommendTitle = textRecommendTitle;
    this.textSeeMore = textSeeMore;
    this.textUserBonusCount = textUserBonusCount;
    this.textUserBonusCountTips = textUserBonusCountTips;
    this.textUserDuetCount = textUserDuetCount;
    this.textUserDuetCountTips = textUserDuetCountTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks PatchProxy.isSupport before consulting the proxy, which bind does not do.
   */
  @NonNull
  public static DuetUserEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A hot patch may supply the result instead.
    if (PatchProxy.isSupport(DuetUserEntranceBinding.class)) {
      Object result = PatchProxy.applyThreeRefs(inflater, parent, attachToParent, null,
          DuetUserEntranceBinding.class, "2");
      // A returned value other than the PatchProxyResult class object means the proxy built the
      // binding, and it is returned without inflating anything.
      if (result != PatchProxyResult.class) {
        return (DuetUserEntranceBinding) result;
      }
    }
    // attachToRoot is false, so parent only provides layout params here. When attachToParent is
    // true, addView does the attaching, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.duet_view_home_feed_duet_user_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both the attached and the unattached root go through bind, so missing ids surface here as
    // bind's exception.
    return bind(root);
  }

  @NonNull
  public static DuetUserEntranceBinding bind(@NonNull View rootView) {
    // A hot patch may supply the result instead.
    Object result = PatchProxy.applyOneRefs(rootView, null, DuetUserEntranceBinding.class, "3");
    // The proxy signals no patch by returning the PatchProxyResult class object itself. Only a
    // different object skips the lookups below.
    if (result != PatchProxyResult.class) {
      return (DuetUserEntranceBinding) result;
    }
    // Updated before each lookup, so after any break it identifies the view that was not found.
    int id;
    // Each failed lookup breaks out of this block to the throw after it. The lookups follow the
    // order below, so with several views missing, the earliest is reported: flow_user_tag_list is
    // named before text_user_duet_count_tips.
    missingId:
    {
      id = R.id.flow_user_tag_list;
      // Each lookup casts to the field's declared type. A mismatch throws ClassCastException
      // instead of the missing-view error, and no later ids are checked.
      TagFlowLayout flowUserTagList = (TagFlowLayout) ViewFinder.findChildView(rootView, id);
      if (flowUserTagList == null) {
        break missingId;
      }

      id = R.id.image_card_background;
      KwaiImageView imageCardBackground = (KwaiImageView) ViewFinder.findChildView(rootView, id);
      if (imageCardBackground == null) {
        break missingId;
      }

      id = R.id.image_duet_guide_top_tip;
      ImageView imageDuetGuideTopTip = (ImageView) ViewFinder.findChildView(rootView, id);
      if (imageDuetGuideTopTip == null) {
        break missingId;
      }

      id = R.id.image_duet_user;
      KwaiImageView imageDuetUser = (KwaiImageView) ViewFinder.findChildView(rootView, id);
      if (imageDuetUser == null) {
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

      id = R.id.image_user_bonus_count_tips;
      ImageView imageUserBonusCountTips = (ImageView) ViewFinder.findChildView(rootView, id);
      if (imageUserBonusCountTips == null) {
        break missingId;
      }

      id = R.id.image_user_duet_count_tips;
      ImageView imageUserDuetCountTips = (ImageView) ViewFinder.findChildView(rootView, id);
      if (imageUserDuetCountTips == null) {
        break missingId;
      }

      id = R.id.linear_duet_info;
      LinearLayout linearDuetInfo = (LinearLayout) ViewFinder.findChildView(rootView, id);
      if (linearDuetInfo == null) {
        break missingId;
      }

      id = R.id.linear_duet_music_container;
      LinearLayout linearDuetMusicContainer =
          (LinearLayout) ViewFinder.findChildView(rootView, id);
      if (linearDuetMusicContainer == null) {
        break missingId;
      }

      id = R.id.tag_label;
      UserTagView tagLabel = (UserTagView) ViewFinder.findChildView(rootView, id);
      if (tagLabel == null) {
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

      id = R.id.text_duet_user_name;
      TextView textDuetUserName = (TextView) ViewFinder.findChildView(rootView, id);
      if (textDuetUserName == null) {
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

      id = R.id.text_user_bonus_count;
      TextView textUserBonusCount = (TextView) ViewFinder.findChildView(rootView, id);
      if (textUserBonusCount == null) {
        break missingId;
      }

      id = R.id.text_user_bonus_count_tips;
      TextView textUserBonusCountTips = (TextView) ViewFinder.findChildView(rootView, id);
      if (textUserBonusCountTips == null) {
        break missingId;
      }

      id = R.id.text_user_duet_count;
      TextView textUserDuetCount = (TextView) ViewFinder.findChildView(rootView, id);
      if (textUserDuetCount == null) {
        break missingId;
      }

      id = R.id.text_user_duet_count_tips;
      TextView textUserDuetCountTips = (TextView) ViewFinder.findChildView(rootView, id);
      if (textUserDuetCountTips == null) {
        break missingId;
      }

      // Reached only when all 21 lookups returned non-null. The root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new DuetUserEntranceBinding((ConstraintLayout) rootView, flowUserTagList,
          imageCardBackground, imageDuetGuideTopTip, imageDuetUser, imageMockAvatar1, imageMockAvatar2,
          imageMockAvatar3, imageUserBonusCountTips, imageUserDuetCountTips, linearDuetInfo,
          linearDuetMusicContainer, tagLabel, textDuetGuideTopTip, textDuetStartMatch,
          textDuetUserName, textRecommendTitle, textSeeMore, textUserBonusCount, textUserBonusCountTips,
          textUserDuetCount, textUserDuetCountTips);
    }
    // Builds the name as package:type/entry. A missing tag_label, for example, gives "Missing
    // required view with ID: <package>:id/tag_label". The local shares its name with the block
    // label, which Java permits.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
