/*
 * Entry activity for the song station route. It reads an emcee id and a maximum duration from the
 * launching intent, stores both in the shared RuntimeSettings singleton, and then places
 * ChooseSongStationFragment in the content container. If no emcee id arrives, the activity
 * finishes at once, so the fragment is only added after a non-empty id has been stored.
 */
package com.zalmevik.features.choosesong.module.songstation.ui;

import android.os.Bundle;

import com.didi.drouter.annotation.Router;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.chorus.state.RuntimeSettings;
import utils.StringUtils2;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Router(path = "/station", scheme = "hisense", host="choosesong")
public final class ChooseSongStationActivity extends BaseActivity {
    @NotNull
    public static final String KEY_EMCEE_ID = "ktv_emcee_id";
    @NotNull
    public static final String KEY_MAX_DURATION = "max_duration";
    @NotNull
    public static final Companion Companion = new Companion(null);

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // When the patch proxy reports that it handled the call, the whole setup below is skipped,
        // including super.onCreate.
        if (PatchProxy.applyVoidOneRefs(bundle, this, ChooseSongStationActivity.class, "1")) {
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.choose_song_activiity_station);

        String emceeId = getIntent().getStringExtra(KEY_EMCEE_ID);
        // A missing extra is stored as the empty string, which the length check below treats as
        // absent and answers by finishing the activity.
        RuntimeSettings.INSTANCE.setValue(emceeId == null ? "" : emceeId);
        String maxDuration = getIntent().getStringExtra(KEY_MAX_DURATION);
        // A null duration becomes an empty string before parsing, so parseInt never receives null.
        RuntimeSettings.INSTANCE.setCount(StringUtils2.parseInt(maxDuration != null ? maxDuration : ""));
        if (RuntimeSettings.INSTANCE.getValue().length() == 0) {
            finish();
        } else {
            replaceComponentFragment(R.id.layout_content, new ChooseSongStationFragment(), "ChooseSongStationFragment");
        }
    }

    /**
     * Has no members; the marker constructor only delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
