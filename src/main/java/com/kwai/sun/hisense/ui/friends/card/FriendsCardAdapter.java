/*
 * Feeds a RecyclerView of tall rounded cards, choosing one of four holder types from each card's
 * cardType. All card data lives in one list that setCards replaces and appendCards extends. Each
 * card's height is fixed from the screen when its holder is created, and the song and singer
 * holders read that height at bind time to decide how many rows of their nested list fit. Follow
 * changes come in through updateFollowStatus, which edits the card's user info in place and sends
 * a "follow_change" payload, so FriendsCardHolder runs updateFollowState instead of a full bind.
 */
package com.kwai.sun.hisense.ui.friends.card;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.graphics.Outline;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.friends.model.UserWorkCard;
import com.kwai.sun.hisense.util.ToastUtils;
import com.kwai.sun.hisense.util.log.event.CardEventTracker;
import com.kwai.sun.hisense.util.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FriendsCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Incoming lists are copied into this one, so later changes to a passed-in list do not reach the
   * adapter; getCards, however, returns this list itself.
   */
  private final List<UserWorkCard> cards = new ArrayList<>();

  private RecyclerView recyclerView;

  public FriendsCardAdapter(RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }

  @SuppressLint("NotifyDataSetChanged")
  public void setCards(List<UserWorkCard> cards) {
    this.cards.clear();
    // Null or empty input leaves the adapter empty, and the full refresh still runs.
    if (cards != null && cards.size() > 0) {
      this.cards.addAll(cards);
    }
    notifyDataSetChanged();
  }

  public void appendCards(List<UserWorkCard> cards) {
    if (cards != null && !cards.isEmpty()) {
      // The old size is the index of the first new item; with 5 cards and 3 appended, the insert
      // covers positions 5 to 7. Null or empty input changes nothing and sends no notification.
      int size = this.cards.size();
      this.cards.addAll(cards);
      notifyItemRangeInserted(size, cards.size());
    }
  }

  @Override
  public int getItemViewType(int position) {
    // The card's cardType is used directly as the view type, so the values 1, 2 and 3 tested in
    // onCreateViewHolder must match it.
    return cards.get(position).cardType;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

    Log.d("CardSwipe", "CreateHolder type:" + viewType);

    View view;
    BaseCardHolder holder;
    // 1: songs, 2: singers, 3: users, anything else: index card
    switch (viewType) {
      case 1:
        view =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_friends_card_song, parent, false);
        holder = new SongCardHolder(view);
        break;

      case 2:
        view =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_friends_card_singer, parent, false);
        holder = new SingerCardHolder(view);
        break;

      case 3:
        view =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_friends_card_user, parent, false);
        holder = new FriendsCardHolder(view);
        break;

      default:
        view =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_friends_card, parent, false);
        holder = new IndexCardHolder(view);
        break;
    }

    // Clips each card to a rounded rectangle with a 32dp corner, computed from the view's current
    // size whenever the outline is requested.
    view.setOutlineProvider(new ViewOutlineProvider() {
      @Override
      public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ScreenUtils.dpToPx(32));
      }
    });
    view.setClipToOutline(true);
    // Card height is 67% of the real long screen side; a 2400px long side gives 1608px. The song
    // and singer holders read this height during bind, and resetContainerHeight runs only after it
    // is set.
    view.getLayoutParams().height = (int) (ScreenUtils.getRealLongSide() * 0.67);
    if (holder instanceof FriendsCardHolder) {
      ((FriendsCardHolder) holder).resetContainerHeight();
    }
    return holder;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
    // With no payload this falls through to the full bind. With payloads, only a first payload
    // equal to "follow_change" is acted on, and only by FriendsCardHolder; anything else leaves
    // the holder as it is.
    if (payloads.isEmpty()) {
      super.onBindViewHolder(holder, position, payloads);
    } else if (TextUtils.equals((String) payloads.get(0), "follow_change")) {
      if (holder instanceof FriendsCardHolder) {
        ((FriendsCardHolder) holder).updateFollowState();
      }
    }
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // Dispatches on the holder's class, and each bind receives the card at this position.
    if (holder instanceof SongCardHolder) {
      ((SongCardHolder) holder).bind(cards.get(position));
    } else if (holder instanceof SingerCardHolder) {
      ((SingerCardHolder) holder).bind(cards.get(position));
    } else if (holder instanceof FriendsCardHolder) {
      ((FriendsCardHolder) holder).bind(cards.get(position));
    } else if (holder instanceof IndexCardHolder) {
      ((IndexCardHolder) holder).bind(cards.get(position));
    }
  }

  @Override
  public int getItemCount() {
    return cards.size();
  }

  public List<UserWorkCard> getCards() {
    return cards;
  }

  public void updateFollowStatus(String uid, int followStatus) {
    // A status of -1 is ignored. Every card whose user id matches is updated, not only the first,
    // and each gets its own partial change notification.
    if (followStatus != -1) {
      for (int i = 0; i < cards.size(); i++) {
        if (cards.get(i).userInfo != null && TextUtils.equals(uid, cards.get(i).userInfo.getId())) {
          cards.get(i).userInfo.setFollowStatus(followStatus);
          notifyItemChanged(i, "follow_change");
        }
      }
    }
  }

  /**
   * Shared binding for all card types: it stores the card, cancels a running Animator kept in the
   * item view's tag so a recycled view does not carry on an old animation, and hides the
   * foreground overlay only on the card at adapter position 0.
   */
  public abstract static class BaseCardHolder extends RecyclerView.ViewHolder {
    final View foregroundView;
    UserWorkCard card;

    public BaseCardHolder(@NonNull View itemView) {
      super(itemView);
      // Every card layout must contain this view, because bind calls setVisibility on it.
      foregroundView = itemView.findViewById(R.id.v_find_friends_card_foreground);
    }

    public void bind(UserWorkCard card) {
      this.card = card;
      if (itemView.getTag() instanceof Animator) {
        Animator animator = (Animator) itemView.getTag();
        if (animator.isRunning()) {
          animator.cancel();
        }
      }
      foregroundView.setVisibility(getAdapterPosition() == 0 ? View.INVISIBLE : View.VISIBLE);
    }
  }

  public static class SongCardHolder extends BaseCardHolder {
    private final TextView onlineCountText;
    private final RecyclerView songList;

    public SongCardHolder(@NonNull View itemView) {
      super(itemView);
      onlineCountText = (TextView) itemView.findViewById(R.id.tv_find_friends_online_sum_count);
      songList = (RecyclerView) itemView.findViewById(R.id.rv_find_friends_card_song);
    }

    @Override
    public void bind(UserWorkCard card) {
      super.bind(card);
      // The show event is reported only when this card is bound at adapter position 0.
      if (getAdapterPosition() == 0) {
        CardEventTracker.reportInterestCardShow("song", card.llsid);
      }
      onlineCountText.setText(
          String.format(Locale.CHINA, "当前%s人在线", ToastUtils.formatCount(card.onlineCnt)));

      // Header height is 128/343 of the short side less 32dp. With a 1080px short side at 3x
      // density, (1080 - 96) * 128 / 343 = 367px; a 1608px card leaves (1608 - 367) / 216 = 5 rows
      // of 72dp, capped by the number of songs.
      int layoutHeight = ScreenUtils.getShortSide() - ScreenUtils.dpToPx(32);
      layoutHeight = layoutHeight * 128 / 343;
      int itemHeight = layoutHeight;
      int cardHeight = itemView.getLayoutParams().height;
      int slotCount = Math.min(card.musics.size(), (cardHeight - itemHeight) / ScreenUtils.dpToPx(72));
      // When no row fits or there are no songs, the nested adapter is cleared so a recycled holder
      // shows no old rows.
      if (slotCount <= 0) {
        songList.setAdapter(null);
        return;
      }
      // A new layout manager and adapter are created on every bind.
      songList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
      SongListAdapter adapter = new SongListAdapter(itemView.getContext());
      songList.setAdapter(adapter);
      // setSongs copies the sublist's items into the nested adapter's own list.
      adapter.setSongs(card.musics.subList(0, slotCount));
    }
  }

  public static class SingerCardHolder extends BaseCardHolder {
    private final TextView onlineCountText;
    private final RecyclerView singerList;

    public SingerCardHolder(@NonNull View itemView) {
      super(itemView);
      onlineCountText = (TextView) itemView.findViewById(R.id.tv_find_friends_online_sum_count);
      singerList = (RecyclerView) itemView.findViewById(R.id.rv_find_friends_card_singer);
    }

    @Override
    public void bind(UserWorkCard card) {
      super.bind(card);
      if (getAdapterPosition() == 0) {
        CardEventTracker.reportInterestCardShow("singer", card.llsid);
      }
      onlineCountText.setText(
          String.format(Locale.CHINA, "当前%s人在线", ToastUtils.formatCount(card.onlineCnt)));
      // Each singer row is 64dp, and one row's worth of height is held back; at 3x density a
      // 1608px card gives 1608 / 192 = 8, minus 1, so 7 rows at most, capped by the number of
      // singers.
      int itemHeight = ScreenUtils.dpToPx(64);
      int cardHeight = itemView.getLayoutParams().height;
      int slotCount = Math.min(card.singers.size(), (cardHeight / itemHeight) - 1);
      if (slotCount <= 0) {
        singerList.setAdapter(null);
        return;
      }
      singerList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
      // The card's llsid goes to the nested adapter so each follow request carries it.
      SingerListAdapter adapter = new SingerListAdapter(itemView.getContext(), card.llsid);
      singerList.setAdapter(adapter);
      adapter.setSingers(card.singers.subList(0, slotCount));
    }
  }

  public static class IndexCardHolder extends BaseCardHolder {
    private final TextView indexText;

    public IndexCardHolder(@NonNull View itemView) {
      super(itemView);
      indexText = (TextView) itemView.findViewById(R.id.tv_find_friends_card_index);
    }

    @Override
    public void bind(UserWorkCard card) {
      super.bind(card);
      // The card's index number is shown as plain text.
      indexText.setText(String.valueOf(card.index));
    }
  }
}
