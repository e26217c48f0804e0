/*
 * Binds the views of a fragment's layout to the fields of a MineFragment and wires click handlers
 * on twelve of those views, using ButterKnife's helper calls. The constructor receives the
 * fragment and the root view, lets the base binding bind its own fields, then looks up each view
 * by id and assigns it to the matching field on the fragment. Views that take clicks are also kept
 * in this object so that unbind can detach their listeners later. The constructor must run before
 * the fragment touches these fields, and unbind must run at most once, after which the fragment's
 * fields are null again.
 */
package com.kwai.sun.hisense.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.feed.BaseNetFragment_ViewBinding;
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MineFragment_ViewBinding extends BaseNetFragment_ViewBinding {
    /**
     * Non-null from the constructor until unbind; unbind also uses it as its marker that bindings
     * are still live.
     */
    private MineFragment target;

    /**
     * Each view* field holds a view that received a click listener, so unbind can remove that
     * listener even after the matching fragment field has been set to null.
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

    private View viewLlLevel;

    private View viewTvNoTitleLevel;

    private View viewImportVideo;

    /**
     * Binding happens in declaration order, and every lookup is required, so a layout lacking any
     * of these ids fails here rather than leaving a null field for later code to trip over.
     */
    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        // Runs first so the base binding's fields on the same fragment are set before this
        // subclass adds its own.
        super(target, source);
        this.target = target;

        // Reused scratch reference that holds each clickable view between lookup, cast, storing
        // and listener setup.
        View view;
        // findRequiredView throws IllegalStateException when the id is absent; the description
        // string names the field and method so that error message says what was expected.
        view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'clickClose'");
        // castView checks the found view against ImageView and throws with the field description
        // if the layout holds another type at this id.
        target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
        viewCloseIv = view;
        // The debouncing listener drops a quick repeat tap before it reaches doClick, so one tap
        // calls clickClose once rather than twice.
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
        // Views with no click handler skip the separate lookup and cast and use
        // findRequiredViewAsType, which does both in one call and keeps no extra reference here.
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
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMessage();
            }
        });
        // Like the other plain views, unReadTv is only assigned; it gets no listener, so unbind
        // only nulls its field.
        target.unReadTv = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.unread_tv, "field 'unReadTv'", TextView.class);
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
        target.mvpTv = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.mvp_tv, "field 'mvpTv'", TextView.class);
        target.introductionTv = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.introduction_tv, "field 'introductionTv'", TextView.class);
        target.sexTv = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.sex_tv, "field 'sexTv'", TextView.class);
        target.ageTv = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.age_tv, "field 'ageTv'", TextView.class);
        target.infoCl = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.info_cl, "field 'infoCl'", ConstraintLayout.class);
        target.topAppbar = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.top_appbar, "field 'topAppbar'", AppBarLayout.class);
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.mi_user_info_works, "field 'mMagicIndicator'", MagicIndicator.class);
        target.userCenterVp = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.user_center_vp, "field 'userCenterVp'", ViewPager.class);
        target.refreshSrl = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.refresh_srl, "field 'refreshSrl'", SmartRefreshLayout.class);
        // llLevel and tvNoTitleLevel both route clicks to gotoLevelPage, so either view opens the
        // same handler; each still keeps its own reference so both listeners can be removed.
        view = Utils.findRequiredView(source, com.kwai.sun.hisense.R.id.ll_level, "field 'llLevel' and method 'gotoLevelPage'");
        target.llLevel = Utils.castView(view, com.kwai.sun.hisense.R.id.ll_level, "field 'llLevel'", LinearLayout.class);
        viewLlLevel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoLevelPage();
            }
        });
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
        // Typed as GlobalEmptyView, so the cast fails fast if the id points at any other view
        // class.
        target.mLoginView = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.login_view, "field 'mLoginView'", GlobalEmptyView.class);
        // The layout id is import_video while the fragment field is importVideoTv; the description
        // string carries the field name so a failure message points at the field.
        view = Utils.findRequiredView(source, com.kwai.sun.hisense.R.id.import_video, "field 'importVideoTv' and method 'importVideo'");
        target.importVideoTv = Utils.castView(view, com.kwai.sun.hisense.R.id.import_video, "field 'importVideoTv'", TextView.class);
        viewImportVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.importVideo();
            }
        });
    }

    /**
     * Reverses the constructor: clears the fragment's fields, detaches click listeners, then hands
     * off to the base binding.
     */
    @Override
    public void unbind() {
        // Copied into a local because the field is cleared before the fragment's fields are
        // nulled.
        MineFragment target = this.target;
        // A second call finds target already null and throws, so double unbinding surfaces as an
        // error instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so a call that throws partway through still cannot unbind
        // again.
        this.target = null;

        // Nulling each field drops the fragment's references to the view tree, letting those views
        // be collected after the fragment's view is gone while the fragment itself lives on.
        target.closeIv = null;
        target.searchIv = null;
        target.showIdTv = null;
        target.shareIv = null;
        target.messageIv = null;
        target.unReadTv = null;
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
        target.topAppbar = null;
        target.mMagicIndicator = null;
        target.userCenterVp = null;
        target.refreshSrl = null;
        target.llLevel = null;
        target.ivLevel = null;
        target.tvLevel = null;
        target.tvNoTitleLevel = null;
        target.mLoginView = null;
        target.importVideoTv = null;

        // Removing the listeners breaks the link from each view back to the anonymous listener,
        // which captures target; without this the views would keep the fragment reachable.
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
        viewLlLevel.setOnClickListener(null);
        viewLlLevel = null;
        viewTvNoTitleLevel.setOnClickListener(null);
        viewTvNoTitleLevel = null;
        viewImportVideo.setOnClickListener(null);
        viewImportVideo = null;

        // Called last so the base binding clears its own fields and throws its own guard only
        // after this subclass has released everything it set.
        super.unbind();
    }
}
