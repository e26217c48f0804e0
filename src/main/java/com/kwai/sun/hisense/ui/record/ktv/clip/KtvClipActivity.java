/*
 * Lets the user pick a section of a song's lyrics and returns the chosen start and length to the
 * calling activity. show starts the activity for a result with the music info in the intent.
 * onCreate reads and parses the lyric file and closes at once if the info or the lyric lines are
 * missing. After the layout is bound, the lyric clip view gets the lyrics and their duration. done
 * checks the clip against a minimum length before sending RESULT_OK with the two extras, while
 * abort or an empty clip sends RESULT_CANCELED. Every close, including the early one, goes through
 * the overridden finish and its exit animation.
 */
package com.kwai.sun.hisense.ui.record.ktv.clip;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.base.activity.BaseActivity;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.zalmevik.component.ui.record.ktv.clip.LyricClipView;
import com.kwai.sun.hisense.ui.record.ktv.KtvUtils;
import com.kwai.video.clipkit.utils.TrcxParser;
import com.kwai.sun.hisense.ui.record.model.Lyrics;
import com.kwai.sun.hisense.util.ToastUtils;
import com.kwai.sun.hisense.util.util.CollectionUtils;
import com.kwai.sun.hisense.util.util.DisplayUtils;
import com.kwai.sun.hisense.util.util.NotchUtils;
import com.kwai.sun.hisense.util.util.WindowUtils;
import app.task3.StringFormats;

public class KtvClipActivity extends BaseActivity {
    public static final String EXTRA_MUSIC_CLIPPED_FILEPATH = "musicClippedPath";
    public static final String EXTRA_MUSIC_CLIPPED_LENGTH = "musicClippedLength";
    public static final String EXTRA_MUSIC_CLIPPED_START = "musicClippedStart";
    public static final String EXTRA_MUSIC_ORIGIN_FILEPATH = "musicOriginFile";
    public static final String EXTRA_MUSIC_ORIGIN_LENGTH = "musicOriginLength";
    public static final String INTENT_KTV_MUSIC = "ktv_music";
    public static final String INTENT_MIN_DURATION = "minDuration";
    /**
     * Request code that callers match in onActivityResult.
     */
    public static final int REQ_CLIP_MUSIC = 8320;

    @BindView(R.id.ktv_clip_title)
    TextView mTitle;

    @BindView(R.id.ktv_lyric_clip_view)
    LyricClipView mLyricClipView;

    private String tag = "KtvClipActivity";

    private MusicInfo musicInfo;

    private Lyrics lyrics;

    /**
     * Minimum clip length in milliseconds, checked in done.
     */
    private long minDuration = 10000;

    public static void show(Activity context, MusicInfo info) {
        Intent intent = new Intent(context, KtvClipActivity.class);
        intent.putExtra(INTENT_KTV_MUSIC, info);
        context.startActivityForResult(intent, REQ_CLIP_MUSIC);
    }

    @Override
    public String getPageName() {
        return "PUBLISH_FREE_PART";
    }

    public String getUrl() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(com.kwai.sun.hisense.R.anim.slide_in_from_bottom, 0);

        // Window features must be requested before any content is added, so this stays ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        super.onCreate(savedInstanceState);
        musicInfo = (MusicInfo) getIntent().getSerializableExtra(INTENT_KTV_MUSIC);

        if (musicInfo != null) {
            // The lyrics come from the text of the file at the music's lyric path.
            lyrics = TrcxParser.parse(KtvUtils.read2String(musicInfo.getLyricPath()));
        }

        // Returns before setContentView, so the view binding and initViews never run when data is
        // missing.
        if (musicInfo == null || lyrics == null || CollectionUtils.isEmpty(lyrics.mLines)) {
            finish();
            return;
        }

        setContentView(R.layout.ktv_record_free_clip_selection_panel);
        ButterKnife.bind(this);
        setupStatusBarPlaceholder();
        initViews();
    }

    private void adjustTitleBarForNotch() {
        if (NotchUtils.hasNotch(this)) {
            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) findView(R.id.title_bar).getLayoutParams();
            // Adds the status bar height to whatever top margin the layout gave. This runs once,
            // from initViews.
            mp.topMargin += GlobalData.getStatusBarHeight(this);
            findView(R.id.title_bar).setLayoutParams(mp);
        }
    }

    private void setupStatusBarPlaceholder() {
        View topHead = findViewById(R.id.top_head);

        if (WindowUtils.isImmersive(this)) {
            int statusBarHeight = GlobalData.getStatusBarHeight(this);
            // The placeholder takes the full screen width and the status bar height only when the
            // window is immersive.
            topHead.setLayoutParams(new RelativeLayout.LayoutParams(
                    DisplayUtils.getScreenWidth(this), statusBarHeight));
            topHead.setVisibility(View.VISIBLE);
        } else {
            topHead.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        adjustTitleBarForNotch();

        mTitle.setText(musicInfo.getName());

        mLyricClipView.bindLyrics(musicInfo, lyrics, lyrics.mDuration);
    }

    @OnClick(R.id.ktv_clip_abort)
    public void abort() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @OnClick(R.id.ktv_clip_done)
    public void done() {
        final Pair<Long, Long> clipResult = mLyricClipView.getClipResult();
        // A missing clip selection is treated as a cancel.
        if (clipResult == null) {
            abort();
            return;
        }

        // clipResult.second is the clip length in ms and first is its start, as the extras below
        // show. For example, a length of 8000 against the default 10000 shows the tip and keeps
        // the screen open.
        if (minDuration > 0 && clipResult.second < minDuration) {
            ToastUtils.show((CharSequence) getMinDurationTip(minDuration));
            return;
        }

        Intent retData = new Intent();
        retData.putExtra(EXTRA_MUSIC_CLIPPED_START, clipResult.first);
        retData.putExtra(EXTRA_MUSIC_CLIPPED_LENGTH, clipResult.second);
        setResult(RESULT_OK, retData);
        finish();
    }

    public static String getMinDurationTip(long minDurationMs) {
        if (minDurationMs > 0) {
            // "0.#" keeps at most one decimal: 10000 ms gives "10", 12500 gives "12.5" and 12340
            // gives "12.3".
            String minDurationSeconds = StringFormats.createDecimalFormat("0.#").format(minDurationMs / (float) 1000);
            return GlobalData.app().getString(R.string.ktv_min_duration_for_game, minDurationSeconds);
        }
        // A non-positive minimum falls back to a general message string.
        return GlobalData.app().getString(R.string.ktv_record_more);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so this exit animation replaces the default one.
        overridePendingTransition(com.kwai.sun.hisense.R.anim.scale_up, R.anim.slide_out_to_bottom);
    }
}
