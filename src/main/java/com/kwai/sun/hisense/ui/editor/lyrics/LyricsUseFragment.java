/*
 * Drives the lyric-timing panel of the video editor: it shows the current song's lyric rows in a
 * looping five-row wheel and stamps or removes timestamps on the row under the wheel's current
 * position. Row data lives in the shared LyricsManager singleton, while LyricUsePresenter decides
 * what each add, undo or delete does and reports back through the ILyricUseView callbacks. Player
 * seeks, player resume and added lyric content are forwarded to the host only when it is an
 * EditorSDK2Activity. The presenter is created at the end of initWheelView, so the add and undo
 * paths assume the view has been created.
 */
package com.kwai.sun.hisense.ui.editor.lyrics;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.base.fragment.BaseFragment;
import com.kwai.sun.hisense.ui.editor.EditorCallerContext;
import com.kwai.sun.hisense.ui.editor.EditorSDK2Activity;
import com.kwai.sun.hisense.ui.editor.lyrics.data.LrcRow;
import com.kwai.sun.hisense.ui.editor.lyrics.presenter.EditSdkPresenter;
import com.kwai.sun.hisense.ui.editor.lyrics.presenter.LyricUsePresenter;
import com.kwai.sun.hisense.ui.message.model.SongDetail;
import com.kwai.sun.hisense.ui.view.wheelview.widget.WheelItemSelectedListener;
import com.kwai.sun.hisense.ui.view.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves both as the wheel adapter's callback listener and as the presenter's view; clearing
 * LyricsManager's lyric detail in onDestroyView means a later view starts from whatever song is
 * set next.
 */
public class LyricsUseFragment extends BaseFragment implements MyWheelAdapter.ICallbackListener, LyricUsePresenter.ILyricUseView {

    private String tag = LyricsUseFragment.class.getSimpleName();

    protected
    @BindView(R.id.my_wheelview)
    WheelView mWheelView;     //歌词滚轮列表

    protected
    @BindView(R.id.delete_iv)
    ImageView mDeleteIv;     //删除时间戳

    protected
    @BindView(R.id.save_iv)
    ImageView mSaveIv;   //保存

    protected
    @BindView(R.id.back_pre_iv)
    ImageView mBackPreviewIv;     //回退上一步

    /**
     * The inflated root is cached, so a second onCreateView reuses it, yet ButterKnife binding and
     * initWheelView still run each time, giving a fresh adapter and presenter.
     */
    private View rootView;
    private MyWheelAdapter wheelAdapter;
    private LyricUsePresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // removeChildFragments supplies the layout resource id; subclasses can override it to
            // inflate a different layout.
            rootView = inflater.inflate(removeChildFragments(), container, false);
        }

        ButterKnife.bind(this, rootView);
        initWheelView();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(tag, " onResume");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LyricsManager.getInstance().clearLyricDetail(true);
        Log.e(tag, " onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(tag, " onDestroy");
    }

    private void initWheelView() {
        wheelAdapter = new MyWheelAdapter(getContext(), this);
        mWheelView.setWheelAdapter(wheelAdapter);
        // Five rows are visible at once; combined with setLoop(true) the list wraps from the last
        // row back to the first.
        int wheelTotalCount = 5;
        mWheelView.setWheelSize(wheelTotalCount);
        mWheelView.setSelection(0);
        mWheelView.setSkin(WheelView.Skin.Holo);
        mWheelView.setWheelData(getWheelRows());
        WheelView.Style style = new WheelView.Style();
        style.holoBorderColor = getResources().getColor(R.color.purple);
        style.holoBackgroundColor = getResources().getColor(R.color.black);
        style.selectedTextColor = getResources().getColor(R.color.purple);
        style.textSize = 12;
        style.selectedTextSize = 16;
        style.textColor = Color.BLACK;
        style.textAlpha = 0.5f;
        style.selectedTextScale = 1.2f;
        style.holoBorderWidth = 1;
        style.bgColor = getResources().getColor(R.color.black_10);
        mWheelView.setStyle(style);
        mWheelView.setLoop(true);
        mWheelView.setOnWheelItemSelectedListener(new WheelItemSelectedListener<LrcRow>() {
            @Override
            public void onItemSelected(int index, LrcRow item) {
            }
        });
        // Buttons start enabled only when the manager already holds lyrics with timestamps, for
        // example when the panel is reopened on a timed song.
        setButtonsEnabled(LyricsManager.getInstance().hasLyricsAndTs());
        // Created last, after the wheel has its data; setSongDetail checks for null because it may
        // be called before this runs.
        presenter = new LyricUsePresenter(this);
    }



    private List<LrcRow> getWheelRows() {

        List<LrcRow> wheelDatas = LyricsManager.getInstance().getDatas();
        if (wheelDatas == null) {
            wheelDatas = new ArrayList<>();
        }
        // The wheel always gets at least one row: with no lyric data a single placeholder row with
        // zero start and end times is shown instead.
        if (wheelDatas.isEmpty()) {
            LrcRow lrcRow = new LrcRow();
            lrcRow.startTime = 0;
            lrcRow.endTime = 0;
            lrcRow.content = "暂无歌词";
            wheelDatas.add(lrcRow);
        }
        return wheelDatas;
    }

    /**
     * A null songDetail is ignored entirely. Rows are rebuilt in the manager first, so the wheel
     * refresh, the button state and the presenter reset all see the new rows; the wheel returns to
     * row 0.
     */
    public void setSongDetail(SongDetail songDetail , boolean beatBrowse , double cropStart ) {
        Log.w(tag, "setSongDetail");
        if (songDetail != null) {
            LyricsManager.getInstance().toRows(songDetail , beatBrowse , cropStart);
            if (mWheelView != null) {
                mWheelView.setWheelData(getWheelRows());
                mWheelView.setSelection(0);
            }
            setButtonsEnabled(LyricsManager.getInstance().hasLyricsAndTs());
            if (presenter != null) {
                presenter.clearLyricPre();
            }
        }
    }

    public void addLyricsOnDoubleTab(long time) {
        if (!isHidden()) {
            // The presenter returns true only when row data changed and the adapter must redraw.
            boolean refresh = presenter.addLyricsOnDoubleTab(mWheelView.getCurrentPosition(), time);
            if (refresh) {
                wheelAdapter.notifyDataSetChanged();
            }
        }
    }

    public void addLyrics(long time) {
        Log.w(tag, "addLyrics time=" + time + " " + isHidden() + " position=" + mWheelView.getCurrentPosition() + " selection=" + mWheelView.getSelectionItem());
        if (!isHidden()) {
            // first means the rows changed and need a redraw; second means the wheel should
            // advance by exactly one row height. Any non-null result enables the buttons, since a
            // timestamp now exists.
            Pair<Boolean, Boolean> pair = presenter.addCurrentLyrics(mWheelView.getCurrentPosition(), time);
            if (pair != null) {
                if (pair.first) {
                    wheelAdapter.notifyDataSetChanged();
                }
                setButtonsEnabled(true);
                if (pair.second) {
                    mWheelView.scrollWheelBy(mWheelView.getItemHeight());
                }
            }
        }
    }


    @OnClick({R.id.hide_container, R.id.delete_iv, R.id.save_iv, R.id.back_pre_iv, R.id.change_lyric_tv})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.hide_container://放弃歌词
                presenter.showLyricAbandonDialog();
                break;
            case R.id.delete_iv://删除时间戳
                presenter.showLyricTsDeleteDialog();
                break;
            case R.id.save_iv://完成
                hideFragment();
                break;
            case R.id.back_pre_iv://回退
                deleteLastLyricAndScroll();
                break;
            case R.id.change_lyric_tv://改变歌词
                LyricsActivity.startActivity(getActivity());
                break;
        }
    }

    @Override
    public void deleteLyricTimes() {
        if (LyricsManager.getInstance().hasLyric()) {
            SongDetail cache = LyricsManager.getInstance().getSongDetail();
            // Replaces the cached song's words with a timestamp-free copy and reloads it with
            // beatBrowse off and crop start 0. Buttons are then forced off, and the player goes
            // back to time 0.
            cache.mSongWords = LyricsManager.getInstance().getLyricsExcludeTs();
            setSongDetail(cache , false , 0);
            setButtonsEnabled(false);
            onSeekTo(0, 0);
        }
    }

    /**
     * Hides rather than removes, so the fragment and its cached view stay alive for the next show.
     */
    @Override
    public void hideFragment() {
        getFragmentManager().beginTransaction().hide(this).commit();
    }

    public void resumePlayerWithUi() {
        if (getActivity() instanceof EditorSDK2Activity) {
            EditorSDK2Activity editorSDK2Activity = (EditorSDK2Activity) getActivity();
            editorSDK2Activity.resumePlayerWithUi();
        }
    }

    protected int removeChildFragments() {
        return R.layout.fragment_lyrics_use;
    }

    //---------------------------------------接口实现-------------------------------
    //回退驳回
    private void deleteLastLyricAndScroll() {
        // The presenter returns the index of the row it undid and that row; a null pair, a
        // negative index or an unbound wheel means nothing to undo.
        Pair<Integer, LrcRow> pair = presenter.deleteLastLyricTime();
        if (pair == null || pair.first < 0 || mWheelView == null) {
            return;
        }
        // If the row still has a start or end stamp, or no row came back, selection moves one row
        // past it. Example: with 10 rows and index 9, position becomes 10 and is then clamped to
        // 9.
        int position = pair.first;
        LrcRow lrcRow = pair.second;
        //如果删除当前行时间戳成功重新设置当前行数
        if (lrcRow == null || lrcRow.hasStartTimestamp()
                || lrcRow.hasEndTimestamp()) {
            position += 1;
        }
        if (position >= mWheelView.getWheelCount() - 1) {
            position = mWheelView.getWheelCount() - 1;
        }
        mWheelView.setSelection(position);
        wheelAdapter.notifyDataSetChanged();
        // Undoing row 0 down to no timestamps at all disables the buttons again.
        if (pair.first == 0 && lrcRow != null && !lrcRow.hasStartTimestamp()
                && !lrcRow.hasEndTimestamp()) {
            setButtonsEnabled(false);
        }
        resumePlayerWithUi();
        // The seek uses the undone row's start time, or 0 when no row was returned.
        onSeekTo(pair.first, lrcRow != null ? lrcRow.startTime : 0);
    }


    private void setButtonsEnabled(boolean enable) {
        setViewEnabled(mDeleteIv, enable);
        setViewEnabled(mSaveIv, enable);
        setViewEnabled(mBackPreviewIv, enable);
    }

    /**
     * Shared by all three buttons despite the parameter name; a disabled button is dimmed to 30%
     * alpha, and null views are skipped.
     */
    private void setViewEnabled(ImageView mDeleteIv, boolean enable) {
        if (mDeleteIv != null) {
            mDeleteIv.setEnabled(enable);
            mDeleteIv.setAlpha(enable ? 1.0f : 0.3f);
        }
    }

    /**
     * The position argument is ignored; only the time drives the player seek.
     */
    @Override
    public void onSeekTo(int position, long time) {
        if (getActivity() instanceof EditorSDK2Activity) {
            EditorSDK2Activity editorSDK2Activity = (EditorSDK2Activity) getActivity();
            editorSDK2Activity.seekTo(time);
        }
    }

    @Override
    public void onNotifyWheel() {
        wheelAdapter.notifyDataSetChanged();
        Log.w(tag, "onNotifyWheel position=" + mWheelView.getCurrentPosition());
    }

    @Override
    public void onAddLyricContent(int position, LrcRow lrcRow) {
        Log.w(tag, "onAddLyricContent position=" + position + " row=" + lrcRow.toString());
        if (getActivity() != null && getActivity() instanceof EditorSDK2Activity) {
            EditorSDK2Activity editorSDK2Activity = (EditorSDK2Activity) getActivity();
            editorSDK2Activity.addLyricContent(position, lrcRow);
        }
    }

    //============================提示======================================
    @Override
    public void showGuideAddTsTipDialog() {
        presenter.showGuideAddTsTip();
    }

    /**
     * Falls back to 0 when the host activity does not provide an editor project.
     */
    @Override
    public double getCropStartTime() {
        double cropStart = 0;
        if (getActivity() != null && getActivity() instanceof EditorCallerContext) {
            EditorCallerContext editorCallerContext = (EditorCallerContext) getActivity();
            cropStart = EditSdkPresenter.getCropStart(editorCallerContext.getEditorProject());
        }
        return cropStart;
    }

    /**
     * Lands on the row after the last timestamped row, which is the next one to stamp.
     */
    @Override
    public void gotoLastLyricWithTsInWheel() {
        int index = LyricsManager.getInstance().getTheLastLyricTsPosition();
        scrollToWheelPosition(index);
    }

    private void scrollToWheelPosition(int position) {
        // Rows to scroll, counted from the current row to the row after position. Example:
        // position 3 while at row 1 gives 3 + 1 - 1 = 3 rows, so the wheel scrolls by three item
        // heights.
        int index = (position + 1 - mWheelView.getCurrentPosition());
        Log.w(tag, "scrollToWheelPosition position=" + position);
        mWheelView.scrollWheelBy(index * mWheelView.getItemHeight());
    }
}
