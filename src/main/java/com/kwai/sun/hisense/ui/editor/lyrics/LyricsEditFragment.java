/*
 * Shows the current lyric in an editable text box with timestamps stripped, and hands the edited
 * text back as a new SongDetail. onCreateView inflates the layout once, keeps it in rootView and
 * calls initView, which finds the views and fills the box from the rows held by the LyricsManager
 * singleton. setSongDetail can later replace the text when a different lyric arrives. initView
 * must run before displayLyrics or getSongDetail, since both use mLyricsEt.
 */
package com.kwai.sun.hisense.ui.editor.lyrics;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import com.zalmevik.framework.page.ui.base.fragment.BaseFragment;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.message.model.SongDetail;

/**
 * @Description 歌词编辑界面
 */
public class LyricsEditFragment extends BaseFragment {

    public EditText mLyricsEt;
    public ScrollView mScrollView;
    public View rootView;

    public String tag = "LyricsEditFragment@" + hashCode();
    public SongDetail songDetail;


    public LyricsEditFragment() {
    }

    public SongDetail getSongDetail() {

        // Builds a fresh object instead of changing songDetail: the words come from the box only
        // when it is non-empty, and name and singer come from the last song accepted by
        // setSongDetail.
        SongDetail newSong = new SongDetail();
        if (!TextUtils.isEmpty(mLyricsEt.getText())) {
            newSong.mSongWords = mLyricsEt.getText().toString();
        }

        if (songDetail != null) {
            newSong.mLyricName = songDetail.mLyricName;
            newSong.mSinger = songDetail.mSinger;
        }


        return newSong;
    }


    public final void initView() {
        mScrollView = rootView.findViewById(R.id.nested_scroll_view);
        mLyricsEt = rootView.findViewById(R.id.edit_content);
        SongDetail song = LyricsManager.getInstance().getSongDetail();
        String songName = song == null ? "" : song.mLyricName;
        String lyricsExcludeTs = LyricsManager.getInstance().getLyricsExcludeTs();
        displayLyrics(songName, lyricsExcludeTs);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The inflated view is kept and reused, but initView still runs on every call and reloads
        // the box whenever LyricsManager holds rows.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutResId(), container, false);
        }
        initView();
        return rootView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public final void displayLyrics(String name, String text) {

        // Null or empty text leaves the box as it is; text with no content lines after stripping
        // is shown unchanged.
        if (!TextUtils.isEmpty(text)) {
            String excludeTs = LyricsManager.getInstance().toLyricsExcludeTime(text);
            if (!TextUtils.isEmpty(excludeTs)) {
                mLyricsEt.setText(excludeTs);
            } else {
                // 非歌词内容显示原内容
                mLyricsEt.setText(text);
            }

        }
    }


    public void setSongDetail(SongDetail song) {
        if (song != null) {
            // A song with the same non-empty lyric id as the current one is ignored, so sending
            // the same lyric again does not overwrite the user's edits.
            if (this.songDetail != null && !TextUtils.isEmpty(songDetail.mLyricId) && songDetail.mLyricId.equals(song.mLyricId)) {
                return;
            }
            // The previous song's music id is written onto the incoming object, so the caller's
            // SongDetail is changed in place.
            String musicId = songDetail == null ? "" : songDetail.mMusicId;

            this.songDetail = song;
            songDetail.mMusicId = musicId;
            displayLyrics(song.mLyricName, song.mSongWords);
        }
    }


    public int getLayoutResId() {
        return R.layout.fragment_lyrics_edit;
    }

    @Override
    public String getPageName() {
        return "PUBLISH_LYRIC_CUSTOMIZE";
    }

    @Override
    public Bundle getPageParam() {
        return super.getPageParam();
    }
}
