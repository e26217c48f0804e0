/*
 * Search screen. A text box switches between a history and hot-query panel and four result tabs,
 * each a SearchResultFragment in a view pager. onCreate binds views and registers on EventBus,
 * then wires the search box, builds the tabs and pager, and requests hot queries. A query from the
 * keyboard or the panel is logged, added to recent searches and handed to every fragment through
 * setKeyword. That path needs pagerAdapter to exist already. ClickTitleEvent switches tabs.
 * onDestroy drops the pending request and unregisters from EventBus.
 */
package com.kwai.sun.hisense.ui.feed.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.gyf.immersionbar.ImmersionBar;
import com.zalmevik.base.tracker.page.EventTracker;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.base.activity.BaseFragmentActivity;
import com.kwai.sun.hisense.ui.imp.model.HotQueryResp;
import com.kwai.sun.hisense.ui.imp.view.SearchHistoryView;
import com.kwai.sun.hisense.ui.main.MainPagerAdapter;
import com.kwai.sun.hisense.ui.main.audio.AudioBottomControlsManager;
import com.kwai.sun.hisense.ui.message.view.MessageCategoryView;
import com.kwai.sun.hisense.ui.view.viewpager.MyScrollViewPager;
import com.kwai.sun.hisense.util.GeneralUtil;
import com.kwai.sun.hisense.util.log.analytics.EventLogger;
import com.kwai.sun.hisense.util.okhttp.ApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseFragmentActivity implements
    AudioBottomControlsManager.BottomControlsHost {

  @BindView(R.id.et_search)
  EditText searchEt;
  @BindView(R.id.tv_cancel)
  TextView cancelTv;
  @BindView(R.id.iv_clear)
  ImageView clearIv;
  @BindView(R.id.view_search)
  SearchHistoryView searchView;
  @BindView(R.id.magic_indicator)
  MagicIndicator magicIndicator;
  @BindView(R.id.viewpager)
  MyScrollViewPager viewpager;
  /**
   * Holds the hot-query subscription so onDestroy can cancel it before its callbacks reach views.
   */
  private CompositeDisposable disposables = new CompositeDisposable();

  private MainPagerAdapter pagerAdapter;
  private List<String> tabTitles;
  private CommonNavigatorAdapter navigatorAdapter;
  /**
   * Last submitted query; trimmed when it comes from the keyboard, taken as-is when it comes from
   * the panel.
   */
  private String keyword = "";

  public static void start(Context context) {
    Intent intent = new Intent(context, SearchActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search);
    // Binding must precede the helper calls below, since each of them dereferences bound views.
    ButterKnife.bind(this);
    // Pairs with the unregister in onDestroy; onClickEvent receives nothing without it.
    EventBus.getDefault().register(this);
    ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true)
        .titleBar(findViewById(R.id.search_cl)).init();
    // Order matters: the search box is wired, then the pager is built, because performSearch
    // iterates pagerAdapter; the hot-query request comes last.
    hideProgress();
    hideProgressOnUi();
    checkBackground();
  }

  private void hideProgress() {
    // Reports the page under the name returned by getPageName, "SEARCH".
    EventTracker.onPageResume(getPageName(), getPageParam());

    searchView.setHistoryKey("home_search_history");
    // Picking an entry in the panel runs the same search path as typing, through
    // onSearchRequested.
    searchView.setOnSearchListener(this::onSearchRequested);
    searchEt.setOnFocusChangeListener(this::onSearchFocusChanged);
    // The focus listener is attached first, so this initial focus opens the panel with the
    // keyboard.
    searchEt.requestFocus();
    GeneralUtil.showKeyboard(searchEt);
  }

  /**
   * Clearing focus hides the panel via onSearchFocusChanged. Unlike the keyboard path, the text is
   * neither trimmed nor checked for emptiness.
   */
  private void onSearchRequested(String query) {
    searchEt.setText(query);
    searchEt.clearFocus();
    keyword = query;
    performSearch(keyword);
    GeneralUtil.hideKeyboard(searchEt);
  }

  /**
   * Ties the panel's visibility to focus: shown while the box has focus, hidden otherwise.
   */
  private void onSearchFocusChanged(View view, boolean hasFocus) {
    if (hasFocus) {
      searchView.show();
    } else {
      searchView.hide();
    }
  }

  private void hideProgressOnUi() {
    CommonNavigator commonNavigator = new CommonNavigator(this);
    commonNavigator.setAdjustMode(true);
    commonNavigator.setIndicatorOnTop(true);
    commonNavigator.setHorizontalFadingEdgeEnabled(true);
    tabTitles = new ArrayList<>();
    tabTitles.add("\u7efc\u5408");
    tabTitles.add("\u4f34\u594f");
    tabTitles.add("\u7528\u6237");
    tabTitles.add("\u4f5c\u54c1");
    // The title count follows tabTitles and must match the four fragments added below, or titles
    // and pages fall out of step.
    navigatorAdapter = new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        return tabTitles.size();
      }

      @Override
      public IPagerTitleView getTitleView(Context context, int index) {
        MessageCategoryView clipPagerTitleView = new MessageCategoryView(context);
        clipPagerTitleView
            .setNormalColor(SearchActivity.this.getResources().getColor(R.color.text_color_2));
        clipPagerTitleView
            .setSelectedColor(SearchActivity.this.getResources().getColor(R.color.text_color_1));
        clipPagerTitleView.setNormalSize(
            SearchActivity.this.getResources().getDimensionPixelSize(R.dimen.fontsize_14px));
        clipPagerTitleView.setSelectedSize(
            SearchActivity.this.getResources().getDimensionPixelSize(R.dimen.fontsize_14px));
        clipPagerTitleView.setText(tabTitles.get(index));
        clipPagerTitleView.setNum(0);
        clipPagerTitleView.setTag(index);
        clipPagerTitleView.select();
        // A title click jumps straight to its page without animation; the binding to the pager
        // then updates the indicator.
        clipPagerTitleView.setOnClickListener((View v) -> scrollToTab(index, v));
        return clipPagerTitleView;
      }

      private void scrollToTab(int index, View v) {
        viewpager.setCurrentItem(index, false);

      }

      // Returning null means no indicator shape is drawn under the titles.
      @Override
      public IPagerIndicator getIndicator(Context context) {
        return null;
      }
    };

    commonNavigator.setAdapter(navigatorAdapter);
    magicIndicator.setNavigator(commonNavigator);
    // On the first call the pager is built; any later call only refreshes the existing adapter.
    if (pagerAdapter == null) {
      List<Fragment> fragmentList = new ArrayList<>();
      // Arguments 0 to 3 are tab indices in the same order as the titles and as the analytics
      // names below.
      fragmentList.add(SearchResultFragment.newInstance(0));
      fragmentList.add(SearchResultFragment.newInstance(1));
      fragmentList.add(SearchResultFragment.newInstance(2));
      fragmentList.add(SearchResultFragment.newInstance(3));
      pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragmentList);
      // A limit of 4 on four pages keeps every fragment alive, so a search reaches all tabs, not
      // just the ones near the current page.
      viewpager.setOffscreenPageLimit(4);
      viewpager.setAdapter(pagerAdapter);
    } else {
      pagerAdapter.notifyDataSetChanged();
    }
    viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        // Maps the page to an analytics name, e.g. position 2 logs "user"; any position outside 0
        // to 3 logs "unknown".
        String tabName = "unknown";
        switch (position) {
          case 0:
            tabName = "all";
            break;
          case 1:
            tabName = "acc";
            break;
          case 2:
            tabName = "user";
            break;
          case 3:
            tabName = "portfolio";
            break;
          default:
            break;
        }
        EventLogger.logSearchTabSelected(tabName);
      }
    });
    // Binding makes swipes move the indicator. The two calls after it start on the first tab and
    // sync the indicator explicitly.
    ViewPagerHelper.bind(magicIndicator, viewpager);
    viewpager.setCurrentItem(0);
    magicIndicator.onPageSelected(0);
  }


  /**
   * Fetches on the io scheduler and delivers on the main thread, where the panel may be touched.
   */
  private void checkBackground() {
    disposables.add(ApiClient.getInstance().apiService.getHotQueries()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(resp -> showHotQueries(resp), error -> showHotQueriesError(error)));
  }

  /**
   * A null response and a failed request both pass null, so the panel's empty state covers both.
   */
  private void showHotQueries(HotQueryResp response) throws Exception {
    if (response != null) {
      searchView.setHotSearch(response.hotQueries);
    } else {
      searchView.setHotSearch(null);
    }
  }

  private void showHotQueriesError(Throwable throwable) throws Exception {
    searchView.setHotSearch(null);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Disposing cancels an in-flight hot-query call so no callback runs after the views are gone.
    disposables.clear();
    EventBus.getDefault().unregister(this);
  }

  @OnClick(R.id.tv_cancel)
  void cancel() {
    finish();
  }

  /**
   * Emptying the text fires searchChange, which hides this button; refocusing reopens the panel.
   */
  @OnClick(R.id.iv_clear)
  protected void clickClear() {
    searchEt.setText("");
    searchEt.requestFocus();
    GeneralUtil.showKeyboard(searchEt);
  }

  @OnEditorAction(R.id.et_search)
  boolean onEditorAction(TextView textView, int actionID, KeyEvent keyEvent) {
    if (EditorInfo.IME_ACTION_SEARCH == actionID) {
      keyword = searchEt.getText().toString().trim();
      if (!TextUtils.isEmpty(keyword)) {
        GeneralUtil.hideKeyboard(searchEt);
        performSearch(keyword);
        GeneralUtil.hideKeyboard(searchEt);
        searchEt.clearFocus();
      }
    }
    return false;
  }

  /**
   * Each fragment is cast to SearchResultFragment, which holds because hideProgressOnUi adds only
   * those. A null pagerAdapter here would throw.
   */
  private void performSearch(String query) {
    EventLogger.logSearch(query);
    searchView.addRecentSearch(query);
    for (int i = 0; i < pagerAdapter.getCount(); i++) {
      ((SearchResultFragment) pagerAdapter.getFragment(i)).setKeyword(query);
    }
  }

  /**
   * Whitespace counts as empty: typing "  " keeps the clear button hidden, and "a" shows it.
   */
  @OnTextChanged(value = R.id.et_search, callback = OnTextChanged.Callback.TEXT_CHANGED)
  protected void searchChange() {
    if (TextUtils.isEmpty(searchEt.getText().toString().trim())) {
      clearIv.setVisibility(View.GONE);
    } else {
      clearIv.setVisibility(View.VISIBLE);
    }
  }

  /**
   * The event's type is used directly as the page index, e.g. type 1 opens the second tab. A null
   * event is ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onClickEvent(ClickTitleEvent eventEntity) {
    if (eventEntity == null) {
      return;
    }
    if (viewpager != null) {
      viewpager.setCurrentItem(eventEntity.type);
    }
  }

  /**
   * Name reported to the page tracker when the screen opens.
   */
  @Override
  public String getPageName() {
    return "SEARCH";
  }
}
