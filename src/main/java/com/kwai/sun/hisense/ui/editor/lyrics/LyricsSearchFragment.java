package com.kwai.sun.hisense.ui.editor.lyrics;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.kwai.hisense.framework.model.music.MusicInfo;
import com.kwai.hisense.framework.model.music.MusicResponse;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.editor.lyrics.adpter.LyricSearchAdapter;
import com.kwai.sun.hisense.ui.editor.lyrics.presenter.LyricSearchPresenter;
import com.kwai.sun.hisense.ui.editor.lyrics.view.LyricTipsDialog;
import com.kwai.sun.hisense.ui.message.model.SongDetail;
import com.kwai.sun.hisense.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils;
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The lyrics page's search tab: the keyword typed goes to the song search, page by page; a song
 * tapped loads its words and hands them to the edit tab (LyricsActivity.toEditFragment).
 */
public class LyricsSearchFragment extends BaseFragment implements LyricSearchPresenter.ILyricSearchView,
        LyricSearchAdapter.onItemClickListener {

    public TextView mBlankPager;
    public RecyclerView mRecyclerView;
    public SmartRefreshLayout mRefreshSrl;
    public EditText mEditText;
    public TextView mCancelTv;

    private Unbinder unbinder;
    private LyricSearchPresenter presenter;
    private LyricSearchAdapter adapter;
    private String keyword = "";
    private String nextCursor = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lyrics_search, container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter = new LyricSearchPresenter(this);
        adapter = new LyricSearchAdapter(getContext());
        adapter.setListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        mRefreshSrl.setEnableRefresh(false);
        mRefreshSrl.setEnableLoadMore(false);
        mRefreshSrl.setOnLoadMoreListener(layout -> presenter.search(keyword, nextCursor));
        return view;
    }

    /** The keyboard's search key starts a new search from the first page; an empty keyword does nothing. */
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        String key = mEditText.getText().toString().trim();
        if (!TextUtils.isEmpty(key)) {
            keyword = key;
            ToastUtils.hideSoftInput(getActivity());
            presenter.search(keyword, "");
        }
        return true;
    }

    public void onClickCancel() {
        mEditText.setText("");
        keyword = "";
        adapter.clearAll();
        mBlankPager.setVisibility(View.GONE);
        mRefreshSrl.setEnableLoadMore(false);
    }

    @Override
    public void onRequestSuccess(MusicResponse response, String cursor) {
        mRefreshSrl.finishLoadMore();
        if (TextUtils.isEmpty(cursor)) {
            adapter.clearAll();
        }
        List<SongDetail> songs = new ArrayList<>();
        for (MusicInfo music : response.getMusics()) {
            SongDetail song = new SongDetail();
            song.mLyricId = music.id;
            song.mLyricName = music.name;
            song.mSinger = music.singer;
            song.mCoverUrl = music.coverUrl;
            songs.add(song);
        }
        adapter.addAll(keyword, songs);
        nextCursor = response.getNextCursor();
        mRefreshSrl.setEnableLoadMore(response.isHasMore());
        mBlankPager.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRequestError(Throwable e, String cursor) {
        mRefreshSrl.finishLoadMore(false);
        UiStringUtils.postToastResId(R.string.network_err);
    }

    @Override
    public void getSongDetailSuccess(SongDetail response, boolean isRecord) {
        if (getActivity() instanceof LyricsActivity) {
            ((LyricsActivity) getActivity()).toEditFragment(response);
        }
    }

    @Override
    public void showLyricTipsDialog(String s) {
        LyricTipsDialog dialog = new LyricTipsDialog(getContext());
        dialog.setListener(this::onClickLyricAdd);
        dialog.show(s);
    }

    @Override
    public void onClickLyricAdd(String mLyricId, boolean choosePcMusic) {
        presenter.getSongDetail(mLyricId, choosePcMusic);
    }

    @Override
    public void onDestroyView() {
        presenter.destroy();
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public String getPageName() {
        return "PUBLISH_LYRIC_SERCH";
    }
}
