/*
 * A routed activity that shows no screen of its own. In onCreate it reads three string extras and
 * opens the fans list with the source and type when a non-empty bandId came in. It then finishes
 * at once.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.invite.ui;

import android.os.Bundle;

import com.didi.drouter.annotation.Router;
import com.zalmevik.features.social.drabefen.module.drabefen.detail.ui.DrabeFenFansListFragment;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.kwai.robust.PatchProxy;

import org.jetbrains.annotations.Nullable;

@Router(host = "social", path = "/member_invite_dialog", scheme = "hisense")
public final class DrabeFenMemberInviteActivity extends BaseActivity {
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        if (PatchProxy.applyVoidOneRefs(bundle, this, DrabeFenMemberInviteActivity.class, "1")) {
            return;
        }
        super.onCreate(bundle);
        // Missing extras become empty strings, so the later length check and launch never see
        // null.
        String bandId = getIntent().getStringExtra("bandId");
        if (bandId == null) {
            bandId = "";
        }
        String source = getIntent().getStringExtra("source");
        if (source == null) {
            source = "";
        }
        String type = getIntent().getStringExtra("type");
        if (type == null) {
            type = "";
        }
        boolean hasBandId = false;
        if (bandId.length() > 0) {
            hasBandId = true;
        }
        // bandId only decides whether the launch happens and is not passed on. With an empty
        // bandId the activity just finishes.
        if (hasBandId) {
            DrabeFenFansListFragment.Companion.launch(this, source, type, "member", null);
        }
        finish();
    }
}
