/*
 * Screen for picking music to import, with a view pager of a network-music tab and a local-music
 * tab, the network tab shown only when the ktv preference is on. onCreate binds views, registers
 * on EventBus, sizes the status-bar header, reads whether it was opened from recording, then
 * builds the tabs. A picked song arrives as a MusicItemWrapper event. If the screen was opened
 * from recording, the music goes back to the caller under musicInfo; otherwise recording starts
 * with it. The add button opens ImportOtherMusicActivity, and a song returned from it is forwarded
 * the same way.
 */
package com.kwai.sun.hisense.ui.imp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.base.activity.BaseFragmentActivity;
import com.kwai.sun.hisense.ui.detail.event.VisibilityEvent;
import com.kwai.sun.hisense.ui.imp.holder.MusicItemWrapper;
import com.kwai.sun.hisense.ui.imp.view.BubblePopup;
import com.kwai.sun.hisense.ui.main.MainPagerAdapter;
import com.kwai.sun.hisense.ui.record.RecordActivity;
import com.kwai.sun.hisense.ui.view.viewpager.MyScrollViewPager;
import app.process2.PreferenceHelper;

import com.kwai.sun.hisense.util.util.ScreenUtils;
import com.kwai.sun.hisense.util.util.WindowUtils;
import com.kwai.module.component.common.utils.GlobalData;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImportMusicActivity extends BaseFragmentActivity {

    @BindView(R.id.magic_indicator)
    protected MagicIndicator mMagicIndicator;
    @BindView(R.id.viewpager)
    protected MyScrollViewPager mViewpager;
    @BindView(R.id.add_iv)
    ImageView mAddIv;
    @BindView(R.id.iv_arrow)
    ImageView mArrowIv;

    /**
     * Created lazily by showImportTip; any dismissal marks the tip as seen and hides the arrow.
     */
    private BubblePopup bubbleTip;
    /**
     * True only when started through launchForResult; it decides whether a pick is returned to the
     * caller or opens recording.
     */
    private boolean fromRecord = false;

    private MainPagerAdapter pagerAdapter;
    /**
     * Titles in tab order, which must match the fragment order built in setupTabs, with network
     * music first when it is enabled.
     */
    List<String> tabTitles;

    @OnClick({R.id.backBtn, R.id.tvBack, R.id.add_iv})
    protected void click(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
            case R.id.tvBack:
                finish();
                break;
            case R.id.add_iv:
                // Leaving through the add button dismisses the tip, which also stores that it has
                // been seen.
                if (null != bubbleTip && bubbleTip.isShowing()) {
                    bubbleTip.dismiss();
                }

                // Request code 1 is the one onActivityResult forwards back to this screen's own
                // caller.
                if (fromRecord) {
                    ImportOtherMusicActivity.launchForResult(ImportMusicActivity.this, 1);
                } else {
                    ImportOtherMusicActivity.launch(ImportMusicActivity.this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_music);
        ButterKnife.bind(this);
        WindowUtils.setStatusBar(this, getResources().getColor(R.color.purple), true);
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new VisibilityEvent(false));
        setupTopHead();
        readIntentExtras();
        setupTabs();
    }

    private void showImportTip() {
        // The preference defaults to true, so the tip shows until its first dismissal writes
        // false.
        if (!PreferenceHelper.getBoolean(this, "pref_show_import_tip", true)) {
            return;
        }

        if (null == bubbleTip) {
            bubbleTip = new BubblePopup(this, R.layout.pop_bubble_tip);
            bubbleTip.setFocusable(false);
            bubbleTip.setOutsideTouchable(false);
            bubbleTip.setOnDismissListener(() -> {
                PreferenceHelper.putBoolean(this, "pref_show_import_tip", false);
                mArrowIv.setVisibility(View.INVISIBLE);
            });
        }

        // Deferred with post so the popup is anchored only once the arrow view is attached and
        // laid out.
        mArrowIv.post(() -> {
            bubbleTip.showAnchoredTo(mArrowIv);
            mArrowIv.setVisibility(View.VISIBLE);
        });
    }

    /**
     * onImportEvent acts only while this is true, so events that arrive while another screen is on
     * top, such as ImportOtherMusicActivity, are ignored here.
     */
    private boolean resumed = false;

    @Override
    protected void onDestroy() {
        // A showing popup is dismissed so it does not outlive the activity; this fires the dismiss
        // listener, which also marks the tip as seen.
        if (null != bubbleTip && bubbleTip.isShowing()) {
            bubbleTip.dismiss();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    public static void launch(Context context){
        Intent intent = new Intent(context, ImportMusicActivity.class);
        context.startActivity(intent);
    }

    /**
     * The isFromRecord extra set here is what readIntentExtras turns into fromRecord.
     */
    public static void launchForResult(Activity activity, int requestCode){
        Intent intent = new Intent(activity, ImportMusicActivity.class);
        intent.putExtra("isFromRecord", true);
        activity.startActivityForResult(intent, requestCode);
    }

    private void setupTabs() {
        mMagicIndicator.setBackgroundColor(Color.TRANSPARENT);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.b(true);
        commonNavigator.setHorizontalFadingEdgeEnabled(true);
        // With ktv on, titles and fragments are both [net, local]; with it off, both are [local],
        // so page 0 is local music and the add button is hidden.
        boolean isKtvOn = PreferenceHelper.getBoolean(this, "pref_ktv_switch", true);
        tabTitles = new ArrayList<>();

        if (isKtvOn) {
            tabTitles.add(getResources().getString(R.string.net_music));
        }
        tabTitles.add(getResources().getString(R.string.local_music));
        ImportTabAdapter adapter = new ImportTabAdapter(tabTitles, mViewpager);
        commonNavigator.setAdapter(adapter);
        mMagicIndicator.setNavigator(commonNavigator);

        // pagerAdapter is null on the first call, so the fragment list is built only then, in the
        // same order as tabTitles.
        if (null != pagerAdapter) {
            pagerAdapter.notifyDataSetChanged();
        } else {
            List<Fragment> list = new ArrayList<>();
            if (isKtvOn) {
                list.add(new ImportNetMusicFragment());
            }
            list.add(new ImportLocalMusicFragment());
            pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), list);
            // At most two pages exist, so a limit of 2 keeps every page alive while swiping.
            mViewpager.setOffscreenPageLimit(2);
            mViewpager.setAdapter(pagerAdapter);
        }

        mViewpager.setCurrentItem(0);
        mMagicIndicator.onPageSelected(0);
        mViewpager.addOnPageChangeListener(new ImportMusicPageListener(this));

        if (isKtvOn) {
            mAddIv.setVisibility(View.VISIBLE);
            showImportTip();
        } else {
            mAddIv.setVisibility(View.GONE);
        }
    }

    private void setupTopHead() {
        View headerView = findViewById(R.id.top_head);
        if (WindowUtils.isImmersive(this)) {
            headerView.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(this),
                    GlobalData.getStatusBarHeight(this)));
            headerView.setVisibility(View.VISIBLE);
        } else {
            headerView.setVisibility(View.GONE);
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (null != intent) {
            // A missing extra leaves fromRecord false, so music picked here goes to recording.
            fromRecord = intent.getBooleanExtra("isFromRecord", false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // A result from ImportOtherMusicActivity ends this screen with the same musicInfo
            // extra, so the caller gets the song directly.
            case 1:
                // A cancelled or empty result leaves this screen open; otherwise the picked music is
                // passed on to the caller.
                if (RESULT_OK == resultCode && null != data) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("musicInfo", data.getSerializableExtra("musicInfo"));

                    setResult(RESULT_OK, resultIntent);
                    finish();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImportEvent(MusicItemWrapper wrapper) {
        // A null wrapper or a paused screen drops the event.
        if (resumed && null != wrapper) {
            if (fromRecord) {
                Intent intent = new Intent();
                // The whole music object goes back under musicInfo, as onActivityResult forwards it.
                intent.putExtra("musicInfo", wrapper.music);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                RecordActivity.show(this, wrapper.music);
            }
        }
    }
}
