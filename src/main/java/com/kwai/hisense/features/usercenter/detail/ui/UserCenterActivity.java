/*
 * Router-registered activity that opens a user's profile by hosting a UserPageFragment. The show
 * overloads put userId and optional fromId, ptfrom and showFollowPanel extras into the launch
 * intent; initData reads them into fields, and addFragment hands those fields to the fragment.
 * getPageName and getPageParam report whether this is the current user's own profile, plus the
 * source ids.
 */
package com.kwai.hisense.features.usercenter.detail.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.didi.drouter.annotation.Router;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import app.bridge6.UserProfileProvider;
import service.ServiceLocator;

@Router(scheme = "hisense", host = "user", path = "/user_center")
public class UserCenterActivity extends BaseActivity {
    public UserPageFragment userFragment;
    public String userId = "";

    public String fromId = "";
    public String outsideFrom = "";

    /**
     * Returns without launching for a null or empty userId, then opens the page with the follow
     * panel off.
     */
    public static void show(Context context, String userId) {
        if (PatchProxy.applyVoidTwoRefs(context, userId, (Object)null, UserCenterActivity.class, "1")) {
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        show(context, userId, false);
    }

    /**
     * This overload does not check userId; an empty id is left to initData, which finishes the
     * page.
     */
    public static void show(Context context, String userId, boolean showFollowPanel) {
        if (PatchProxy.isSupport(UserCenterActivity.class) && PatchProxy.applyVoidThreeRefs(context, userId, showFollowPanel, (Object)null, UserCenterActivity.class, "2")) {
            return;
        }
        Intent intent = new Intent(context, UserCenterActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("showFollowPanel", showFollowPanel);
        context.startActivity(intent);
    }

    /**
     * outsideFrom travels under the "ptfrom" key; showFollowPanel is not set, so addFragment reads
     * it as false.
     */
    public static void show(Context context, String userId, String fromId, String outsideFrom) {
        if (PatchProxy.applyVoidFourRefs(context, userId, fromId, outsideFrom, (Object)null, UserCenterActivity.class, "3")) {
            return;
        } else {
            Intent intent = new Intent(context, UserCenterActivity.class);
            intent.putExtra("userId", userId);
            intent.putExtra("fromId", fromId);
            intent.putExtra("ptfrom", outsideFrom);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, UserCenterActivity.class, "4")) {
            return;
        }
        // addFragment uses userId, fromId and outsideFrom, so initData must already have filled
        // them before this call; otherwise the fragment gets the empty-string defaults.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_user_center_info);
        this.addFragment();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, UserCenterActivity.class, "5")) {
            return;
        }
        Intent intent = this.getIntent();
        // getStringExtra returns null for an absent extra, so launches through the shorter show
        // overloads leave fromId and outsideFrom null rather than empty.
        this.userId = intent.getStringExtra("userId");
        this.fromId = intent.getStringExtra("fromId");
        this.outsideFrom = intent.getStringExtra("ptfrom");
        if (TextUtils.isEmpty(this.userId)) {
            this.finish();
        }
    }

    public final void addFragment() {
        if (PatchProxy.applyVoid((Object)null, this, UserCenterActivity.class, "6")) {
            return;
        }
        this.userFragment = UserPageFragment.Factory.newInstance(this.userId, false, this.fromId, this.outsideFrom, getIntent().getBooleanExtra("showFollowPanel", false));
        // No show method here puts init_tab, so those launches pass -1 as the pending tab index.
        this.userFragment.setPendingTabIndex(getIntent().getIntExtra("init_tab", -1));
        // commitAllowingStateLoss commits even after the activity state is saved, at the cost of
        // the transaction being lost if that state is later restored.
        this.getSupportFragmentManager().beginTransaction().replace(R.id.container_layout, this.userFragment).commitAllowingStateLoss();
    }

    @Override
    public String getPageName() {
        Object result = PatchProxy.apply(null, this, UserCenterActivity.class, "7");
        if (result != PatchProxyResult.class) {
            return (String) result;
        } else {
            return TextUtils.equals(this.userId, ServiceLocator.INSTANCE.get(UserProfileProvider.class).getCurrentUserId()) ? "AUTHOR_PROFILE" : "OTHER_PROFILE";
        }
    }

    @Override
    public Bundle getPageParam() {
        Object result = PatchProxy.apply(null, this, UserCenterActivity.class, "8");
        if (result != PatchProxyResult.class) {
            return (Bundle) result;
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("author_id", this.userId);
            // relationship is set to 2 only on the user's own profile and left out otherwise.
            if (TextUtils.equals(this.userId, ServiceLocator.INSTANCE.get(UserProfileProvider.class).getCurrentUserId())) {
                bundle.putInt("relationship", 2);
            }

            // The source pair is added only when fromId is non-empty, and "from" carries
            // outsideFrom: for fromId "a1" with outsideFrom null, the bundle gets from null and
            // from_id "a1".
            if (!TextUtils.isEmpty(this.fromId)) {
                bundle.putString("from", this.outsideFrom);
                bundle.putString("from_id", this.fromId);
            }

            return bundle;
        }
    }
}
