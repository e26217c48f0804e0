/*
 * Holds one song row in the lyric search list. The constructor binds the views and applies the
 * adapter's background to both add buttons. bind stores the song and fills the title and
 * play-count text. Row, user-add and auto-add taps all send the stored song's id to the adapter's
 * item listener. Only auto-add passes true, and any tap is ignored when no listener is set.
 */
package com.kwai.sun.hisense.ui.editor.lyrics.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.message.model.SongDetail;
import com.kwai.sun.hisense.util.util.AppGlobals;

public class LyricSearchAdapter$SongViewHolder
  extends RecyclerView.ViewHolder
{
  @BindView(R.id.user_image_iv)
  ImageView mImageView;
  @BindView(R.id.title_tv)
  TextView mTitleTv;
  @BindView(R.id.user_tv)
  TextView mUserTv;
  @BindView(R.id.user_add_tv)
  TextView mUserAddTv;
  @BindView(R.id.auto_add_tv)
  TextView mAutoAddTv;
  @BindView(R.id.op_layout)
  View mOplayout;
  /**
   * Set by bind; the click handlers read its id at tap time, so they report whichever song was
   * bound last.
   */
  SongDetail song;
  final LyricSearchAdapter adapter;
  private View rootView;
  
  public LyricSearchAdapter$SongViewHolder(LyricSearchAdapter adapter, View view)
  {
    super(view);
    this.adapter = adapter;
    ButterKnife.bind(this, view);
    mAutoAddTv.setBackground(adapter.backgroundDrawable);
    mUserAddTv.setBackground(adapter.backgroundDrawable);
    rootView = view;
  }
  
  @OnClick(2131297099)
  void userAdd()
  {
    if (adapter.itemClickListener != null) {
      adapter.itemClickListener.onClickLyricAdd(song.mSongId, false);
    }
  }
  
  @OnClick(2131296342)
  void autoAdd()
  {
    if (adapter.itemClickListener != null) {
      adapter.itemClickListener.onClickLyricAdd(song.mSongId, true);
    }
  }
  
  public void bind(SongDetail songDetail, int position)
  {
    song = songDetail;
    // A song named Hello by Adele shows as "Hello - Adele".
    mTitleTv.setText(songDetail.mSongName + " - " + songDetail.mSinger);
    mUserTv.setText(AppGlobals.getAppContext().getString(R.string.person_use_cnt, Integer.valueOf(songDetail.mPlayCount)));
    // Each bind sets a new root listener, replacing the one left from the holder's previous song.
    rootView.setOnClickListener(new LyricSearchAdapter$SongViewHolder$1(this));
    // 8 is View.GONE, so the op layout is hidden and takes no space in the row.
    mOplayout.setVisibility(8);
  }
}
