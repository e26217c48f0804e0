/*
 * Entry screen for choosing how to create content: import music, import video or record. A static
 * start checks four runtime permissions and either opens this screen with a slide-up transition or
 * sends the user to a permission screen. On creation it binds views, styles the header and asks
 * the server for a switch flag; the result picks the music hint text, is saved to preferences and
 * may show a bubble tip. Each choice goes through LoginHelper before the next screen opens.
 */
package com.kwai.sun.hisense.ui.imp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.base.activity.BaseActivity;
import com.kwai.sun.hisense.ui.login.LoginHelper;
import com.kwai.sun.hisense.ui.permission.GrantPermissionActivity;
import com.kwai.sun.hisense.ui.record.RecordActivity;
import com.kwai.sun.hisense.ui.imp.view.BubblePopup;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.trello.rxlifecycle3.android.ActivityEvent;
import app.process2.PreferenceHelper;

import com.kwai.sun.hisense.util.util.ScreenUtils;
import com.kwai.sun.hisense.util.util.StatusBarUtils;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ImportTypeSelectActivity
        extends BaseActivity {

    @BindView(R.id.music_tv)
    protected TextView tvMusic;

    @BindView(R.id.music_hint_tv)
    protected TextView tvMusicHint;

    private BubblePopup tipPopup;

    public static void start(Context context) {
        // All four permissions must already be granted; a single missing one routes to
        // GrantPermissionActivity instead of opening this screen.
        boolean hasCamera = hasPermission(context, "android.permission.CAMERA");
        boolean hasAudio = hasPermission(context, "android.permission.RECORD_AUDIO");
        boolean hasRead = hasPermission(context, "android.permission.READ_EXTERNAL_STORAGE");
        boolean hasWrite = hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
        if (hasCamera && hasAudio && hasRead && hasWrite) {
            startImportTypeSelect(context);
        } else {
            //查看权限失败
            GrantPermissionActivity.start(context);
        }
    }

    private static boolean hasPermission(Context context, String perm) {
        return ActivityCompat
                .checkSelfPermission(context, perm)
                == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    public static void startImportTypeSelect(Context context) {
        // overridePendingTransition exists only on Activity, so callers passing another Context
        // get the default transition; finish() plays the matching slide-out.
        context.startActivity(new Intent(context, ImportTypeSelectActivity.class));
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.push_bottom_in,
                    R.anim.push_bottom_no);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_type_select);
        // Binding must come before fetchKtvSwitch, whose callback writes to tvMusicHint.
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, 0xFFFFFFFF, true);
        adjustTopHead();
        ((TextView) findViewById(R.id.hint_title_tv)).getPaint().setFakeBoldText(true);
        ((TextView) findViewById(R.id.music_tv)).getPaint().setFakeBoldText(true);
        ((TextView) findViewById(R.id.video_tv)).getPaint().setFakeBoldText(true);
        fetchKtvSwitch();
    }

    private void fetchKtvSwitch() {

        // The request runs on an IO thread, delivers on the main thread and is disposed at
        // DESTROY, so no callback arrives after the activity is destroyed. A failed request is
        // treated as the switch being on.
        ApiClient.getInstance().apiService
                .getSwitch()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(i -> {
                    updateKtvHint(i.kg);
                }, e -> {
                    updateKtvHint(true);
                });
    }

    private void updateKtvHint(Boolean ktvSwitch) {
        // The flag is saved on every result, including the fallback true after a network error.
        PreferenceHelper.putBoolean(this, "pref_ktv_switch", ktvSwitch);
        if (ktvSwitch) {
            tvMusicHint.setText(R.string.music_hint1);
            showNewMusicTip();
        } else {
            tvMusicHint.setText(R.string.music_hint2);
        }
    }

    /**
     * With a light status bar the top_head spacer is given the screen width and the status-bar
     * height and shown; otherwise it is set to GONE.
     */
    private void adjustTopHead() {
        View topHead = findViewById(R.id.top_head);
        if (StatusBarUtils.isLightStatusBar(this)) {
            int width = ScreenUtils.getScreenWidth(this);
            int height = ScreenUtils.getStatusBarHeight(this);
            topHead.setLayoutParams(new ConstraintLayout.LayoutParams(width, height));
            topHead.setVisibility(View.VISIBLE);
        } else {
            topHead.setVisibility(View.GONE);
        }
    }

    private void showNewMusicTip() {
        // The tip shows while pref_show_tip is true, which is the default; dismissing the popup
        // writes false, so it is not shown again unless that preference is reset.
        if (PreferenceHelper.getBoolean(this, "pref_show_tip", true)) {
            // The popup is built on the first call and reused on later ones.
            if (tipPopup == null) {
                tipPopup = new BubblePopup(this, R.layout.pop_new_music_tip);
                tipPopup.setFocusable(false);
                tipPopup.setOutsideTouchable(true);
                tipPopup.setOnDismissListener(() -> {
                    PreferenceHelper.putBoolean(this, "pref_show_tip", false);
                });
            }
            // Posting defers the show to a later pass of the main looper, after onCreate has
            // returned, instead of anchoring during view setup.
            tvMusic.post(() -> {
                tipPopup.showAnchoredTo(findViewById(R.id.iv_music_import));
            });
        }

    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_bottom_no, R.anim.push_bottom_out);
    }

    @OnClick(R.id.close_iv)
    protected void clickClose() {
        finish();
    }

    @OnClick(R.id.import_music_cl)
    protected void clickImportMusic() {
        // When tryLogin returns true the import music screen opens at once; otherwise the same
        // action is handed to LoginHelper as a callback instead of running now.
        if (LoginHelper.getInstance().tryLogin(this, () -> {
            openImportMusic();
        })) {
            openImportMusic();
        }
    }

    @OnClick(R.id.import_video_cl)
    protected void clickImportVideo() {
        if (LoginHelper.getInstance().tryLogin(this, () -> {
            openImportVideo();
        })) {
            openImportVideo();
        }
    }

    @OnClick(R.id.start_record_tv)
    protected void clickStartRecord() {
        if (LoginHelper.getInstance().tryLogin(this, () -> {
            openRecord();
        })) {
            openRecord();
        }
    }

    private void openImportMusic() {
        ImportMusicActivity.launch(this);
    }

    private void openImportVideo() {
        ImportVideoActivity.start(this);
    }

    private void openRecord() {
        RecordActivity.show(this, null);
    }
}
