/*
 * Shows music search results as rows of cover, title and singer, with the part of each title that
 * matches the search keyword drawn in a highlight color. Results arrive through addAll, which
 * appends a page and records the keyword that bind later reads; clearAll empties the list between
 * searches. Tapping a row hands that song's id to the registered onItemClickListener.
 */
package com.kwai.sun.hisense.ui.editor.lyrics.adapter;

import android.content.Context;
import android.graphics.Outline;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnovel.image.KwaiImageView;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import display.ScreenUtils;
import com.kwai.module.component.common.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class LyricSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public Context context;
  /**
   * Includes hashCode so each adapter instance gets its own tag.
   */
  public String tag = "LyricSearchAdapter@" + hashCode();
  public final int viewTypeSong = 1;
  public final int viewTypeHeader = 2;

  public final static String PREF_LYRIC_ITEM_CLICK = "pref_lyric_item_click_item";

  public List<MusicInfo> songs = new ArrayList<>();
  public String keyword;
  public int selectedPosition = -1;
  public onItemClickListener listener;


  /**
   * Every row uses the song layout, so onCreateViewHolder ignores viewType and onBindViewHolder
   * can cast each holder to SongViewHolder.
   */
  @Override
  public int getItemViewType(int position) {
      return viewTypeSong;
  }

  public LyricSearchAdapter(Context context) {
    this.context = context;
  }


  /**
   * Appends rather than replaces, so repeated calls build up paged results; the keyword is
   * replaced each time and applies to all rows, earlier ones included, once the list is redrawn.
   */
  public void addAll(String keyword, List<MusicInfo> els) {
    if(PatchProxy.applyVoidTwoRefs(keyword, els, this, LyricSearchAdapter.class, "1")) return;

    if (songs != null) {
      this.keyword = keyword;
      songs.addAll(els);
      notifyDataSetChanged();
    }
  }

  /**
   * Keeps the last keyword; only the next addAll replaces it.
   */
  public void clearAll() {
    if(PatchProxy.applyVoid(null, this, LyricSearchAdapter.class, "2")) return;
    songs.clear();
    notifyDataSetChanged();
  }

  @Override
  @NonNull
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    if(PatchProxy.isSupport(LyricSearchAdapter.class)) {
      Object obj = PatchProxy.applyTwoRefs(parent, viewType, this, LyricSearchAdapter.class, "3");
      if(obj != PatchProxyResult.class) {
        return (RecyclerView.ViewHolder)obj;
      }
    }

    View root = LayoutInflater.from(context).inflate(R.layout.item_song, parent, false);
    SongViewHolder holder = new SongViewHolder(root);
    return holder;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    if(PatchProxy.isSupport(LyricSearchAdapter.class) && PatchProxy.applyVoidTwoRefs(holder, position, this, LyricSearchAdapter.class, "4")) {
      return;
    }

    final MusicInfo music = songs.get(position);
    ((SongViewHolder)holder).bind(music, position);
  }

  @Override
  public int getItemCount() {
    Object obj = PatchProxy.apply(null, this, LyricSearchAdapter.class, "5");
    if(obj != PatchProxyResult.class) {
      return ((Number)obj).intValue();
    }

    return songs.size();
  }

  public class SongViewHolder extends RecyclerView.ViewHolder {

    public View rootView;
    public KwaiImageView mImageView;
    public TextView mTitleTv;
    public TextView mUserTv;

    public MusicInfo music;

    public SongViewHolder(@NonNull View itemView) {
      super(itemView);
      rootView = itemView;
      this.mImageView = itemView.findViewById(R.id.user_image_iv);
      this.mTitleTv = itemView.findViewById(R.id.title_tv);
      this.mUserTv = itemView.findViewById(R.id.user_tv);
      // Rounds the cover's corners with an 8dp radius; setClipToOutline below makes the drawn
      // image follow that outline.
      mImageView.setOutlineProvider(new ViewOutlineProvider() {
        @Override
        public void getOutline(View view, Outline outline) {
          if (PatchProxy.applyVoidTwoRefs(view, outline, this, getClass(), "1")) return;

          outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ScreenUtils.dpToPx(8.0F));
        }
      });
      mImageView.setClipToOutline(true);
    }


    public void bind(MusicInfo music, int position) {
      if(PatchProxy.isSupport(SongViewHolder.class) && PatchProxy.applyVoidTwoRefs(music, position, this, SongViewHolder.class, "1")) return;

      SpannableStringBuilder str = new SpannableStringBuilder();
      this.music = music;
      str.append(music.getName());
      // highlight the longest keyword fragment, starting as early as possible, that the name contains
      int findStart = 0, findEnd = 0, findLen = (keyword == null ? 0 : keyword.length());
      // The outer loop moves the fragment start left to right and the inner loop shrinks its end
      // from the full keyword, so the result is the longest match from the earliest start that
      // matches, not the longest overall. Example: keyword Love me and name Loving You: from start
      // 0, love me, love m, love with a trailing space and love all fail, then lov matches, giving
      // the range 0 to 3, so Lov is highlighted.
      for(int i = 0; i < findLen; i++) {
        for(int end = findLen; end > i; end--) {
          String temp = keyword.substring(i, end).toLowerCase();
          if(music.getName().toLowerCase().contains(temp)) {
            findStart = music.getName().toLowerCase().indexOf(temp);
            findEnd = findStart + temp.length();
            break;
          }
        }
        if(findEnd > findStart) {
          break;
        }
      }
      // A null or empty keyword leaves both ends at 0, so no span is set; the upper bound keeps
      // the span inside the name, since the range was found in the lowercased text.
      if(findStart >= 0 && findEnd > findStart && findEnd <= str.length()) {
        str.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.text_4E75A5)), findStart, findEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      mTitleTv.setText(str);



      mUserTv.setText(music.getSinger());
      mImageView.bindUrl(music.getCoverUrl(), R.drawable.songlist_loading_default_img);
      // Reads music from the holder at click time, not the bind argument, so a recycled row
      // reports the song it shows now; the second argument is always false here.
      rootView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if(PatchProxy.applyVoidOneRefs(view, this, getClass(), "1")) return;

          if (listener != null) {
            listener.onClickLyricAdd(SongViewHolder.this.music.getId(), false);
            }
        }
      });
    }

  }

  public void setListener(onItemClickListener l) {
    this.listener = l;
  }

  /**
   * Callbacks for the host screen; only onClickLyricAdd is called from this adapter.
   */
  public interface onItemClickListener {
    void onClickLyricAdd(String mId, boolean isLongClick);
    void showLyricTipsDialog(String url);
  }
}
