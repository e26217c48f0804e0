/*
 * Screen with two tabs, lyric search and user-written lyrics, laid out as a ViewPager whose titles
 * are drawn by a MagicIndicator. The OK button shows only on the edit tab; pressing it returns the
 * edit fragment's SongDetail to the caller through setResult, unless its words are empty. Callers
 * start it for a result with LYRICS_ACTIVITY_REQUEST_CODE, and toEditFragment can switch to the
 * edit tab with a chosen song.
 */
package com.kwai.sun.hisense.ui.editor.lyrics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.analytics.KanasReporter;

import app.util6.ClickThrottle;

import com.gyf.immersionbar.ImmersionBar;
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.kwai.sun.hisense.util.ToastUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.editor.FragmentPagerAdapter;
import com.kwai.sun.hisense.ui.message.model.SongDetail;
import com.kwai.sun.hisense.ui.view.pictureTag.MusicCategoryView;
import com.kwai.sun.hisense.ui.view.viewpager.MyScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class LyricsActivity extends BaseActivity {

  /**
   * Includes the identity hash so two live instances get different tags.
   */
  public final String TAG = "LyricsActivity@" + hashCode();

  public static final String KEY_SONG_AUTO = "key_song_auto";
  public static final String KEY_SONG_DETAIL = "key_song_detail";

  public static final int LYRICS_ACTIVITY_REQUEST_CODE = 0x1001;
  /**
   * Message code for the debounced update posted by updateProject.
   */
  public static final int MSG_ADJUST_VOLUME = 1;
  public static final int SEEK_MAX_VALUE = 10000;

  public MagicIndicator mMagicIndicator;
  public TextView mOkTv;
  public MyScrollViewPager mViewpager;
  public FragmentPagerAdapter mFragmentPagerAdapter;
  public List<String> mTitles;

  public static void startActivity(final Activity activity) {
    // A null activity launches nothing and returns quietly.
    if (null == activity) {
      return;
    }
    activity.startActivityForResult(
        new Intent(activity, LyricsActivity.class), LyricsActivity.LYRICS_ACTIVITY_REQUEST_CODE
    );
  }

  public static void startActivity(final Fragment fragment) {
    if (null == fragment) {
      return;
    }
    // Started from the fragment so the result goes to that fragment's onActivityResult.
    fragment.startActivityForResult(
        new Intent(fragment.getContext(), LyricsActivity.class), LyricsActivity.LYRICS_ACTIVITY_REQUEST_CODE
    );
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_lyrics);
    // Views are found before initViewPager, which uses them; addListener runs last, so selecting
    // page 0 during setup fires no listener or analytics event.
    initView();
    ImmersionBar
        .with(this)
        .statusBarColor(R.color.bg_main_edit_bg)
        .fitsSystemWindows(true)
        .autoDarkModeEnable(true)
        .init();
    initViewPager();
    addListener();
  }

  @Override
  public String getPageName() {
    return "PUBLISH_LYRIC_SERCH";
  }

  public final void initView() {
    mViewpager = findViewById(R.id.viewpager);
    mMagicIndicator = findViewById(R.id.magic_indicator);
    mOkTv = findViewById(R.id.ok_tv);
    findViewById(R.id.backBtn).setOnClickListener(v -> {
      // Clicks for which ClickThrottle reports a short interval are ignored.
      if (ClickThrottle.isShortInterval()) {
        return;
      }
      click(v);
    });
    mOkTv.setOnClickListener(v -> {
      if (ClickThrottle.isShortInterval()) {
        return;
      }
      click(v);
    });
  }

  public void click(View view) {
    final int id = view.getId();
    if (id == R.id.backBtn) {
      finish();
    } else if (id == R.id.ok_tv) {
      finishEditLyrics();
    }
  }

  public final void initViewPager() {
    mMagicIndicator.setBackgroundColor(Color.TRANSPARENT);
    CommonNavigator commonNavigator = new CommonNavigator(this);
    commonNavigator.setIndicatorOnTop(true);
    commonNavigator.setHorizontalFadingEdgeEnabled(true);

    mTitles = new ArrayList<>();
    mTitles.add(getResources().getString(R.string.search_lyric));
    mTitles.add(getResources().getString(R.string.user_defined_lyric));

    CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        // One title per mTitles entry; the index passed in picks the text and is also stored as
        // the view's tag.
        return mTitles.size();
      }

      @Override
      public IPagerTitleView getTitleView(Context context, final int index) {
        com.kwai.sun.hisense.ui.view.pictureTag.MusicCategoryView clipCategoryView = new MusicCategoryView(context);
        clipCategoryView.setText(mTitles.get(index));
        clipCategoryView.setTag(index);

        clipCategoryView.setOnClickListener(view -> selectItem(index, view));
        return clipCategoryView;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        // No indicator view is supplied, so only the title views are shown.
        return null;
      }

      private void selectItem(final int item, View view) {
        // Jumps without the smooth scroll animation; the page listener still updates the indicator
        // and the OK button.
        mViewpager.setCurrentItem(item, false);
      }
    };
    commonNavigator.setAdapter(commonNavigatorAdapter);
    mMagicIndicator.setNavigator(commonNavigator);

    // A second call reuses the existing adapter and only refreshes it, instead of building new
    // fragments.
    if (null == mFragmentPagerAdapter) {
      List<Fragment> fragments = new ArrayList<>();
      fragments.add(new LyricsSearchFragment());
      fragments.add(new LyricsEditFragment());
      mFragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), fragments);
      // A limit above the two pages keeps both fragments alive, so text typed on the edit tab
      // survives a switch to search.
      mViewpager.setOffscreenPageLimit(5);
      mViewpager.setAdapter(mFragmentPagerAdapter);
    } else {
      mFragmentPagerAdapter.notifyDataSetChanged();
    }
    mViewpager.setCurrentItem(0);
    // Synced by hand because the page listener is not attached yet when this runs.
    mMagicIndicator.onPageSelected(0);
    // Hidden because page 0 is the search tab.
    mOkTv.setVisibility(View.GONE);
  }

  public final void addListener() {
    mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(final int index, float positionOffset, int positionOffsetPixels) {
        mMagicIndicator.onPageScrolled(index, positionOffset, positionOffsetPixels);

      }

      @Override
      public void onPageSelected(final int index) {
        mMagicIndicator.onPageSelected(index);
        // OK is visible only on the edit tab at index 1.
        showOkTv(index == 1);
        Bundle bundle = new Bundle();
        // Any index other than 0 is reported as the customize tab.
        if (index == 0) {
          bundle.putString("tab_name", "search");
        } else {
          bundle.putString("tab_name", "customize");
        }
        KanasReporter.reportOperationTaskWithParams("SWITCH_TAB_BUTTON", bundle);
      }

      @Override
      public void onPageScrollStateChanged(final int state) {
        mMagicIndicator.onPageScrollStateChanged(state);
      }
    });
  }

  public void showOkTv(boolean isShow) {
    mOkTv.setVisibility(isShow ? View.VISIBLE : View.GONE);
  }

  public void toEditFragment(SongDetail songDetail) {
    // Switches to the edit tab; the song is handed over only if the adapter reports the edit
    // fragment as current.
    mViewpager.setCurrentItem(1);
    mMagicIndicator.onPageSelected(1);
    Fragment uploadFragment = mFragmentPagerAdapter.getCurrentFragment();
    if (uploadFragment instanceof LyricsEditFragment) {
      ((LyricsEditFragment) uploadFragment).setSongDetail(songDetail);
    }

  }

  @Override
  public void finish() {
    // The keyboard is hidden before every finish, including the back button and a successful OK.
    ToastUtils.hideSoftInput(this);
    super.finish();
  }

  public final void finishEditLyrics() {
    Fragment fragment = mFragmentPagerAdapter.getCurrentFragment();
    if (fragment instanceof LyricsEditFragment) {
      SongDetail songDetail = ((LyricsEditFragment) fragment).getSongDetail();
      // A null SongDetail does nothing; one with empty words shows a toast and keeps the screen
      // open; otherwise it is returned with KEY_SONG_AUTO set to false.
      if (songDetail != null &&
          (android.text.TextUtils.isEmpty(songDetail.mSongWords))) {
        UiStringUtils.postToastResId(R.string.alert_song_words);
      } else if (null != songDetail) {
        Intent intent = new Intent();
        intent.putExtra(KEY_SONG_DETAIL, songDetail);
        intent.putExtra(KEY_SONG_AUTO, false);
        setResult(RESULT_OK, intent);
        finish();
      }
    }
  }

  /**
   * Built with the no-argument constructor, so it uses the looper of the thread that constructs
   * the activity.
   */
  public Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      if (msg.what == MSG_ADJUST_VOLUME) {
        realUpdateProject();
      }
    }
  };

  public void updateProject() {
    // Each call cancels the pending message and sets a new 200 ms delay, so calls at 0, 100 and
    // 150 ms give one realUpdateProject at about 350 ms.
    mHandler.removeMessages(MSG_ADJUST_VOLUME);
    mHandler.sendEmptyMessageDelayed(MSG_ADJUST_VOLUME, 200L);
  }

  public final void realUpdateProject() {
  }

  @Override
  public void onDestroy() {
    // Hidden again here for exits that skip finish, such as the system destroying the activity.
    ToastUtils.hideSoftInput(this);
    super.onDestroy();
  }
}
