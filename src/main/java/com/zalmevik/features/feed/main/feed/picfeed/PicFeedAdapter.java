/*
 * Backs a RecyclerView feed with one mutable list of FeedInfo, where each item's own item type
 * picks the view holder built in onCreateViewHolder. Callers load data through addFeeds,
 * insertItem and the remove methods, each of which edits the list and then sends the matching
 * RecyclerView notification. Event handlers such as updateFollowState and onFavorStateUpdated
 * change items in place and send a string payload, so the payload bind refreshes only one part of
 * a card. Layout flags and listeners are plain fields read when holders are created or bound, so
 * they should be set before the first layout. Date dividers come from matches, which compares the
 * publish timestamps of neighbouring items.
 */
package com.zalmevik.features.feed.main.feed.picfeed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import app.barrage6.VoiceBarrageViewModel2;

import app.analytics.KanasReporter;

import app.filter.IntFilter;

import app.util6.ClickThrottle;

import app.feed.barrage.FeedBarrageListener;

import com.zalmevik.components.feed.common.event.VideoFavorEvent;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.components.feed.common.view.funheadview.FunHeadListLayout;
import com.kwai.barrage.module.feed.barrage.ui.BarrageView;
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageViewModel;
import com.zalmevik.features.feed.main.detail.model.FeedDetailEvent;
import com.zalmevik.features.feed.main.feed.FeedPreloader;
import com.zalmevik.features.feed.main.feed.picfeed.banner.model.PalBannerInfo;
import com.zalmevik.framework.common.model.ktv.FollowJalvoFenUser;
import com.zalmevik.framework.common.tools.hisense.util.util.DateUtils;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener;
import com.kwai.performance.fluency.startup.monitor.tracker.FeedTracker;
import com.kwai.sun.hisense.R;

import feed.singchains.SingChainsViewModel;

import feed.ktvview.FollowRoomUsersViewHolder;

import feed.ktvview.FeedInfoViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.bridge6.UserProfileProvider;

import palbanner.PalBannerViewHolder;

import service.ServiceLocator;

/**
 * Also serves as the data source for the auto-logging scroll listener, and as an IntFilter whose
 * matches decides which positions start a new day.
 */
@SuppressLint("NotifyDataSetChanged")
public class PicFeedAdapter extends RecyclerView.Adapter<FeedInfoViewHolder> implements
    AutoLogLinearLayoutOnScrollListener.DataListProvider<FeedInfo>,
    IntFilter {
  /**
   * Payload strings for partial rebinds; the payload bind casts every payload to String and
   * compares it against these four values.
   */
  public static final String FOLLOW_CHANGE_PAYLOAD = "follow_change";
  public static final String FAVOR_CHANGE_PAYLOAD = "favor_change";

  public static final String EXPOSE_GUIDE_PAYLOAD = "EXPOSE_GUIDE";
  public static final String BOTTOM_LINE_PAYLOAD = "BOTTOM_LINE";
  /**
   * The only backing list; getDataList and getFeedList return this same instance, so edits made
   * through them send no notifications.
   */
  public final List<FeedInfo> feedItems = new ArrayList<>();
  public OnItemClickListener itemClickListener;
  public FeedBarrageListener feedConfig;
  public final Activity activity;
  public SingChainsViewModel actionListener;
  public FunHeadListLayout.OnItemClickListener funHeadClickListener;
  public PalItemClickListener palItemClickListener;
  /**
   * Passed into each card holder's constructor, so changing it only affects holders created
   * afterwards.
   */
  public boolean playable = true;
  public boolean showDateDivider = false;
  public BarrageViewModel barrageViewModel;
  public BarrageView barrageView;
  public boolean commentEnabled = false;
  /**
   * -1 means nothing is selected; getSelectedItem returns null for it and for any position past
   * the end.
   */
  public int selectedPosition = -1;
  public boolean useV2Layout = false;
  public int trendingType = 0;
  public boolean showFollowButton;
  public VoiceBarrageViewModel2 statsListener;
  public boolean useV3Layout;

  public final String pageSource;

  /**
   * Read once from the config service when the adapter is built, defaulting to false; this
   * instance never sees later config changes.
   */
  public boolean isMomentSquareStyle = ServiceLocator.INSTANCE.getService(UserProfileProvider.class)
      .getConfig("enableMomentSquareStyle", Boolean.FALSE).booleanValue();

  public PicFeedAdapter(Activity activity, String pageSource) {
    this.activity = activity;
    this.pageSource = pageSource;
  }

  @Override
  public void onViewRecycled(@NonNull FeedInfoViewHolder holder) {
    super.onViewRecycled(holder);
  }

  public boolean isRefreshing = false;

  /**
   * Routes each card action to whatever itemClickListener holds at the moment of the click,
   * because the anonymous class reads the field on every call instead of capturing it. The
   * listener can therefore be set after holders exist, but it must be non-null before a click
   * arrives.
   */
  public final void bindHolderListeners(PicFeedItemHolder holder) {
    holder.setCardCallback(this);
    holder.setItemClickListener(new OnItemClickListener() {
      @Override
      public void onFavor(FeedInfo itemInfo, Point point) {
        itemClickListener.onFavor(itemInfo, point);
      }

      @Override
      public void onFollow(FeedInfo itemInfo, KwaiLottieAnimationView followButton) {
        itemClickListener.onFollow(itemInfo, followButton);
      }

      @Override
      public void onShare(FeedInfo itemInfo) {
        itemClickListener.onShare(itemInfo);
      }

      @Override
      public void onMore(FeedInfo itemInfo) {
        itemClickListener.onMore(itemInfo);
      }

      @Override
      public void onPlayClick() {
        int cardPosition = holder.getAdapterPosition();
        // Preload the feed that follows the one being played
        if (cardPosition + 1 < feedItems.size()) {
          final List<FeedInfo> feeds = new ArrayList<>();
          feeds.add(feedItems.get(cardPosition + 1));
          FeedPreloader.getInstance().setFeeds(feeds);
        }
        // Selection is stored before the outer listener runs, so that listener can read
        // getSelectedPosition or getSelectedItem and see the card being played.
        setSelected(cardPosition);
        itemClickListener.onPlayClick();
      }

      @Override
      public void onPauseClick(String itemId) {
        itemClickListener.onPauseClick(itemId);
      }

      @Override
      public void onPhotoClick(FeedInfo itemInfo) {
        itemClickListener.onPhotoClick(itemInfo);
      }

      @Override
      public void onBarragePkgClick(FeedInfo itemInfo) {
        itemClickListener.onBarragePkgClick(itemInfo);
      }

      @Override
      public void onBannerDelete(FeedInfo itemInfo) {
        itemClickListener.onBannerDelete(itemInfo);
      }

      @Override
      public void onReviewClick(FeedInfo itemInfo, int itemPosition, int reviewPosition) {
        itemClickListener.onReviewClick(itemInfo, itemPosition, reviewPosition);
      }

      @Override
      public void onReport(FeedInfo itemInfo) {
        itemClickListener.onReport(itemInfo);
      }
    });
  }

  /**
   * Passed to RecommendUsersHolder as its removal callback. The predecessor's index is taken
   * before removal because the list shifts afterwards: for an item at index 5, the card at 4 gets
   * BOTTOM_LINE_PAYLOAD, which turns off the compact bottom line it had while a type 24 item
   * followed it. An item at index 0, or one not in the list, gives -1 or -2 and no card is
   * notified. Returns Unit to fit the Kotlin function type the holder expects.
   */
  private Unit removeFeedItem(FeedInfo feedInfo) {
    int position = feedItems.indexOf(feedInfo) - 1;
    removeItemById(feedInfo.getItemId());
    if (position >= 0) {
      notifyItemChanged(position, BOTTOM_LINE_PAYLOAD);
    }
    return Unit.INSTANCE;
  }

  /**
   * Keeps at most one type 27 header at the top: it is inserted at index 0 when absent, and
   * otherwise its user list is replaced in place. On an empty feed nothing happens, so the header
   * is never the only item. Inserting shifts every other position by one, hence the full refresh.
   */
  public void addIxreNixUsers(List<FollowJalvoFenUser> roomUsers) {
    if (getItemCount() <= 0) {
      return;
    }
    // 27 is the item type of the KTV room users header
    if (getItemOrNull(0).getItemType() != 27) {
      FeedInfo ktvFeedInfo = new FeedInfo();
      ktvFeedInfo.setItemType(27);
      ktvFeedInfo.ixreNixUsers = roomUsers;
      feedItems.add(0, ktvFeedInfo);
      notifyDataSetChanged();
    } else {
      getItemOrNull(0).ixreNixUsers = roomUsers;
      notifyItemChanged(0);
    }
  }

  /**
   * Removes by FeedInfo.equals rather than by id as removeItemById does, and refreshes the whole
   * list; a null argument is ignored.
   */
  public void removeItem(FeedInfo feedInfo) {
    if (feedInfo == null) {
      return;
    }
    feedItems.remove(feedInfo);
    notifyDataSetChanged();
  }

  /**
   * Drops index 0 only when it is the type 27 header added by addIxreNixUsers.
   */
  public void removeIxreNixUsers() {
    if (getItemCount() <= 0) {
      return;
    }
    if (getItemOrNull(0).getItemType() != 27) {
      return;
    }
    feedItems.remove(0);
    notifyDataSetChanged();
  }

  public void setBarrageView(BarrageView barrageView) {
    this.barrageView = barrageView;
  }

  public void setBarrageViewModel(BarrageViewModel barrageViewModel) {
    this.barrageViewModel = barrageViewModel;
  }

  /**
   * Non-paging calls replace the list; paging calls append. A null or empty batch still refreshes,
   * so a cleared list shows as empty. Appending to a non-empty list announces only the new range:
   * with 10 items and 5 new ones this is notifyItemRangeInserted(10, 5). A first page, or paging
   * onto an empty list, refreshes everything.
   */
  public void addFeeds(List<FeedInfo> feedInfos, boolean isPaging) {
    if (!isPaging) {
      feedItems.clear();
    }
    if (feedInfos == null || feedInfos.isEmpty()) {
      notifyDataSetChanged();
      return;
    }
    int oldCount = feedItems.size();
    feedItems.addAll(feedInfos);
    if (isPaging && oldCount != 0) {
      notifyItemRangeInserted(oldCount, feedInfos.size());
    } else {
      notifyDataSetChanged();
    }
  }

  public void setFeedConfig(
      FeedBarrageListener feedConfig) {
    this.feedConfig = feedConfig;
  }

  public void setItemClickListener(OnItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  public void setPalItemClickListener(PalItemClickListener palItemClickListener) {
    this.palItemClickListener = palItemClickListener;
  }

  public void setShowDateDivider(boolean showDateDivider) {
    this.showDateDivider = showDateDivider;
  }

  public void setCommentEnabled(boolean commentEnabled) {
    this.commentEnabled = commentEnabled;
  }

  public void setPlayable(boolean playable) {
    this.playable = playable;
  }

  public void setFunHeadClickListener(FunHeadListLayout.OnItemClickListener funHeadClickListener) {
    this.funHeadClickListener = funHeadClickListener;
  }

  public void setActionListener(SingChainsViewModel actionListener) {
    this.actionListener = actionListener;
  }

  public void setUseV2Layout(boolean useV2Layout) {
    this.useV2Layout = useV2Layout;
  }

  public void setTrendingType(int trendingType) {
    this.trendingType = trendingType;
  }

  // A date divider is shown when the item starts a new day compared to the previous one
  @Override
  public boolean matches(int position) {
    if (!showDateDivider) {
      return false;
    }
    // The first position always starts a new day. Both neighbours are read through getItemAt, so
    // position must be below getItemCount for their timestamps to exist.
    if (position == 0) {
      return true;
    }
    FeedInfo feedInfo = getItemAt(position);
    FeedInfo lastFeedInfo = getItemAt(position - 1);
    return !DateUtils.isSameDay(lastFeedInfo.publishTs, feedInfo.publishTs);
  }

  public void setShowFollowButton(boolean showFollowButton) {
    this.showFollowButton = showFollowButton;
  }

  public void setStatsListener(VoiceBarrageViewModel2 statsListener) {
    this.statsListener = statsListener;
  }

  @Override
  public List<FeedInfo> getDataList() {
    return feedItems;
  }

  @Override
  public int getItemCount() {
    return feedItems.size();
  }

  @Override
  public int getItemViewType(int position) {
    // The item's own type is the view type, so the same integers drive the switch in
    // onCreateViewHolder.
    return feedItems.get(position).getItemType();
  }

  /**
   * Any item with the same id is removed first, so inserting an item already present moves it
   * instead of duplicating it; its id must not be null. The position is clamped after that
   * removal: with 3 items left, position 10 appends at index 3. When dividers are shown the
   * following item is rebound, because its divider depends on the item before it, which has just
   * changed.
   */
  public void insertItem(FeedInfo feedInfo, int position) {
    removeItemById(feedInfo.getItemId());
    position = Math.min(position, feedItems.size());
    feedItems.add(position, feedInfo);
    notifyItemInserted(position);
    if (position + 1 < feedItems.size()) {
      if (showDateDivider) {
        notifyItemChanged(position + 1);
      }
    }
  }

  /**
   * Clears the guide data on each item that has it and rebinds only that part with
   * EXPOSE_GUIDE_PAYLOAD, which only PicFeedCardView reacts to.
   */
  public void clearExposeGuides() {
    for (int i = 0; i < feedItems.size(); i++) {
      FeedInfo itemInfo = feedItems.get(i);
      if (itemInfo != null && itemInfo.exposeGuideInfo != null) {
        itemInfo.exposeGuideInfo = null;
        notifyItemChanged(i, EXPOSE_GUIDE_PAYLOAD);
      }
    }
  }

  /**
   * Removes only the first item whose id matches and reports whether one was found; itemId must
   * not be null because equals is called on it. After removal, the item that slid into index i has
   * a new predecessor, so it is rebound when it now needs a date divider.
   */
  public boolean removeItemById(String itemId) {
    for (int i = 0; i < feedItems.size(); i++) {
      FeedInfo itemInfo = feedItems.get(i);
      if (itemInfo != null && itemId.equals(itemInfo.getItemId())) {
        feedItems.remove(i);
        notifyItemRemoved(i);
        if (i < feedItems.size() && matches(i)) {
          notifyItemChanged(i);
        }
        return true;
      }
    }
    return false;
  }

  public int getSelectedPosition() {
    return selectedPosition;
  }

  @Nullable
  public FeedInfo getItemOrNull(int position) {
    if (feedItems != null && position >= 0 && position < feedItems.size()) {
      return feedItems.get(position);
    }
    return null;
  }

  public FeedInfo getItemAt(int position) {
    if (position < 0 || position >= feedItems.size()) {
      return null;
    }
    return feedItems.get(position);
  }

  public List<FeedInfo> getFeedList() {
    return feedItems;
  }

  public FeedInfo getSelectedItem() {
    if (selectedPosition < 0 || selectedPosition >= feedItems.size()) {
      return null;
    }
    return feedItems.get(selectedPosition);
  }

  /**
   * Updates every item by this author, not just the first, and sends FOLLOW_CHANGE_PAYLOAD so only
   * the follow state is redrawn. Items without author info are skipped.
   */
  public void updateFollowState(String uid, boolean followed) {
    for (int i = 0; i < feedItems.size(); i++) {
      FeedInfo feedInfo = feedItems.get(i);
      if (feedInfo != null && feedInfo.getAuthorInfo() != null && feedInfo
          .getAuthorInfo().getId().equals(uid)) {
        feedInfo.getAuthorInfo().follow(followed);
        notifyItemChanged(i, FOLLOW_CHANGE_PAYLOAD);
      }
    }
  }

  /**
   * Stops at the first item with the event's id and copies both the liked state and the count
   * before a FAVOR_CHANGE_PAYLOAD rebind.
   */
  public void onVideoFavorChanged(VideoFavorEvent event) {
    for (int i = 0; i < feedItems.size(); i++) {
      FeedInfo feedInfo = feedItems.get(i);
      if (android.text.TextUtils.equals(event.feedInfo.getItemId(), feedInfo.getItemId())) {
        feedInfo.setLiked(event.isFavor);
        feedInfo.setLikeCnt(event.favoriteCount);
        notifyItemChanged(i, FAVOR_CHANGE_PAYLOAD);
        break;
      }
    }
  }

  /**
   * Only the previously selected row is rebound here, so it can drop its selected look; an old
   * value of -1, or one past the end after a removal, is skipped. Calling with the current value
   * does nothing.
   */
  public void setSelected(int selected) {
    if (selectedPosition != selected) {
      int oldSelected = selectedPosition;
      selectedPosition = selected;
      if (oldSelected >= 0 && oldSelected < getItemCount()) {
        notifyItemChanged(oldSelected);
      }
    }
  }

  /**
   * Has the same effect as onVideoFavorChanged but is driven by the detail page event; the
   * position is recorded so the single notification happens after the loop ends.
   */
  public void onFavorStateUpdated(FeedDetailEvent.FavorStateUpdateEvent event) {
    if (feedItems.isEmpty()) {
      return;
    }
    int affectItemPos = -1;
    for (int i = 0; i < feedItems.size(); i++) {
      FeedInfo feedInfo = feedItems.get(i);
      if (TextUtils.equals(feedInfo.getItemId(), event.mFeedId)) {
        feedInfo.setLikeCnt(event.mLikeCount);
        feedInfo.setLiked(event.mLiked);
        affectItemPos = i;
        break;
      }
    }
    if (affectItemPos < 0) {
      return;
    }
    notifyItemChanged(affectItemPos, FAVOR_CHANGE_PAYLOAD);
  }

  private void onBannerClick(int pos, PalBannerInfo bannerInfo) {
    // Opens the banner link through the app router in a new task, then reports the click with
    // click_area set to card.
    ServiceLocator.INSTANCE.route("hisense://app/link")
        .withInt("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK)
        .withString("router_request_build_uri", bannerInfo.link)
        .navigate(activity);

    Bundle bundle1 = new Bundle();
    bundle1.putString("banner_id", bannerInfo.bannerId);
    bundle1.putString("click_area", "card");
    KanasReporter.reportOperationTaskWithParams("KUOLIE_FEED_BANNER", bundle1);

  }

  @Override
  public void onBindViewHolder(@NonNull FeedInfoViewHolder holder, int position) {
    FeedTracker.onFeedBind(false);
    FeedInfo info = feedItems.get(position);
    // Every holder gets the basic bind; PicFeedItemHolder subclasses are then bound again with
    // adapter-wide state.
    holder.bindFeed(info);
    if (holder instanceof PicFeedItemHolder) {
      FeedInfo nextInfo = getItemOrNull(position + 1);
      // The bottom line is drawn compact when the next item has view type 24; removeFeedItem
      // undoes this when that item goes away.
      boolean bottomLineCompact =
          nextInfo != null && nextInfo.getItemType() == 24;
      PicFeedItemHolder holder2 = (PicFeedItemHolder) holder;
      holder2.setShowTeamLabel(commentEnabled);
      holder2.setPreviewMode(useV3Layout);
      // selectedPosition and getItemCount are passed in at bind time, so a holder only sees a new
      // selection once it is rebound, which setSelected does for the old row.
      holder2.bindFeed(info, getItemCount(), selectedPosition, this.showFollowButton, this.feedConfig);
      holder2.bindBarrage(barrageViewModel, this.statsListener);
      holder2.setBottomLineCompact(bottomLineCompact);
    }
    if (holder instanceof PicFeedViewHolder2) {
      ((PicFeedViewHolder2) holder).setItemClickListener(palItemClickListener);
    }
    if (holder instanceof PalBannerViewHolder) {
      PalBannerViewHolder bannerHolder = (PalBannerViewHolder) holder;

      // Listeners are reset on every bind and capture this position's info, so a recycled banner
      // holder acts on its current item. Clicks are dropped when they come too quickly or when no
      // item listener is set, and the report is sent only when the holder has banner info.
      bannerHolder.getCloseView().setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (ClickThrottle.isShortInterval() || itemClickListener == null) {
            return;
          }
          itemClickListener.onBannerDelete(info);

          Bundle bundle = new Bundle();
          PalBannerInfo bannerInfo = ((PalBannerViewHolder) holder).getBannerInfo();
          if (bannerInfo != null) {
            bundle.putString("banner_id", bannerInfo.bannerId);
            bundle.putString("click_area", "close");
            KanasReporter.reportOperationTaskWithParams("KUOLIE_FEED_BANNER", bundle);
          }
        }
      });

      bannerHolder.getBannerView().setOnItemClickListener((bannerPos, bannerInfo) -> {
        onBannerClick(bannerPos, bannerInfo);
      });
    }
    if (holder instanceof PicFeedViewHolder3) {
      ((PicFeedViewHolder3) holder).setItemClickListener(palItemClickListener);
    }
  }

  @Override
  public void onBindViewHolder(@NonNull FeedInfoViewHolder holder, int position,
      @NonNull List<Object> payloads) {

    // With no payload, the base class falls through to the full bind below. Each payload in the
    // batch is read, and it is cast to String. Every payload passed to notifyItemChanged must
    // therefore be one of the four string constants.
    if (payloads.isEmpty()) {
      super.onBindViewHolder(holder, position, payloads);
    } else {
      for (Object payload : payloads) {
        if (holder instanceof PicFeedItemHolder) {
          if (android.text.TextUtils.equals((String) payload, FOLLOW_CHANGE_PAYLOAD)) {
            ((PicFeedItemHolder) holder).refreshFollowStatus();
          }
          if (TextUtils.equals((String) payload, FAVOR_CHANGE_PAYLOAD)) {
            ((PicFeedItemHolder) holder).refreshLikeCount();
          }
          // Sent by removeFeedItem to the card above a removed item.
          if (TextUtils.equals((String) payload, BOTTOM_LINE_PAYLOAD)) {
            ((PicFeedItemHolder) holder).setBottomLineCompact(false);
          }
        }
        if (holder instanceof PicFeedCardView
            && TextUtils.equals((String) payload, EXPOSE_GUIDE_PAYLOAD)) {
          ((PicFeedCardView) holder).refreshExposeGuide();
        }
        if (holder instanceof PicFeedViewHolder2
            && android.text.TextUtils.equals((String) payload, FOLLOW_CHANGE_PAYLOAD)) {
          ((PicFeedViewHolder2) holder).updateFollowStatus();
        }
        if (holder instanceof PicFeedViewHolder3
            && android.text.TextUtils.equals((String) payload, FOLLOW_CHANGE_PAYLOAD)) {
          ((PicFeedViewHolder3) holder).updateFollowStatus();
        }
      }
    }
  }

  public void setUseV3Layout(boolean useV3Layout) {
    this.useV3Layout = useV3Layout;
  }

  @NonNull
  @Override
  public FeedInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    FeedInfoViewHolder viewHolder;
    // Any view type not listed here falls through to default and gets a PicFeedCardView.
    switch (viewType) {
      case 27: {
        viewHolder = new FollowRoomUsersViewHolder(
            LayoutInflater.from(activity)
                .inflate(R.layout.item_user_in_room, parent, false));
        break;
      }
      case 24:
        viewHolder = new RecommendUsersHolder(
            LayoutInflater.from(activity)
                .inflate(R.layout.item_feed_recommend_friends, parent, false),
                this::removeFeedItem);
        break;

      case 29: {
        // useV2Layout is read at creation time, so switching it later leaves existing holders on
        // their old layout.
        if (useV2Layout) {
          final View recyclerView = LayoutInflater
              .from(activity).inflate(R.layout.feed_item_pal_layout_feed_v2, parent, false);
          viewHolder = new PicFeedViewHolder3(recyclerView);
        } else {
          final View recyclerView = LayoutInflater
              .from(activity).inflate(R.layout.feed_item_pal_layout_feed, parent, false);
          viewHolder = new PicFeedViewHolder2(recyclerView);
        }
        break;
      }

      case 10001: {
        int resId = R.layout.feed_item_pal_list_banner;
        if (isMomentSquareStyle) {
          resId = R.layout.feed_item_pal_list_banner_trending;
        }
        final View view = LayoutInflater
            .from(activity).inflate(resId, parent, false);
        viewHolder = new PalBannerViewHolder(view);
        break;
      }

      case 23: {
        int layout = R.layout.item_feed_pictext_home2;
        if (isMomentSquareStyle) {
          // With the square style, trendingType 0 picks the exp_3 layout and any other value the
          // trending square layout; without it, useV3Layout swaps the home2 layout for the v3 one.
          layout =
              ((!(trendingType != 0)) ? R.layout.item_feed_pictext_home_exp_3
                  : R.layout.item_feed_trending_square);
        } else {
          if (useV3Layout) {
            layout = R.layout.item_feed_pictext_home_v3;
          }
        }
        final View view = LayoutInflater
            .from(activity).inflate(layout, parent, false);
        PicFeedItemHolder holder;
        if (isMomentSquareStyle) {
          if (trendingType != 0) {
            TrendingSquareHolder trendingHolder =
                new TrendingSquareHolder(activity, playable, view, this.pageSource, this.barrageView);
            holder = trendingHolder;
            // The type is stored on the holder and mapped to a string parameter: trendingType 1
            // gives "1", and any other non-zero value, for example 3, gives "2".
            trendingHolder.trendingTypeParam =
                (trendingHolder.trendingType = trendingType) == 1 ? "1" : "2";
          } else {
            holder = new PicFeedItemView(activity, playable, view, this.pageSource, this.barrageView);
          }
        } else {
          holder = new PicFeedMusicHolder(activity, playable, view, this.pageSource, this.barrageView);
        }
        // Every holder built for type 23 gets the shared delegating listener, whichever class was
        // chosen.
        bindHolderListeners(holder);

        viewHolder = holder;
        break;
      }

      default: {
        View view = LayoutInflater
            .from(activity).inflate(R.layout.item_feed_pictext_home, parent, false);
        PicFeedCardView holder = new PicFeedCardView(activity, playable, view, this.pageSource, this.barrageView);
        // Default cards also take the page controller and the head-list click listener, both read
        // from the fields at this moment.
        holder.setPageController(actionListener);
        holder.setItemClickListener2(funHeadClickListener);
        bindHolderListeners(holder);

        viewHolder = holder;
      }
    }
    return viewHolder;
  }

  @Override
  public boolean onFailedToRecycleView(@NonNull FeedInfoViewHolder holder) {
    // Returning true tells RecyclerView to recycle the holder even when its view still has
    // transient state, such as a running animation.
    return true;
  }

  @Override
  public void onViewAttachedToWindow(@NonNull FeedInfoViewHolder holder) {
    super.onViewAttachedToWindow(holder);
    // Attach and detach bracket the time a holder is on screen: item holders get show and hide
    // calls, and on detach the two pal holder types stop their audio or playback.
    if (holder instanceof PicFeedItemHolder) {
      ((PicFeedItemHolder) holder).onHolderShow();
    }
    if (holder instanceof PicFeedViewHolder2) {
      ((PicFeedViewHolder2) holder).recycle();
    }
    if (holder instanceof PicFeedViewHolder3) {
      ((PicFeedViewHolder3) holder).onRecycle();
    }
  }

  @Override
  public void onViewDetachedFromWindow(@NonNull FeedInfoViewHolder holder) {
    super.onViewDetachedFromWindow(holder);
    if (holder instanceof PicFeedItemHolder) {
      ((PicFeedItemHolder) holder).onHolderHide();
    }
    if (holder instanceof PicFeedViewHolder2) {
      ((PicFeedViewHolder2) holder).stopAudioIfPlaying();
    }
    if (holder instanceof PicFeedViewHolder3) {
      ((PicFeedViewHolder3) holder).stopPlayingIfCurrent();
    }
  }
}
