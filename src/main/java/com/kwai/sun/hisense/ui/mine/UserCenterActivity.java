/*
 * Hosts one user's profile page inside a UserPageFragment. Static starters put the user id in the
 * intent, plus either source fields (fromId, ptfrom) or a showFollowPanel flag, but never both.
 * initIntentParams copies the extras into the fields and closes the page when no user id was
 * passed. onCreate then adds the fragment built from those fields. getPageName and getPageParam
 * report the page as the viewer's own profile or another user's, based on UserInfoStore.isSelf.
 */
package com.kwai.sun.hisense.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.didi.drouter.annotation.Router;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.kwai.sun.hisense.R;

import com.kwai.sun.hisense.util.preference.UserInfoStore;

@Router(scheme = "hisense", host = "user", path = "/user_center")
public class UserCenterActivity extends BaseActivity {
    public UserPageFragment userPageFragment;
    /**
     * These start empty but are overwritten by getStringExtra, which yields null when a starter
     * did not set that extra.
     */
    public String userId = "";
    public String fromId = "";
    public String ptFrom = "";

    public static void startWithUserId(Context context, String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // Only this path checks for an empty id; the other starters pass it through, and
        // initIntentParams closes the page instead.
        startWithFollowPanel(context, userId, false);
    }

    public static void startWithSource(Context context, String userId, String fromId, String ptFrom) {
        Intent intent = new Intent(context, UserCenterActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("fromId", fromId);
        intent.putExtra("ptfrom", ptFrom);
        context.startActivity(intent);
    }

    /**
     * fromId and ptfrom are not set here, so a page opened this way reports no source in
     * getPageParam.
     */
    public static void startWithFollowPanel(Context context, String userId, boolean showFollowPanel) {
        Intent intent = new Intent(context, UserCenterActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("showFollowPanel", showFollowPanel);
        context.startActivity(intent);
    }

    @Override
    public String getPageName() {
        if (UserInfoStore.getInstance().isSelf(userId)) {
            return "AUTHOR_PROFILE";
        } else {
            return "OTHER_PROFILE";
        }
    }

    @Override
    public Bundle getPageParam() {
        Bundle bundle = new Bundle();
        bundle.putString("author_id", userId);
        if (UserInfoStore.getInstance().isSelf(userId)) {
            // relationship is added only for the viewer's own profile; other profiles carry no
            // relationship key.
            bundle.putInt("relationship", 2);
        }
        // The source is reported only when fromId is present; ptFrom is then written even if it is
        // null or empty.
        if (!TextUtils.isEmpty(fromId)) {
            bundle.putString("from", ptFrom);
            bundle.putString("from_id", fromId);
        }
        return bundle;
    }

    // Reads the launch extras; closes the page when no user id was passed.
    @Override
    public void initIntentParams(Bundle savedInstanceState) {
        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        fromId = intent.getStringExtra("fromId");
        ptFrom = intent.getStringExtra("ptfrom");
        if (TextUtils.isEmpty(userId)) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center_info);
        addUserPageFragment();
    }

    public final void addUserPageFragment() {
        // showFollowPanel defaults to false when absent, as for pages opened through
        // startWithSource.
        userPageFragment = UserPageFragment.Companion.newInstance(userId, false, fromId, ptFrom, getIntent().getBooleanExtra("showFollowPanel", false));
        userPageFragment.setUserVisibleHint(true);
        getSupportFragmentManager()
                .i()
                .b(R.id.container_layout, userPageFragment)
                .j();
    }
}
