/*
 * Shows a horizontally paged list of songs to pick from, fetched page by page with a cursor, with
 * playback of each song's original vocal and a main color that follows the pages. onCreateView
 * builds the two view models. onViewCreated wires the views and callbacks and starts the first
 * load. loadMusicList feeds handleResponse, which fills the adapter, stores the next cursor and
 * clears the loading flag. When testType is 1, selecting a page plays that song directly;
 * otherwise paging only stops playback. The start button checks the record-audio permission before
 * moving on to step 1.
 */
package com.zalmevik.features.common.activities.module.sing.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import kotlin.Unit;

import app.analytics.KanasReporter;
import app.fragments.PermissionRequester;
import app.network.ServiceProvider;
import xy.NetworkUtil;
import app.util6.AppContextHolder;
import display.ScreenUtils;
import ui.quicksing.QuickMusicAdapter;

import com.gyf.immersionbar.ImmersionBar;
import com.zalmevik.features.common.activities.module.sing.model.QuickMusicItem;
import com.zalmevik.features.common.activities.module.sing.model.QuickMusicListResponse;
import com.zalmevik.features.common.activities.module.sing.ui.view.HorizontalLoadMoreViewPager2;
import com.zalmevik.features.common.activities.module.sing.viewmodel.AudioPlayerViewModel2;
import com.zalmevik.features.common.activities.module.sing.viewmodel.QuickMusicViewModel;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.ui.ui.view.NetStateView;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.Pair;

public class QuickMusicListFragment extends QuickProduceBaseFragment {

  public static final String KEY_RESPONSE = "response";
  public static final String KEY_CURRENT_INDEX = "current_index";

  /**
   * Wraps a ViewPager2. Pull-to-load-more calls loadMore, and finishLoadMore and setHasMore are
   * called after each response.
   */
  public HorizontalLoadMoreViewPager2 viewPager;
  public QuickMusicAdapter adapter;
  public NetStateView netStateView;
  public View btnNext;
  public TextView titleText;
  public TextView titleHintText;
  public TextView bottomHintText;
  public ImageView bottomHintImage;

  /**
   * Blocks overlapping requests. handleResponse and onLoadError reset it; a request that has not
   * finished keeps later loads from running.
   */
  public boolean loading;
  /**
   * An empty cursor asks for the first page and makes the response replace the list rather than
   * extend it.
   */
  public String nextCursor = "";

  public AudioPlayerViewModel2 singViewModel;
  public QuickMusicViewModel viewModel;
  /**
   * Used without a null check in page callbacks, so it must be set before pages are shown or
   * scrolled.
   */
  public IMainColorListener mainColorListener;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
                           @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    // When PatchProxy returns anything other than the PatchProxyResult.class marker, that value is
    // returned in place of the method's own result; the same check heads the other methods.
    Object result = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this,
      QuickMusicListFragment.class, "1");
    if (result != PatchProxyResult.class) {
      return (View) result;
    }
    // The player model is scoped to this fragment, but the song view model is scoped to the
    // activity, so it is shared with other fragments of the same activity and reads the launch
    // intent each time the view is created.
    singViewModel = new ViewModelProvider(this).get(AudioPlayerViewModel2.class);
    viewModel = new ViewModelProvider(requireActivity()).get(QuickMusicViewModel.class);
    viewModel.initFromIntent(requireActivity().getIntent());
    View parent = inflater.inflate(R.layout.acti_fragment_quick_produce_list, container, false);
    return parent;
  }

  @Override
  public void onPause() {
    if (PatchProxy.applyVoid(null, this, QuickMusicListFragment.class, "10")) {
      return;
    }
    super.onPause();
    // Playback is stopped whenever the fragment leaves the foreground.
    singViewModel.stopOrPause(false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, QuickMusicListFragment.class, "2")) {
      return;
    }
    super.onViewCreated(view, savedInstanceState);
    View btnBack = view.findViewById(R.id.iv_back);
    ImmersionBar.with(this)
            .titleBarMarginTop(btnBack)
            .init();
    btnBack.setOnClickListener(this::onBackClick);
    bottomHintImage = view.findViewById(R.id.image_bottom_hint);
    btnNext = view.findViewById(R.id.btn_next);
    btnNext.setOnClickListener(this::onNextClick);
    btnNext.setVisibility(View.INVISIBLE);
    netStateView = view.findViewById(R.id.view_net_state);
    netStateView.setErrorMsg("歌曲加载失败");
    netStateView.setErrorMsgTextColor(Color.WHITE);
    netStateView.setRetryListener(this::onRetryClick);
    viewPager = view.findViewById(R.id.viewpager);
    // Height comes from the base class so that each page, narrowed by the same padding set below,
    // keeps a 3:4 shape.
    viewPager.getLayoutParams().height = getViewPagerHeight();
    viewPager.requestLayout();
    viewPager.getViewPager().setOffscreenPageLimit(3);
    viewPager.getViewPager().setPageTransformer(new MarginPageTransformer(ScreenUtils.dpToPx(12f)));
    // With clipping off and horizontal padding, the side pages peek in at the edges; three
    // offscreen pages stay bound.
    viewPager.getViewPager().setClipToPadding(false);
    viewPager.getViewPager().setPadding(getHorizontalPadding(), 0, getHorizontalPadding(), 0);
    viewPager.setAdapter(adapter = new QuickMusicAdapter());
    adapter.setColorListener(this::onPageColorChanged);
    adapter.setActionListener(new QuickMusicAdapter.PlayActionListener() {
      @Override
      public void onClearRequested() {
        singViewModel.stopOrPause(false);
      }

      @Override
      public void onItemClick(QuickMusicItem item) {
        playItem(item);
      }
    });

    viewPager.setOnPullLoadMoreListener(this::loadMore);
    viewPager.getViewPager().registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
      // Starts at -1, so the first selection is always treated as a change and triggers stop or
      // play.
      public int lastSelectedPosition = -1;

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // positionOffset runs from 0 to 1 while moving toward the next page, so the color slides
        // from this page's color to the next one's and the listener gets it without animation.
        int color = blendColor(positionOffset, adapter.getItemColor(position), adapter.getItemColor(position + 1));
        mainColorListener.onMainColorChanged(color, false);
      }

      @Override
      public void onPageSelected(int position) {
        super.onPageSelected(position);
        // On settle the exact page color is sent with animation.
        int color = adapter.getItemColor(position);
        mainColorListener.onMainColorChanged(color, true);
        if (viewModel.getTestType() == 1) {
          // 声评选歌：切换到的歌曲直接播放
          if (lastSelectedPosition != position) {
            lastSelectedPosition = position;
            singViewModel.stopOrPause(false);
            playItem((QuickMusicItem) adapter.getItems().get(position));
          }
        } else {
          if (lastSelectedPosition != position) {
            lastSelectedPosition = position;
            singViewModel.stopOrPause(false);
          }
        }
      }
    });

    titleText = view.findViewById(R.id.text_title);
    titleHintText = view.findViewById(R.id.text_title_hint);
    bottomHintText = view.findViewById(R.id.text_bottom_hint);
    //声评加载配置
    if (viewModel.getTestType() == 1) {
      bottomHintImage.setVisibility(View.VISIBLE);
      bottomHintText.setVisibility(View.GONE);
    }
    viewModel.getVoicePageConfig().observe(getViewLifecycleOwner(), this::bindVoicePageConfig);
    // pair.getFirst() carries the play state. 1 marks the matching items as playing, 2 is ignored
    // and any other value marks them as stopped.
    singViewModel.getPlayState().observe(getViewLifecycleOwner(), new Observer<Pair<Integer, Long>>() {
      @Override
      public void onChanged(Pair<Integer, Long> pair) {
        // getDuration returns the player's position field, which playAudio sets to the musicId.
        long musicId = singViewModel.getDuration();
        if (pair.getFirst() == 1) {// play
          updatePlayState(musicId, true);
        } else if (pair.getFirst() == 2) {// state 2 leaves the items unchanged

        } else {// stop
          updatePlayState(musicId, false);
        }
      }

      // Every item with that musicId is updated, not just the first, and the string payload lets
      // the adapter do a partial rebind.
      public final void updatePlayState(long musicId, boolean isPlay) {
        for (int i = 0; i < adapter.getItems().size(); i++) {
          QuickMusicItem item = (QuickMusicItem) adapter.getItems().get(i);
          if (item.musicId == musicId) {
            adapter.notifyItemChanged(i, isPlay ? "PLAY" : "STOP");
          }
        }
      }
    });
    // 加载歌曲
    loading = false;
    // The flag is cleared first: a request still pending when an earlier view was destroyed is cut
    // off by its DESTROY_VIEW binding and never resets it, so a recreated view would otherwise
    // never load.
    loadMusicList("");
  }

  public final void onStartSingingClick() {
    if (PatchProxy.applyVoid(null, this, QuickMusicListFragment.class, "7")) {
      return;
    }
    KanasReporter.reportOperationTask("START_SINGING_CLICK");
    // With permission already granted, the fragment moves straight to step 1. Otherwise a dialog
    // asks for RECORD_AUDIO, and onPermissionResult takes over.
    if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
      PermissionRequester.INSTANCE.showFragmentPermissionDialog(new String[]{Manifest.permission.RECORD_AUDIO}, this, this::onPermissionResult);
    } else {
      onRecordPermitted();
    }
  }

  /**
   * Returns Unit because the permission callback is typed as a Kotlin function. On grant, step 1
   * is posted on the view pager to run after 500 ms; on refusal, only a toast appears.
   */
  private Unit onPermissionResult(Boolean allPermit) {
    if (allPermit) {
      viewPager.postDelayed(this::onRecordPermitted, 500);
    } else {
      ToastUtil.showToast("授予权限才能唱歌哦");
    }
    return Unit.INSTANCE;
  }

  private void onRecordPermitted() {
    goToStep(1);
  }

  private void onBackClick(View v) {
    requireActivity().finish();
  }

  private void onNextClick(View v) {
    onStartSingingClick();
  }

  /**
   * Retry always reloads from the first page, replacing whatever the adapter holds.
   */
  private void onRetryClick(View v) {
    loadMusicList("");
  }

  private void onPageColorChanged(int color, int position) {

    // Adapter color reports for pages other than the current one are dropped, so only the visible
    // page sets the main color.
    if (position == viewPager.getViewPager().getCurrentItem()) {
      mainColorListener.onMainColorChanged(color, true);
    }
  }

  private void loadMore() {
    loadMusicList(nextCursor);
  }

  @SuppressLint("CheckResult")
  public final void loadMusicList(String cursor) {
    if (PatchProxy.applyVoidOneRefs(cursor, this, QuickMusicListFragment.class, "8")) {
      return;
    }
    if (loading) {
      return;
    }
    loading = true;
    //声评选歌
    Observable<QuickMusicListResponse> observable = null;
    // The testType picks the endpoint; both take the same channel id and cursor.
    if (viewModel.getTestType() == 1) {
      observable = ServiceProvider.INSTANCE.getService().getRecommendedMusics(viewModel.getChannelId(), cursor);
    } else {
      observable = ServiceProvider.INSTANCE.getService().getEvalRecommendedMusics(viewModel.getChannelId(), cursor);
    }
    // The request runs on the io scheduler and is delivered on the main thread. It is dropped when
    // the view is destroyed, so callbacks never touch views of a dead view hierarchy.
    observable.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(e -> onLoadSuccess(cursor, e), e -> onLoadError(e));
  }

  private void onLoadSuccess(String cursor, QuickMusicListResponse resp) throws Exception {
    // The cursor that was sent decides whether the result resets the list: "" or null means first
    // page.
    boolean isReset = TextUtils.isEmpty(cursor);
    handleResponse(resp, isReset);
  }

  private void onLoadError(Throwable throwable) throws Exception {
    loading = false;
    // The error view is shown only when nothing is listed yet; a failed load-more keeps the
    // current pages.
    if (adapter.getItemCount() == 0) {
      netStateView.setVisibility(View.VISIBLE);
    }
    viewPager.finishLoadMore();
  }

  /**
   * 处理歌曲列表的网络返回
   */
  public final void handleResponse(QuickMusicListResponse resp, boolean reset) {
    if (PatchProxy.isSupport(QuickMusicListFragment.class)
        && PatchProxy.applyVoidTwoRefs(resp, reset, this, QuickMusicListFragment.class, "9")) {
      return;
    }
    // The cursor is stored before the empty check, so even an empty page moves the cursor forward.
    nextCursor = resp.getNextCursor();
    if (!resp.getTemplates().isEmpty()) {
      if (reset) { //首页数据，重置之前的列表
        if (resp.voicePageConfig != null) {
          viewModel.updateVoicePageConfig(resp.voicePageConfig);
        } else {
          // In debuggable builds, a first page without a server config still gets a fixed config,
          // with record limits of 10000 and 25000.
          if (AppContextHolder.isDebuggable()) {
            QuickMusicListResponse.VoicePageConfig voicePageConfig = new QuickMusicListResponse.VoicePageConfig();
            voicePageConfig.title = "1";
            voicePageConfig.subTile = "2";
            voicePageConfig.bottomText = "3";
            voicePageConfig.submitButton = "4";
            voicePageConfig.minRecordTime = 10000;
            voicePageConfig.maxRecordTime = 25000;
            viewModel.updateVoicePageConfig(voicePageConfig);
          }
        }
        adapter.setData(resp.getTemplates());
        // The start button only appears once a first page with songs has arrived.
        btnNext.setVisibility(View.VISIBLE);
      } else {
        adapter.addItems(resp.getTemplates());
      }
    } else {
      // An empty first page shows the error view only if the adapter is also empty, so an empty
      // refresh keeps a list that is already there.
      if (reset && adapter.getItemCount() == 0) {
        netStateView.setVisibility(View.VISIBLE);
      }
    }
    viewPager.finishLoadMore();
    viewPager.setHasMore(resp.isHasMore());
    loading = false;
  }

  @NonNull
  @Override
  public String getPageName() {
    Object result = PatchProxy.apply(null, this, QuickMusicListFragment.class, "11");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    //声评页面事件上报
    return viewModel.getTestType() == 1 ? "PAGE_CHOOSE_SONG" : "TEST_ACTIVITY_PREPARE";
  }

  @Nullable
  @Override
  public Bundle getPageParam() {
    Object result = PatchProxy.apply(null, this, QuickMusicListFragment.class, "12");
    if (result != PatchProxyResult.class) {
      return (Bundle) result;
    }
    Bundle bundle = new Bundle();
    bundle.putString("activity_id", viewModel.getChannelId());
    return bundle;
  }

  public interface IMainColorListener {
    void onMainColorChanged(int color, boolean withAnim);
  }

  public void setMainColorListener(IMainColorListener mainColorListener) {
    this.mainColorListener = mainColorListener;
  }

  public static int blendColor(float ratio, int startColor, int endColor) {
    if (PatchProxy.isSupport(QuickMusicListFragment.class)) {
      Object result = PatchProxy.applyThreeRefs(ratio, startColor, endColor, null,
        QuickMusicListFragment.class, "4");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
    }

    /* start color */
    float a1 = ((startColor >> 24) & 0xFF) / 255.0f;
    float r1 = ((startColor >> 16) & 0xFF) / 255.0f;
    float g1 = ((startColor >> 8) & 0xFF) / 255.0f;
    float b1 = ((startColor >> 0) & 0xFF) / 255.0f;

    float ra1 = (float) Math.pow(r1, 2.2);
    float ga1 = (float) Math.pow(g1, 2.2);
    float ba1 = (float) Math.pow(b1, 2.2);

    /* end color */
    float a2 = ((endColor >> 24) & 0xFF) / 255.0f;
    float r2 = ((endColor >> 16) & 0xFF) / 255.0f;
    float g2 = ((endColor >> 8) & 0xFF) / 255.0f;
    float b2 = ((endColor >> 0) & 0xFF) / 255.0f;
    float ra2 = (float) Math.pow(r2, 2.2);
    float ga2 = (float) Math.pow(g2, 2.2);
    float ba2 = (float) Math.pow(b2, 2.2);

    /* blend */
    float a = a1 + (a2 - a1) * ratio;
    float r = (float) Math.pow(ra1 + (ra2 - ra1) * ratio, 1.0 / 2.2);
    float g = (float) Math.pow(ga1 + (ga2 - ga1) * ratio, 1.0 / 2.2);
    float b = (float) Math.pow(ba1 + (ba2 - ba1) * ratio, 1.0 / 2.2);

    // Rounding to 0..255 and shifting repacks the channels into ARGB. An alpha of 255 sets the
    // sign bit, which is normal for Android color ints.
    return (Math.round(a * 255) << 24) | (Math.round(r * 255) << 16) | (Math.round(g * 255) << 8)
      | Math.round(b * 255);
  }

  @Override
  public boolean isPageShowOnCreated() {
    return false;
  }

  public QuickMusicItem getCurrentItem2() {
    Object result = PatchProxy.apply(null, this, QuickMusicListFragment.class, "5");
    if (result != PatchProxyResult.class) {
      return (QuickMusicItem) result;
    }
    // Returns null when the pager's position is outside the adapter, for example before any data
    // has loaded.
    int position = viewPager.getViewPager().getCurrentItem();
    if (position >= 0 && position < adapter.getItemCount()) {
      return (QuickMusicItem) adapter.getItems().get(position);
    }
    return null;
  }

  public Drawable getCurrentDrawable() {
    Object result = PatchProxy.apply(null, this, QuickMusicListFragment.class, "6");
    if (result != PatchProxyResult.class) {
      return (Drawable) result;
    }
    int position = viewPager.getViewPager().getCurrentItem();
    if (position >= 0 && position < adapter.getItemCount()) {
      // The holder is null when the current page has not been laid out yet, and then no drawable
      // is returned.
      QuickMusicAdapter.QuickMusicViewHolder holder = (QuickMusicAdapter.QuickMusicViewHolder) viewPager.getRecyclerView()
        .findViewHolderForLayoutPosition(position);
      if (holder != null) {
        return holder.coverView.getDrawable();
      }
    }
    return null;
  }

  public void playItem(QuickMusicItem item) {
    if (PatchProxy.applyVoidOneRefs(item, this, QuickMusicListFragment.class, "3")) {
      return;
    }
    if (item == null) {
      return;
    }
    // Tapping the song that is already playing stops it instead of restarting it.
    boolean playingSameItem = singViewModel.isPlayingAudio(item.musicId);
    if (playingSameItem) {
      singViewModel.stopOrPause(false);
      return;
    }
    KanasReporter.reportOperationTask("PLAY_GUIDE");
    String url = item.originalSingUrl;
    // An item without a URL is silently ignored. With no network, a toast is shown and nothing
    // plays.
    if (url != null && !TextUtils.isEmpty(url)) {
      boolean isAvailable = NetworkUtil.isNetworkAvailable(null);
      if (!isAvailable) {
        ToastUtil.showToast("无网络连接，请检查你的网络设置");
        return;
      }
      // The item's begin and end are handed to the player before playAudio, so the clip range is
      // set when playback starts.
      singViewModel.restorePendingState(item.begin, item.end);
      singViewModel.playAudio(url, item.musicId);

    }
  }

  /**
   * 声评设置配置
   */
  private void bindVoicePageConfig(QuickMusicListResponse.VoicePageConfig config) {
    // A null config leaves the title and hint texts as they are.
    if (config != null) {
      titleText.setText(config.title);
      titleHintText.setText(config.subTile);
      bottomHintText.setText(config.bottomText);
    }
  }
}
