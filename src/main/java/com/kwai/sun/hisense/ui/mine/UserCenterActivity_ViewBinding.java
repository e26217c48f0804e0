/*
 * Wires the user center activity's top bar, profile, counters, pager and level views to its
 * fields, and routes taps on thirteen of them to the activity's click methods. For each id, the
 * constructor looks it up in the source view and casts it to the field's type. For each clickable
 * view, it also keeps the view in a private field and attaches a debouncing listener that calls
 * the matching activity method. unbind must run at most once after construction: it nulls every
 * activity field, then uses the kept views to detach their listeners so no tap reaches the
 * activity afterwards.
 */
package com.kwai.sun.hisense.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.kwai.hisense.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserCenterActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private UserCenterActivity target;

  /**
   * Each view field below holds a clickable view found in the constructor, so unbind can still
   * remove its listener after the activity's own field has been nulled.
   */
  private View viewCloseIv;

  private View viewSearchIv;

  private View viewShareIv;

  private View viewMessageIv;

  private View viewUserImageIv;

  private View viewSettingIv;

  private View viewEditTv;

  private View viewFansCountTv;

  private View viewFollowCountTv;

  private View viewWorksTv;

  private View viewLikeWorksTv;

  private View viewLlLevel;

  private View viewTvNoTitleLevel;

  /**
   * Every lookup is required: a missing id or a view of the wrong class makes the ButterKnife
   * lookup throw with the given field and method description, so binding fails during construction
   * instead of leaving a null field.
   */
  public UserCenterActivity_ViewBinding(final UserCenterActivity target, View source) {
    this.target = target;

    // A scratch variable, reused for each clickable view between its lookup and the attachment of
    // its listener.
    View view;
    // close_iv is resolved from the com.kwai.hisense resources, the other ids from com.kwai.sun.hisense
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'clickClose'");
    // The view is found once and cast separately, so the same uncast reference can be stored for
    // listener cleanup.
    target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
    viewCloseIv = view;
    // DebouncingOnClickListener ignores a tap that arrives right after another one was handled, so
    // a quick double tap calls clickClose only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClose();
      }
    });
    view = Utils.findRequiredView(source, com.kwai.sun.hisense.R.id.search_iv, "field 'searchIv' and method 'clickSearch'");
    target.searchIv = Utils.castView(view, com.kwai.sun.hisense.R.id.search_iv, "field 'searchIv'", ImageView.class);
    viewSearchIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSearch();
      }
    });
    // Views with no click handler are found and cast in one step and need no kept reference, since
    // unbind only nulls their activity field.
    target.showIdTv = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.show_id_tv, "field 'showIdTv'", TextView.class);
    view = Utils.findRequiredView(source, com.kwai.sun.hisense.R.id.share_iv, "field 'shareIv' and method 'clickShare'");
    target.shareIv = Utils.castView(view, com.kwai.sun.hisense.R.id.share_iv, "field 'shareIv'", ImageView.class);
    viewShareIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickShare();
      }
    });
    view = Utils.findRequiredView(source, com.kwai.sun.hisense.R.id.message_iv, "field 'messageIv' and method 'clickMessage'");
    target.messageIv = Utils.castView(view, com.kwai.sun.hisense.R.id.message_iv, "field 'messageIv'", ImageView.class);
    viewMessageIv = view;
    // Each clickable view gets a fresh anonymous listener that captures the target parameter,
    // which is why the constructor declares target final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMessage();
      }
    });
    target.topBarCl = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.top_bar_cl, "field 'topBarCl'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, com.kwai.sun.hisense.R.id.user_image_iv, "field 'userImageIv' and method 'clickUserImage'");
    target.userImageIv = Utils.castView(view, com.kwai.sun.hisense.R.id.user_image_iv, "field 'userImageIv'", ImageView.class);
    viewUserImageIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickUserImage();
      }
    });
    view = Utils.findRequiredView(source, com.kwai.sun.hisense.R.id.setting_iv, "field 'settingIv' and method 'goSetting'");
    target.settingIv = Utils.castView(view, com.kwai.sun.hisense.R.id.setting_iv, "field 'settingIv'", ImageView.class);
    viewSettingIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goSetting();
      }
    });
    view = Utils.findRequiredView(source, com.kwai.sun.hisense.R.id.edit_tv, "field 'editTv' and method 'clickEdit'");
    target.editTv = Utils.castView(view, com.kwai.sun.hisense.R.id.edit_tv, "field 'editTv'", TextView.class);
    viewEditTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEdit();
      }
    });
    // followStatusTv is bound for display only; this binding handles no taps on it.
    target.followStatusTv = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.follow_status_tv, "field 'followStatusTv'", TextView.class);
    target.topInfoCl = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.top_info_cl, "field 'topInfoCl'", ConstraintLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.name_tv, "field 'nameTv'", TextView.class);
    view = Utils.findRequiredView(source, com.kwai.sun.hisense.R.id.fans_count_tv, "field 'fansCountTv' and method 'clickFansCount'");
    target.fansCountTv = Utils.castView(view, com.kwai.sun.hisense.R.id.fans_count_tv, "field 'fansCountTv'", TextView.class);
    viewFansCountTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFansCount();
      }
    });
    view = Utils.findRequiredView(source, com.kwai.sun.hisense.R.id.follow_count_tv, "field 'followCountTv' and method 'clickFollow'");
    target.followCountTv = Utils.castView(view, com.kwai.sun.hisense.R.id.follow_count_tv, "field 'followCountTv'", TextView.class);
    viewFollowCountTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFollow();
      }
    });
    // These profile text views and the info container are bound without listeners, so the activity
    // only writes data into them.
    target.mvpTv = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.mvp_tv, "field 'mvpTv'", TextView.class);
    target.introductionTv = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.introduction_tv, "field 'introductionTv'", TextView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.sex_tv, "field 'sexTv'", TextView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.age_tv, "field 'ageTv'", TextView.class);
    target.infoCl = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.info_cl, "field 'infoCl'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, com.kwai.sun.hisense.R.id.works_tv, "field 'worksTv' and method 'clickWorks'");
    target.worksTv = Utils.castView(view, com.kwai.sun.hisense.R.id.works_tv, "field 'worksTv'", TextView.class);
    viewWorksTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickWorks();
      }
    });
    view = Utils.findRequiredView(source, com.kwai.sun.hisense.R.id.like_works_tv, "field 'likeWorksTv' and method 'clickLikeWorks'");
    target.likeWorksTv = Utils.castView(view, com.kwai.sun.hisense.R.id.like_works_tv, "field 'likeWorksTv'", TextView.class);
    viewLikeWorksTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLikeWorks();
      }
    });
    target.topAppbar = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.top_appbar, "field 'topAppbar'", AppBarLayout.class);
    // The pager, refresh layout and app bar are bound as their library types, so the activity can
    // call ViewPager, SmartRefreshLayout and AppBarLayout methods on the fields directly.
    target.userCenterVp = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.user_center_vp, "field 'userCenterVp'", ViewPager.class);
    target.refreshSrl = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.refresh_srl, "field 'refreshSrl'", SmartRefreshLayout.class);
    // Kept as a plain View, so the only check made is that the id is present.
    target.viewPagerCurrentV = Utils.findRequiredView(source, com.kwai.sun.hisense.R.id.view_pager_current_v, "field 'viewPagerCurrentV'");
    // llLevel and tvNoTitleLevel both call gotoLevelPage, so either level view triggers the same
    // activity method; each still needs its own kept reference for cleanup.
    view = Utils.findRequiredView(source, com.kwai.sun.hisense.R.id.ll_level, "field 'llLevel' and method 'gotoLevelPage'");
    target.llLevel = Utils.castView(view, com.kwai.sun.hisense.R.id.ll_level, "field 'llLevel'", LinearLayout.class);
    viewLlLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoLevelPage();
      }
    });
    // ivLevel and tvLevel are bound for display only.
    target.ivLevel = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.tv_level, "field 'tvLevel'", TextView.class);
    view = Utils.findRequiredView(source, com.kwai.sun.hisense.R.id.tv_no_title_level, "field 'tvNoTitleLevel' and method 'gotoLevelPage'");
    target.tvNoTitleLevel = Utils.castView(view, com.kwai.sun.hisense.R.id.tv_no_title_level, "field 'tvNoTitleLevel'", TextView.class);
    viewTvNoTitleLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoLevelPage();
      }
    });
  }

  /**
   * Releases the activity's view references and listeners so that the binding can be dropped
   * together with the activity.
   */
  @Override
  public void unbind() {
    UserCenterActivity target = this.target;
    // target is read into a local and cleared before any fields are touched, so a second call
    // throws here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are nulled in the order they were bound; any activity code that reads them
    // after unbind sees null.
    target.closeIv = null;
    target.searchIv = null;
    target.showIdTv = null;
    target.shareIv = null;
    target.messageIv = null;
    target.topBarCl = null;
    target.userImageIv = null;
    target.settingIv = null;
    target.editTv = null;
    target.followStatusTv = null;
    target.topInfoCl = null;
    target.nameTv = null;
    target.fansCountTv = null;
    target.followCountTv = null;
    target.mvpTv = null;
    target.introductionTv = null;
    target.sexTv = null;
    target.ageTv = null;
    target.infoCl = null;
    target.worksTv = null;
    target.likeWorksTv = null;
    target.topAppbar = null;
    target.userCenterVp = null;
    target.refreshSrl = null;
    target.viewPagerCurrentV = null;
    target.llLevel = null;
    target.ivLevel = null;
    target.tvLevel = null;
    target.tvNoTitleLevel = null;

    // Listeners are removed through the kept views, not the activity fields, because those fields
    // are already null at this point; without this step the views would keep the anonymous
    // listeners, and through them the activity.
    viewCloseIv.setOnClickListener(null);
    viewCloseIv = null;
    viewSearchIv.setOnClickListener(null);
    viewSearchIv = null;
    viewShareIv.setOnClickListener(null);
    viewShareIv = null;
    viewMessageIv.setOnClickListener(null);
    viewMessageIv = null;
    viewUserImageIv.setOnClickListener(null);
    viewUserImageIv = null;
    viewSettingIv.setOnClickListener(null);
    viewSettingIv = null;
    viewEditTv.setOnClickListener(null);
    viewEditTv = null;
    viewFansCountTv.setOnClickListener(null);
    viewFansCountTv = null;
    viewFollowCountTv.setOnClickListener(null);
    viewFollowCountTv = null;
    viewWorksTv.setOnClickListener(null);
    viewWorksTv = null;
    viewLikeWorksTv.setOnClickListener(null);
    viewLikeWorksTv = null;
    viewLlLevel.setOnClickListener(null);
    viewLlLevel = null;
    // Both level views are detached separately even though they share a handler, since each holds
    // its own listener instance.
    viewTvNoTitleLevel.setOnClickListener(null);
    viewTvNoTitleLevel = null;
  }
}
