/*
 * Hosts the screen for choosing group members to mention. It sets its layout, places a
 * ChooseMemberFragment into the content container, and slides out toward the bottom when finished.
 * The intent key constants name the values passed to and from this screen.
 */
package com.kwai.hisense.features.social.im.ui.choose_member;

import android.os.Bundle;

import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;

import app.fragments.FragmentTransactions;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 选择@群成员界面
 */

public final class ChooseMemberActivity extends BaseActivity {
    @NotNull
    public static final Companion Companion = new Companion();
    @NotNull
    public static final String INTENT_RESULT = "result"; // 界面param key
    @NotNull
    public static final String INTENT_LIMIT = "limit"; // 界面param key
    @NotNull
    public static final String INTENT_SHOW_ALL = "INTENT_SHOW_ALL"; // 界面param key
    @NotNull
    public static final String INTENT_GROUP_ID = "INTENT_GROUP_ID";
    public static final class Companion {
        public Companion() {}
    }

    @Override
    @NotNull
    public String getPageName() {
        // Page name that this activity gives to BaseActivity.
        return "IM_AT_SELECT_USER";
    }

    @Override
    public void finish() {
        if (PatchProxy.applyVoid(null, this, ChooseMemberActivity.class, "2")) {
            return;
        }
        // The transition is applied right after super.finish, so the exit uses the bottom
        // slide-out animation instead of the default one.
        super.finish();
        overridePendingTransition(R.anim.push_bottom_no, R.anim.push_bottom_out);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, ChooseMemberActivity.class, "1")) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_friends);

        // On recreation the fragment manager restores the earlier fragment, so adding it only on a
        // fresh start avoids a second copy.
        if (savedInstanceState == null) {
            ChooseMemberFragment myFriendsFragment = new ChooseMemberFragment();
            FragmentTransactions.addFragmentSimple(getSupportFragmentManager(), myFriendsFragment, "ScreenRecorderFragment", R.id.content_container);
        }

    }
}
