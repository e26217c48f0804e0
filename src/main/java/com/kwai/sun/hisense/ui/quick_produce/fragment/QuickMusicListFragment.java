/*
 * Shows a horizontally paged song list for quick production and opens the record step once
 * microphone permission is granted. Songs load page by page from the API by cursor; an isLoading
 * flag drops overlapping requests. applyMusicList either replaces or appends the items and updates
 * the cursor and the has-more state. While pages scroll, the colors of neighbouring items are
 * blended and sent to the host through IMainColorListener; a color is marked active only when a
 * page is selected or the current page reports its color. Saved state keeps the items, cursor and
 * index, so a restored fragment rebuilds the list without a request.
 */
package com.kwai.sun.hisense.ui.quick_produce.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.kwai.module.component.common.utils.ToastUtil;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.quick_produce.adapter.MusicAdapter;
import com.kwai.sun.hisense.ui.quick_produce.model.QuickMusicItem;
import com.kwai.sun.hisense.ui.quick_produce.model.QuickMusicListResponse;
import com.kwai.sun.hisense.ui.view.NetStateView;
import com.kwai.sun.hisense.util.color.BitmapColorUtil;
import com.kwai.sun.hisense.util.log.event.RecordLog;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.util.permission.PermissionHelper;
import com.kwai.sun.hisense.util.util.AudioPreferences;
import com.kwai.sun.hisense.util.util.ScreenUtils;
import com.kwai.sun.hisense.util.widget.pullloadmorerecyclerview.HorizontalLoadMoreViewPager2;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class QuickMusicListFragment extends QuickProduceBaseFragment {

    public interface IMainColorListener {
        /**
         * actively is true for the color of a settled or current page and false for the blended
         * colors sent during a scroll.
         */
        void onMainColorChanged(int mainColor, boolean actively);
    }

    private HorizontalLoadMoreViewPager2 musicPager;

    private MusicAdapter musicAdapter;

    private NetStateView netStateView;

    private View backButton;

    private View nextButton;

    /**
     * Set when a request starts and cleared on both success and error. While it is set,
     * loadMusicList returns at once for first-page, retry and load-more calls alike.
     */
    private boolean isLoading;

    /**
     * An empty cursor means the first page. It is replaced from every applied response and saved
     * with the instance state.
     */
    private String nextCursor = "";

    private IMainColorListener mainColorListener;

    /**
     * A new random UUID is made each time next is tapped while a valid item is current. It is
     * logged with the click and exposed through getSessionId.
     */
    private String sessionId;

    public void setMainColorListener(IMainColorListener mainColorListener) {
        this.mainColorListener = mainColorListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_quick_produce_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        backButton = view.findViewById(com.kwai.hisense.R.id.iv_back);
        ((ViewGroup.MarginLayoutParams) backButton.getLayoutParams()).topMargin = ScreenUtils.getStatusBarHeight();
        backButton.requestLayout();
        backButton.setOnClickListener(this::onBackClicked);

        nextButton = view.findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this::onNextClicked);
        // Stays invisible until a first page with items is applied.
        nextButton.setVisibility(View.INVISIBLE);

        netStateView = view.findViewById(R.id.view_net_state);
        netStateView.setErrorMsg("歌曲加载失败");
        netStateView.setErrorImageRes(R.drawable.place_holder_net_error);
        netStateView.setErrorMsgTextColor(Color.WHITE);
        netStateView.setRetryListener(this::onRetryClicked);

        musicPager = view.findViewById(R.id.viewpager);

        musicPager.getLayoutParams().height = getPagerHeight();
        musicPager.requestLayout();

        // Three offscreen pages are kept on each side. The side padding, with clipping to padding
        // off, lets the neighbouring cards show next to the current one, and the transformer adds
        // a 12 dp gap between them.
        musicPager.getViewPager().setOffscreenPageLimit(3);
        musicPager.getViewPager().setPageTransformer(new MarginPageTransformer(ScreenUtils.dpToPx(12.0F)));
        musicPager.getViewPager().setClipToPadding(false);
        musicPager.getViewPager().setPadding(getPagerPadding(), 0, getPagerPadding(), 0);
        musicPager.setAdapter(musicAdapter = new MusicAdapter());
        // The adapter reports an item's main color with its position; it is forwarded only when
        // that position is the current page.
        musicAdapter.setListener(this::onMainColorPageSelected);
        musicPager.setOnPullLoadMoreListener(this::loadMore);

        musicPager.getViewPager().registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            private int lastPosition = -1;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // The scroll offset and the colors of the page at position and of the next page
                // are passed to interpolateColor, and the result is sent as not active.
                int color = BitmapColorUtil.interpolateColor(positionOffset,
                    musicAdapter.getMainColor(position),
                    musicAdapter.getMainColor(position + 1));
                mainColorListener.onMainColorChanged(color, false);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                int color = musicAdapter.getMainColor(position);
                mainColorListener.onMainColorChanged(color, true);

                // lastPosition keeps the card-show log from firing again when the same page is
                // selected twice in a row.
                if (lastPosition != position) {
                    lastPosition = position;
                    RecordLog.showSongCard(
                        musicAdapter.getItems().get(position).musicInfo.getId(),
                        musicAdapter.getItems().get(position).musicInfo.llsid);
                }
            }
        });

        isLoading = false;
        // if restore from bundle, not load list from api
        if (!restoreState(savedInstanceState)) {
            loadMusicList("");
        }
    }

    private void onBackClicked(View view) {
        getActivity().finish();
    }

    private void onNextClicked(View view) {
        requestRecordPermission();
    }

    private void onRetryClicked(View view) {
        loadMusicList("");
    }

    private void onMainColorPageSelected(int color, int position) {
        // if is CURRENT page
        if (position == musicPager.getViewPager().getCurrentItem()) {
            mainColorListener.onMainColorChanged(color, true);
        }
    }

    private void loadMore() {
        loadMusicList(nextCursor);
    }

    /**
     * Returns false, so the caller loads from the API, when there is no bundle, no saved response,
     * or the restored list is empty. The response is applied at the head so its items replace the
     * adapter's, and the saved index is used only if it is in range.
     */
    private boolean restoreState(Bundle savedState) {
        if (savedState == null) {
            return false;
        }

        QuickMusicListResponse response = (QuickMusicListResponse) savedState.
            getSerializable("response");
        if (response == null) {
            return false;
        }

        applyMusicList(response, true);
        if (musicAdapter.getItemCount() <= 0) {
            return false;
        }

        int currentIndex = savedState.getInt("current_index", -1);
        if (currentIndex >= 0 && currentIndex < musicAdapter.getItemCount()) {
            musicPager.getViewPager().setCurrentItem(currentIndex);
        }
        return true;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The current index is saved next to the response so restoreState can return to the same
        // card.
        outState.putInt("current_index", musicPager.getViewPager().getCurrentItem());
        // we save response instead of templates, so that the next cursor is preserved
        QuickMusicListResponse response = new QuickMusicListResponse();
        response.setNextCursor(nextCursor);
        response.setTemplates(musicAdapter.getItems());
        outState.putSerializable("response", response);
    }

    /**
     * Returns null when the current index is outside the adapter's range, for example before any
     * items load.
     */
    @Nullable
    public QuickMusicItem getCurrentMusicItem() {
        int currentIndex = musicPager.getViewPager().getCurrentItem();
        if (currentIndex < 0 || currentIndex >= musicAdapter.getItemCount()) {
            return null;
        } else {
            return musicAdapter.getItems().get(currentIndex);
        }
    }

    @Nullable
    public Drawable getCurrentCover() {
        int currentIndex = musicPager.getViewPager().getCurrentItem();
        if (currentIndex < 0 || currentIndex >= musicAdapter.getItemCount()) {
            return null;
        }

        // The cover comes from the bound view holder at the current position. If that holder is
        // not laid out, the method returns null.
        MusicAdapter.MusicViewHolder viewHolder = (MusicAdapter.MusicViewHolder) musicPager.getRecyclerView().findViewHolderForLayoutPosition(currentIndex);
        if (viewHolder != null) {
            return viewHolder.coverView.getDrawable();
        }
        return null;
    }

    private void requestRecordPermission() {
        int currentIndex = musicPager.getViewPager().getCurrentItem();
        // The click is logged with a fresh session id only for a valid current item; the
        // permission check below runs either way.
        if (currentIndex >= 0 && currentIndex < musicAdapter.getItemCount()) {
            sessionId = AudioPreferences.randomUuid();
            RecordLog.clickStartRecordButton(
                    musicAdapter.getItems().get(currentIndex).musicInfo.getId(),
                    musicAdapter.getItems().get(currentIndex).musicInfo.llsid,
                    sessionId);
        }
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO)
            != PackageManager.PERMISSION_GRANTED) {
            // The request is disposed when the view is destroyed. A granted result opens step 1,
            // the same as when the permission was already held.
            new RxPermissions(this)
                .request(new String[]{Manifest.permission.RECORD_AUDIO})
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(this::onRecordPermissionResult, Throwable::printStackTrace);
        } else {
            goToStep(1);
        }
    }

    private void onRecordPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            goToStep(1);
        } else {
            // When the system will not show a rationale, a permission tip is shown through
            // PermissionHelper. The toast is shown on every denial.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                PermissionHelper.
                    showPermissionTip(getActivity(), "com.kwai.hisense");
            }
            ToastUtil.showToast("授予权限才能唱歌哦");
        }
    }

    private void loadMusicList(String token) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        // The request runs on the io scheduler, delivers on the main thread, and is disposed at
        // DESTROY_VIEW.
        ApiClient.getInstance().apiService.getQuickMusicList(token)
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(response -> onMusicListLoaded(token, response), this::onMusicListError);
    }

    private void onMusicListLoaded(String token, QuickMusicListResponse response) throws Exception {
        // An empty token marks a first-page load, so its items replace the list; any other token
        // appends.
        applyMusicList(response, TextUtils.isEmpty(token));
    }

    /**
     * Clearing the flag allows a retry. The error view is shown only when nothing has loaded, and
     * the footer is reset so load-more can fire again.
     */
    private void onMusicListError(Throwable error) throws Exception {
        isLoading = false;
        if (musicAdapter.getItemCount() == 0) {
            netStateView.setVisibility(View.VISIBLE);
            RecordLog.showWeakNet();
        }
        musicPager.resetFooter();
    }

    private void applyMusicList(QuickMusicListResponse response, boolean atHead) {
        // The cursor is taken even from an empty response, so the next load-more uses whatever
        // cursor the server returned.
        nextCursor = response.getNextCursor();

        if (!response.getTemplates().isEmpty()) {
            if (atHead) {
                musicAdapter.setItems(response.getTemplates());
                nextButton.setVisibility(View.VISIBLE);
            } else {
                musicAdapter.appendItems(response.getTemplates());
            }
        } else {
            // An empty first page with no items already shown is treated like a failed load: the
            // error view appears and weak network is logged.
            if (atHead && musicAdapter.getItemCount() == 0) {
                netStateView.setVisibility(View.VISIBLE);
                RecordLog.showWeakNet();
            }
        }
        musicPager.resetFooter();
        // The pager stops offering load-more once the response reports no more items.
        musicPager.setHasMore(response.isHasMore());
        isLoading = false;
    }

    @Override
    public Bundle getPageParam() {
        // Forwards the activity's "from" extra when attached; otherwise falls back to the base
        // implementation.
        if (getActivity() != null) {
            Bundle bundle = new Bundle();
            Intent intent = getActivity().getIntent();
            bundle.putString("from", intent.getStringExtra("from"));
            return bundle;
        }
        return super.getPageParam();
    }

    public String getSessionId() {
        return sessionId;
    }

    @Override
    public String getPageName() {
        return "QUICKLY_PUBLISH_SELECT_SONG";
    }

}
