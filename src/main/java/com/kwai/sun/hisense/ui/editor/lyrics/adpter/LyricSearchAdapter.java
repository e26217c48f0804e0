/*
 * Shows search results as song rows in a RecyclerView, with one layout for every row. Callers
 * append result pages through addAll() together with the search keyword, or empty the list with
 * clearAll(). Each SongViewHolder colours the first matching part of the keyword inside the lyric
 * name, fills in the singer and cover image, and reports a tap to the registered listener with
 * that row's lyric id.
 */
package com.kwai.sun.hisense.ui.editor.lyrics.adpter;

import android.content.Context;
import android.graphics.Outline;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.message.model.SongDetail;
import com.kwai.sun.hisense.util.download.ImageLoader;
import com.kwai.sun.hisense.util.util.ScreenUtils;
import com.velbeno.utility.Log;

import java.util.ArrayList;
import java.util.List;

public class LyricSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Includes this instance's hash code so log lines from separate adapters can be told apart.
   */
  private String logTag = "LyricSearchAdapter@" + hashCode();
  private onItemClickListener listener;
  private final int viewTypeSong = 1;
  private final int viewTypeOther = 2;

  private List<SongDetail> songs = new ArrayList<>();
  private int selectedPosition = -1;
  private Context context;
  private String keyword;

  public LyricSearchAdapter(Context mContext) {
    context = mContext;
  }

  public void setListener(
      onItemClickListener listener) {
    this.listener = listener;
  }

  /**
   * Appends rather than replaces, so repeated pages accumulate. The new keyword replaces the old
   * one for every row, including rows added earlier.
   */
  public void addAll(String keyword, List<SongDetail> songs) {
    if (this.songs != null) {
      this.keyword = keyword;
      this.songs.addAll(songs);
      notifyDataSetChanged();
    }
  }

  public void clearAll() {
    songs.clear();
    notifyDataSetChanged();
  }

  /**
   * Only onClickLyricAdd is called in this adapter, always with false as its second argument.
   */
  public interface onItemClickListener {
    void showLyricTipsDialog(String s);

    void onClickLyricAdd(String mLyricId, boolean choosePcMusic);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_song, parent, false);
    return new SongViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    SongDetail song = songs.get(position);
    ((SongViewHolder) viewHolder).bind(song, position);
  }

  @Override
  public int getItemCount() {
    return songs.size();
  }

  /**
   * Always returns the song type, so onBindViewHolder can cast every holder to SongViewHolder.
   */
  @Override
  public int getItemViewType(int position) {
    return viewTypeSong;
  }

  public class SongViewHolder extends RecyclerView.ViewHolder {
    private View rootView;
    @BindView(R.id.user_image_iv)
    ImageView mImageView;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.user_tv)
    TextView mUserTv;
    private SongDetail song;

    public SongViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      this.rootView = itemView;
      // Clips the cover image to a rectangle with 8dp rounded corners, sized from the view's own
      // width and height at outline time.
      mImageView.setOutlineProvider(new ViewOutlineProvider() {
        @Override
        public void getOutline(View view, Outline outline) {
          outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ScreenUtils.dpToPx(8.0F));
        }
      });
      mImageView.setClipToOutline(true);
    }

    public void bind(SongDetail song, int position) {
      this.song = song;
      // The span is built on the original lyric name, so only the search is case-insensitive and
      // the displayed letters keep their case.
      SpannableStringBuilder spannableString = new SpannableStringBuilder(song.mLyricName);
      int findStart = 0;
      int findEnd = 0;
      // A null keyword gives a length of 0, so both loops are skipped and no highlight is applied.
      int keywordLength = keyword == null ? 0 : keyword.length();
      // Find the longest part of the keyword that occurs in the lyric name
      for (int index = 0; index < keywordLength; index++) {
        // For each start index, this tries the longest substring first and shrinks it. With
        // keyword "abc" and name "xbc", index 0 fails on "abc", "ab" and "a", and index 1 then
        // matches "bc", giving findStart 1 and findEnd 3.
        for (int i = keywordLength; i > index; i--) {
          String temp = keyword.substring(index, i).toLowerCase();
          Log.d(logTag, "bind temp->" + temp);
          if (song.mLyricName.toLowerCase().contains(temp)) {
            findStart = song.mLyricName.toLowerCase().indexOf(temp);
            findEnd = findStart + temp.length();
            break;
          }
        }
        // The inner break leaves only its own loop, so this check stops the outer loop once a
        // match has been recorded.
        if (findEnd > findStart) {
          break;
        }
      }
      if (findStart >= 0 && findEnd > findStart) {
        Log.d(logTag, "bind findStart->" + findStart + ", findEnd->" + findEnd);
        spannableString.setSpan(
            new ForegroundColorSpan(com.velbeno.utility.ImageLoader.getColor(context, R.color.text_4E75A5)),
            findStart,
            findEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }

      mTitleTv.setText(spannableString);
      mUserTv.setText(song.mSinger);

      String coverUrl = song.mCoverUrl;
      ImageLoader.loadPlaceholderImage(mImageView, R.drawable.songlist_loading_default_img,
          coverUrl);

      // A new listener is set on every bind, so a recycled row always reports the lyric id of the
      // song it currently shows.
      rootView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (listener != null) {
            listener.onClickLyricAdd(song.mLyricId, false);
          }
        }
      });
    }
  }

}
