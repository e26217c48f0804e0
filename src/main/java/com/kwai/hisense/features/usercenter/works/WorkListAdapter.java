/*
 * Binds a list of FeedInfo entries into three kinds of RecyclerView rows: a banner row, a
 * draft-entry card, and work cards that show either a local draft or a published work.
 * getItemViewType picks the row kind from workType and the entry's fields, onCreateViewHolder
 * inflates the matching holder, and onBindViewHolder fills it and wires click handlers that open
 * an editor, the detail page, the recorder or the draft list. The shared items list is reshaped by
 * setData and updateBanner so that a banner entry, when present, sits at index 0, and single-draft
 * deletion removes entries from it. selectMode and selectedDrafts hold the multi-select state that
 * the batch-delete dialog acts on, and a WorkActionListener receives selection and banner events.
 */
package com.kwai.hisense.features.usercenter.works;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import app.bridge6.AppFeatureApi;
import app.bridge6.UserProfileProvider;
import app.util6.ClickThrottle;
import app.util6.JsonUtils;
import app.fragments.PermissionRequester;
import ui.dialog.ListAlertDialogBuilder;
import app.draft.ui.DraftDeleteConfirmDialog;
import app.feed.adapter.FeedListAdapter;
import app.usercenter.UserProfileCache;
import app.analytics.KanasReporter;
import app.feed.report.FeedReporter;
import app.feed.rank.RankInfoResolver;
import app.prefs2.AppPreferences;
import app.font2.FontManager;
import app.process2.ResourcesHelper;
import app.tracking.EventKeys;
import service.ServiceLocator;
import editor.ColorAdapterFactory;
import display.ScreenUtils;
import draft.model.DraftSummary;

import com.selnovel.image.KwaiImageView;
import com.zalmevik.components.feed.common.data.FeedDataCenter;
import com.zalmevik.components.feed.common.event.FeedDetailAutoSeekEventEvent;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.components.feed.common.model.FeedItems;
import com.zalmevik.framework.common.model.UserPageBanner;
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;
import com.zalmevik.framework.common.model.feed.SnackBarData;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener.DataListProvider;
import androidx.fragment.app.FragmentActivity;
import com.kwai.hisense.features.usercenter.draft.ui.DraftsActivity;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.editor.draft.DraftService;
import com.kwai.sun.hisense.ui.editor.draft.SaveDraftEvent;
import com.kwai.sun.hisense.ui.new_editor.draft.DraftInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;

/**
 * Also serves as the DataListProvider for a scroll listener by handing out the same items list it
 * binds, so both always see the same entries and positions.
 */
public class WorkListAdapter extends FeedListAdapter<WorkListAdapter.WorkViewHolder> implements DataListProvider<FeedInfo> {
    /**
     * Selects how rows look and act: 1 enables the draft-entry card, rank and chorus tags, the
     * schedule icon and the other-user check; 1 and 3 show like, comment and play counts; 2
     * reports clicks as "danmu" and posts an auto-seek event; other values show barrage info and
     * the author.
     */
    public int workType;
    /**
     * Passed to FeedDataCenter, the recorder and DraftsActivity; stays empty unless the
     * four-argument constructor sets it.
     */
    public String scene = "";
    /**
     * Number printed on the draft-entry card; the caller supplies it, and setting it does not
     * rebind, so the card shows a new value only the next time it is bound.
     */
    public int draftCount = 0;
    /**
     * When true, draft cards show their select icon; change it through setSelectMode so the
     * selection is cleared and every row is rebound.
     */
    public boolean selectMode = false;
    /**
     * Drafts picked in select mode; bind reads it to restore each icon's selected state, and
     * deleteAllDrafts deletes exactly these entries.
     */
    public List<DraftSummary> selectedDrafts = new ArrayList<>();
    /**
     * Latest banner handed to updateBanner; setData inserts it at the head when the current list
     * has no banner entry.
     */
    public UserPageBanner pageBanner;
    /**
     * Bar id of the last banner whose show event was reported, so rebinding the same banner while
     * scrolling does not report it again.
     */
    public String lastBarId;

    /**
     * Read once when the adapter is built, from the "enableShowHonor" config with false as the
     * default; while false, rank and song-level tags are never shown.
     */
    public boolean honorEnabled = ServiceLocator.INSTANCE.get(UserProfileProvider.class).getConfig("enableShowHonor", Boolean.FALSE).booleanValue();

    /**
     * Filled only by the three-argument constructor; the four-argument constructor leaves it null.
     */
    public SnackBarData snackBarData;
    /**
     * Names the list being shown; it is stored into EventKeys.emptyLabel on click, forwarded to
     * the detail page and recorder, and the values "like_list" and "other_profile_like" hide the
     * pin-top icon.
     */
    public final String listType;

    /**
     * Callbacks to the host screen; the banner and select handlers skip them when no listener is
     * set, but opening another user's work calls getSourceTag directly, so a listener must be set
     * before such rows can be tapped.
     */
    public interface WorkActionListener {
        /**
         * Receives the adapter's live selectedDrafts list after every toggle, not a snapshot.
         */
        void onChangeSelect(List<DraftSummary> list);

        void onBannerAction(UserPageBanner pageBanner);

        void onBannerClose(UserPageBanner pageBanner);

        /**
         * Forwarded to openRecorder when another user's work is opened from a workType 1 list.
         */
        String getSourceTag();
    }

    public WorkActionListener listener;

    public WorkListAdapter(Activity activity, int workType, String listType) {
        super(activity);
        this.workType = workType;
        this.listType = listType;
        // The stored JSON is parsed straight into snackBarData, and this constructor does not
        // touch scene.
        String snackBarDataJson = AppPreferences.getInstance().getString("key_xingtuiguan_snack_bar_data", "");
        this.snackBarData = JsonUtils.fromJson(snackBarDataJson, SnackBarData.class);
    }

    /**
     * Like the three-argument constructor but also sets scene, and it does not load snackBarData.
     */
    public WorkListAdapter(Activity activity, int workType, String scene, String listType) {
        super(activity);
        this.workType = workType;
        this.scene = scene;
        this.listType = listType;
    }

    public void setListener(WorkActionListener listener) {
        this.listener = listener;
    }

    public void setDraftCount(int draftCount) {
        this.draftCount = draftCount;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onBindViewHolder(@NonNull WorkViewHolder holder, int position) {
        FeedInfo feed = items.get(position);
        if (feed.userPageBanner != null) {
            UserPageBanner banner = feed.userPageBanner;
            // Objects.equals also handles the first bind, when lastBarId is still null, so the
            // first banner is always reported once.
            if (!Objects.equals(lastBarId, banner.getBarId())) {
                lastBarId = banner.getBarId();
                // The guide banner reports its own element name; every other banner reports with
                // its bar id and the user state from the cached profile.
                if (TextUtils.equals(lastBarId, "first_work_guide")) {
                    KanasReporter.reportElementShow("DRAFT_BOX_GUIDE_SHOW");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("activity_id", banner.getBarId());
                    bundle.putString("state", UserProfileCache.getInstance().getProfile().userState);
                    KanasReporter.reportElementShowWithBundle("MY_SPACE_BANNER", bundle);
                }
            }
            BannerViewHolder bannerVH = (BannerViewHolder) holder;
            bannerVH.getIconView().bindUrl(banner.getIcon());
            // Rich text takes priority; the plain text is used only when getRichText returns null.
            CharSequence richText = banner.getRichText();
            bannerVH.getContentText().setText(richText == null ? banner.getText() : richText);
            // The guide banner hides the close button with INVISIBLE, so it keeps its layout
            // space, and only its row click is rewired; other banners get both a row click and a
            // close handler.
            boolean isGuide = "first_work_guide".equals(banner.getBarId());
            bannerVH.getButtonText().setVisibility(View.VISIBLE);
            bannerVH.getButtonText().setText(banner.getButtonText());
            bannerVH.getButtonText().setTranslationX(isGuide ? -ScreenUtils.dpToPx(0) : 0);
            bannerVH.getCloseView().setVisibility(isGuide ? View.INVISIBLE : View.VISIBLE);
            if (isGuide) {
                bannerVH.itemView.setOnClickListener(v -> onGuideBannerClick(banner, v));
            } else {
                bannerVH.itemView.setOnClickListener(v -> onBannerClick(banner, v));
                bannerVH.getCloseView().setOnClickListener(v -> onBannerClose(banner, v));
            }
        } else if (holder instanceof WorkItemViewHolder) {
            WorkItemViewHolder vh = (WorkItemViewHolder) holder;
            if (feed.isDraft()) {
                // The select listener is attached even outside select mode; the icon is simply
                // hidden then, so it cannot be tapped.
                vh.getSelectIcon().setOnClickListener(v -> onDraftItemSelect(feed, v));
                if (selectMode) {
                    vh.getSelectIcon().setVisibility(View.VISIBLE);
                } else {
                    vh.getSelectIcon().setVisibility(View.GONE);
                }
                // Selection is restored from selectedDrafts rather than the view, so a recycled
                // holder shows the state of the draft it now holds.
                vh.getSelectIcon().setSelected(selectedDrafts.contains(feed.getDraftInfo()));
                vh.getDraftText().setVisibility(View.GONE);
                vh.getDraftNameText().setVisibility(View.VISIBLE);
                vh.getDraftTimeText().setVisibility(View.VISIBLE);
                vh.getDraftNameText().setText(feed.getDraftInfo().getTitle());
                long modifyTime = feed.getDraftInfo().lastModifyTime();
                // Example: a draft changed earlier today at 09:05 shows "09:05", while one changed
                // on another day shows month and day such as "03-14", because only the "MM-dd"
                // strings are compared.
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
                String timeDay = sdf.format(modifyTime);
                String currentDay = sdf.format(System.currentTimeMillis());
                if (currentDay.equals(timeDay)) {
                    timeDay = new SimpleDateFormat("HH:mm").format(modifyTime);
                }
                vh.getDraftTimeText().setText(timeDay);
                if (feed.getDraftInfo().isUploading()) {
                    vh.getUploadingText().setVisibility(View.VISIBLE);
                } else {
                    vh.getUploadingText().setVisibility(View.GONE);
                }
                vh.getPrivateIcon().setVisibility(View.GONE);
                if (feed.getDraftInfo().isIxreNixDraft()) {
                    vh.getCoverImage().bindResId(R.drawable.bg_room_draft_cover, 300, 400);
                } else if (feed.getDraftInfo().isDuetRoomDraft()) {
                    vh.getCoverImage().bindResId(R.drawable.bg_duet_oom_draft_cover, 300, 400);
                } else {
                    vh.getCoverImage().bindUri(Uri.parse("file://" + feed.getDraftInfo().getThumbnail()), 300, 400);
                }
                vh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ClickThrottle drops a tap that comes too soon after the previous one,
                        // which stops a double tap from opening two screens.
                        if (ClickThrottle.isShortInterval()) {
                            return;
                        }
                        FeedReporter.reportItemCardExpose((feed.isDraft() ? "draft" : "portfolio"), feed);
                        // An uploading draft cannot be opened and only shows a waiting toast;
                        // onDraftLongClick likewise refuses to delete it.
                        if (feed.getDraftInfo().isUploading()) {
                            ToastUtil.showToast(R.string.video_upload_waiting);
                        } else {
                            checkStorageAndOpen(feed.getDraftInfo());
                        }
                    }
                });
                // A long press on a draft card offers deletion through showDeleteDialog.
                vh.itemView.setOnLongClickListener(v -> onDraftLongClick(feed, vh, v));
                // These counters, pin icon and author views belong to published works and are
                // hidden here because a recycled holder may still show them.
                vh.getPinTopIcon().setVisibility(View.GONE);
                vh.getLikeCountText().setVisibility(View.GONE);
                vh.getCommentCountText().setVisibility(View.GONE);
                vh.getPlayCountText().setVisibility(View.GONE);
                vh.getBarrageInfoText().setVisibility(View.GONE);
                vh.getAuthorAvatar().setVisibility(View.GONE);
                vh.getAuthorName().setVisibility(View.GONE);
                ((ViewGroup.MarginLayoutParams) vh.getTitleText().getLayoutParams()).bottomMargin =
                        ScreenUtils.dpToPx(12);
            } else {
                // Published-work card: draft-only labels are hidden and the cover comes from the
                // feed's cover URL.
                vh.getUploadingText().setVisibility(View.GONE);
                vh.getDraftText().setVisibility(View.GONE);
                vh.getCoverImage().bindUrl(feed.getCoverUrl());
                vh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickThrottle.isShortInterval()) {
                            return;
                        }
                        // fillAuthorInfo comes from the base class, and the authorInfo checked
                        // below for the report label is also base-class state.
                        fillAuthorInfo();
                        EventKeys.emptyLabel = listType;
                        FeedItems feedItems = null;
                        // The draft entry card at the head of the list is not a playable work
                        if (hasDraftVersion(items.get(0))) {
                            // A copy is trimmed so the adapter's own list keeps its head card; for
                            // example [card, A, B] becomes [A, B] and tapping B gives index 1.
                            List<FeedInfo> videoData = new ArrayList<>(items);
                            videoData.remove(0);
                            feedItems = new FeedItems(videoData);
                        } else {
                            feedItems = new FeedItems(items);
                        }
                        int index = feedItems.list.indexOf(feed);
                        // If the tapped feed is not in the list being passed on, nothing is opened
                        // and nothing is reported.
                        if (index < 0) {
                            return;
                        }
                        // Another user's work in a workType 1 list is handed over through
                        // FeedDataCenter, keyed by workType and scene, and opens the recorder; all
                        // other works open the detail page with the FeedItems directly.
                        if (isOtherUserWork(feed)) {
                            FeedDataCenter.INSTANCE.put(workType, scene, feedItems.list);
                            ServiceLocator.INSTANCE.get(AppFeatureApi.class).openRecorder(activity, index,
                                    4, workType, scene, listener.getSourceTag(),
                                    listType, "0", "", null);
                        } else {
                            ServiceLocator.INSTANCE.get(AppFeatureApi.class).openFeedDetail(activity, feedItems, index, 4, listType);
                        }
                        // Feeds in this branch are not drafts, so the label is "portfolio" when
                        // authorInfo is set and "like" otherwise; workType 2 reports "danmu" and
                        // posts a sticky event carrying the user's first danmu time, which
                        // EventBus still delivers to a subscriber that registers after the post.
                        if (workType != 2) {
                            if (authorInfo != null) {
                                FeedReporter.reportItemCardExpose((feed.isDraft() ? "draft" : "portfolio"), feed);
                            } else {
                                FeedReporter.reportItemCardExpose("like", feed);
                            }
                        } else {
                            FeedReporter.reportItemCardExpose("danmu", feed);
                            EventBus.getDefault().postSticky(new FeedDetailAutoSeekEventEvent(feed.userFirstDanmuTime));
                        }
                    }
                });
                // Clears the delete long-press that a recycled draft holder may still carry.
                vh.itemView.setOnLongClickListener(null);
                vh.getLikeCountText().setTypeface(FontManager.getOswaldRegularFor(activity));
                // Like, comment and play counts pass through formatCountShort, and all three use
                // the same font.
                vh.getLikeCountText().setText(UiStringUtils.formatCountShort(feed.getLikeCnt()));
                vh.getCommentCountText().setTypeface(FontManager.getOswaldRegularFor(activity));
                vh.getCommentCountText().setText(UiStringUtils.formatCountShort(feed.getTotalReplyCnt()));
                vh.getPlayCountText().setTypeface(FontManager.getOswaldRegularFor(activity));
                vh.getPlayCountText().setText(UiStringUtils.formatCountShort(feed.deliverCnt));
                // Reset here and shown again further down only for the owner's works in lists 1
                // and 3 whose gift info has trafficEffective set.
                vh.getExposureIcon().setVisibility(View.GONE);
                if (workType == 1) {
                    // Without honor display, or with neither a brief rank nor a song level, the
                    // chorus tag is shown instead; the template check runs before the plain chorus
                    // check, so a feed matching both gets the template style.
                    if (!honorEnabled || (RankInfoResolver.INSTANCE.findBriefRank(feed) == null
                            && TextUtils.isEmpty(feed.ktvSongLevel))) {
                        vh.getSongScoreTagView().setVisibility(View.GONE);
                        if (feed.isSolmelixTemplate()) {
                            vh.getChorusTagText().setVisibility(View.VISIBLE);
                            vh.getChorusTagText().setBackgroundResource(R.drawable.bg_semi_e0d5ff);
                            vh.getChorusTagText().setTextColor(ContextCompat.getColor(activity,
                                    R.color.hs_main_theme));
                            vh.getChorusTagText().setText("待合唱");
                        } else if (feed.isSolmelix()) {
                            vh.getChorusTagText().setVisibility(View.VISIBLE);
                            vh.getChorusTagText().setBackgroundResource(R.drawable.bg_semi_purple);
                            vh.getChorusTagText().setTextColor(ContextCompat.getColor(activity,
                                    R.color.white));
                            vh.getChorusTagText().setText("合唱");
                        } else {
                            vh.getChorusTagText().setVisibility(View.GONE);
                        }
                    } else {
                        vh.getSongScoreTagView().setVisibility(View.VISIBLE);
                        vh.getChorusTagText().setVisibility(View.GONE);
                        // The rank's first value picks the icon, background and text colour, and
                        // its second value is the label; for kinds other than 0, 1, 2 and 5 only
                        // the label text is set.
                        Pair<Integer, String> rank = RankInfoResolver.INSTANCE.findBriefRank(feed);
                        if (rank != null) {
                            switch (rank.getFirst()) {
                                case 0:
                                    vh.getSongScoreIcon().setImageResource(R.drawable.icon_music_rank_new_entry_user);
                                    vh.getSongScoreTagView().setBackgroundResource(R.drawable.bg_conner_cc1f2125);
                                    vh.getSongScoreText().setTextColor(Color.parseColor("#5AACFF"));
                                    break;
                                case 1:
                                    vh.getSongScoreIcon().setImageResource(R.drawable.icon_music_rank_total_entry_user);
                                    vh.getSongScoreTagView().setBackgroundResource(R.drawable.bg_conner_cc24211d);
                                    vh.getSongScoreText().setTextColor(Color.parseColor("#FF9921"));
                                    break;
                                case 2:
                                    vh.getSongScoreIcon().setImageResource(R.drawable.icon_feed_rank_gift_label_user);
                                    vh.getSongScoreTagView().setBackgroundResource(R.drawable.bg_conner_cc272425);
                                    vh.getSongScoreText().setTextColor(Color.parseColor("#FF4DAD"));
                                    break;
                                case 5:
                                    vh.getSongScoreIcon().setImageResource(R.drawable.icon_music_rank_score_entry_user);
                                    vh.getSongScoreTagView().setBackgroundResource(R.drawable.bg_conner_cc26251b);
                                    vh.getSongScoreText().setTextColor(Color.parseColor("#F57700"));
                                    break;
                                default:
                                    break;
                            }
                            vh.getSongScoreText().setText(rank.getSecond());
                        } else if (!TextUtils.isEmpty(feed.ktvSongLevel) && honorEnabled) {
                            vh.getSongScoreIcon().setImageResource(R.drawable.icon_feed_user_score_label_user);
                            vh.getSongScoreTagView().setBackgroundResource(R.drawable.bg_conner_cc292424);
                            vh.getSongScoreText().setText(feed.ktvSongLevel);
                            vh.getSongScoreText().setTextColor(Color.parseColor("#FF5353"));
                        }
                    }
                    // Shown only for works with a positive scheduled publish time, and reset for
                    // all others because holders are reused.
                    if (feed.scheduledPublishTs > 0) {
                        vh.getScheduleIcon().setVisibility(View.VISIBLE);
                    } else {
                        vh.getScheduleIcon().setVisibility(View.GONE);
                    }
                } else {
                    vh.getSongScoreTagView().setVisibility(View.GONE);
                    vh.getChorusTagText().setVisibility(View.GONE);
                    vh.getScheduleIcon().setVisibility(View.GONE);
                }
                // Lists 1 and 3 show the work's own stats and flags; a public flag of 0 shows the
                // private icon.
                if (workType == 1
                        || workType == 3) {
                    vh.getPrivateIcon().setVisibility(feed.getPublicFlag() == 0 ? View.VISIBLE : View.GONE);
                    if (TextUtils.equals(listType, "like_list")
                            || TextUtils.equals(listType, "other_profile_like")) {
                        vh.getPinTopIcon().setVisibility(View.GONE);
                    } else {
                        vh.getPinTopIcon().setVisibility(feed.pinTop ? View.VISIBLE : View.GONE);
                    }

                    // The play count is hidden for works whose author differs from the current
                    // user; INVISIBLE keeps its space so the layout does not shift. Works with no
                    // author info are treated as the user's own.
                    if (null != feed.getAuthorInfo()
                            && !TextUtils.equals(feed.getAuthorInfo().getId(), ServiceLocator.INSTANCE.get(UserProfileProvider.class).getCurrentUserId())) {
                        vh.getPlayCountText().setVisibility(View.INVISIBLE);
                    } else {
                        vh.getPlayCountText().setVisibility(View.VISIBLE);
                        FeedInfo.GiftInfo giftInfo = feed.giftInfo;
                        if (giftInfo != null && giftInfo.trafficEffective) {
                            vh.getExposureIcon().setVisibility(View.VISIBLE);
                        }
                    }

                    vh.getLikeCountText().setVisibility(View.VISIBLE);
                    vh.getCommentCountText().setVisibility(View.VISIBLE);
                    vh.getBarrageInfoText().setVisibility(View.GONE);
                    vh.getAuthorAvatar().setVisibility(View.INVISIBLE);
                    vh.getAuthorName().setVisibility(View.INVISIBLE);
                } else {
                    // All other list types show the user's barrage summary and the author instead
                    // of the counters.
                    vh.getPrivateIcon().setVisibility(View.GONE);
                    vh.getPinTopIcon().setVisibility(View.GONE);
                    vh.getLikeCountText().setVisibility(View.INVISIBLE);
                    vh.getCommentCountText().setVisibility(View.INVISIBLE);
                    vh.getPlayCountText().setVisibility(View.INVISIBLE);
                    vh.getBarrageInfoText().setVisibility(View.VISIBLE);
                    vh.getAuthorAvatar().setVisibility(View.VISIBLE);
                    vh.getAuthorName().setVisibility(View.VISIBLE);
                    StringBuilder desc = new StringBuilder();
                    // Example: 3 lines and 0 likes gives "唱了3条"; 0 lines and 5 likes gives only
                    // the like part, starting with its comma; both zero leaves the text empty.
                    if (feed.userDanmuCnt > 0) {
                        desc.append("唱了").append(UiStringUtils.formatCountShort(feed.userDanmuCnt)).append("条");
                    }
                    if (feed.userDanmuLikeCnt > 0) {
                        desc.append("，获").append(UiStringUtils.formatCountShort(feed.userDanmuLikeCnt)).append("个赞");
                    }
                    vh.getBarrageInfoText().setText(desc);
                    if (null != feed.getAuthorInfo()) {
                        // The head URL is sized for a 12dp square avatar; without author info a
                        // bundled placeholder and an empty name replace whatever the holder showed
                        // before.
                        String url = ServiceLocator.INSTANCE.get(AppFeatureApi.class).formatImageUrl(feed.getAuthorInfo().getHeadUrl(),
                                ScreenUtils.dpToPx(12),
                                ScreenUtils.dpToPx(12));
                        vh.getAuthorAvatar().bindUrl(url);
                        vh.getAuthorName().setText(feed.getAuthorInfo().getNickname());
                    } else {
                        vh.getAuthorAvatar().setImageResource(R.drawable.icon_register_user_info_avatar);
                        vh.getAuthorName().setText("");
                    }
                }
                ((ViewGroup.MarginLayoutParams) vh.getTitleText().getLayoutParams()).bottomMargin =
                        ScreenUtils.dpToPx(32);
                // An empty caption falls back to thumbCaption, which may itself be empty.
                String caption = feed.getCaption();
                String thumbCaption = feed.thumbCaption;
                if (TextUtils.isEmpty(caption)) {
                    vh.getTitleText().setText(thumbCaption);
                } else {
                    vh.getTitleText().setText(caption);
                }
            }
        } else {
            // Draft-entry card: shows the latest draft's cover and the draft count, and opens the
            // full draft list.
            DraftEntryViewHolder vh = (DraftEntryViewHolder) holder;
            DraftSummary draftInfo = feed.getDraftInfo();
            // With no draft info the background is left as the holder last drew it.
            if (draftInfo != null) {
                if (feed.getDraftInfo().isIxreNixDraft()) {
                    vh.getBackgroundView().bindResId(R.drawable.bg_room_draft_cover, 300, 400);
                } else if (feed.getDraftInfo().isDuetRoomDraft()) {
                    vh.getBackgroundView().bindResId(R.drawable.bg_duet_oom_draft_cover, 300, 400);
                } else {
                    vh.getBackgroundView().bindUri(Uri.parse("file://" + draftInfo.getThumbnail()), 300, 400);
                }
            }

            // The count is formatted in front of the resource text, so a draftCount of 5 gives "5"
            // followed by the drafts_pre string.
            String text = String.format("%d" + activity.getString(R.string.drafts_pre), draftCount);
            vh.getNumberText().setText(text);
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickThrottle.isShortInterval()) {
                        return;
                    }
                    // The tap is reported before DraftsActivity is launched with this adapter's
                    // scene.
                    KanasReporter.reportOperationTask("DRAFT_ENTRANCE_CARD");
                    DraftsActivity.Companion.launch(activity, scene);
                }
            });
        }
    }

    /**
     * Asks for storage write permission and, once it is granted, opens the draft in the editor
     * that matches its runtime type. The callback is a Kotlin function, so every path returns
     * Unit.INSTANCE.
     */
    public final void checkStorageAndOpen(DraftSummary draft) {
        // activity must be a FragmentActivity (the dialog's host) or this cast throws. Nothing
        // happens when permission is denied.
        PermissionRequester.INSTANCE.showPermissionDialog(
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                (FragmentActivity) activity,
                agreed -> {
                    if (agreed) {
                        // BrileDexData is checked before DraftInfo; any other DraftSummary type only
                        // shows a toast.
                        if (draft instanceof BrileDexData) {
                            ServiceLocator.INSTANCE.get(AppFeatureApi.class).openMvEditor(activity,
                                    (BrileDexData) draft, true, "");
                        } else if (draft instanceof DraftInfo) {
                            // While a recording is running, opening a DraftInfo is refused with a
                            // toast and a custom stat marked fromDraft=1 and type=0, and no editor
                            // starts.
                            if (ServiceLocator.INSTANCE.get(AppFeatureApi.class).isRecording()) {
                                ToastUtil.showToast(R.string.stop_edit_draft_when_exporting);
                                HashMap<String, String> data = new HashMap<>();
                                data.put("fromDraft", "1");
                                data.put("type", "0");
                                KanasReporter.reportCustomStatWithMap("OPEN_DRAFT_IN_UPLOADING", data, false);
                                return Unit.INSTANCE;
                            }
                            // Plain DraftInfo drafts open through the editor service registered
                            // for ColorAdapterFactory.
                            ServiceLocator.INSTANCE.get(ColorAdapterFactory.class).openEditor(activity, (com.kwai.sun.hisense.ui.new_editor.draft.DraftInfo) draft);
                        } else {
                            ToastUtil.showToast("无法识别草稿类型");
                        }
                    }
                    return Unit.INSTANCE;
                }
        );
    }

    /**
     * True for an entry that is not itself a draft yet carries draft info: in a workType 1 list
     * that entry becomes the draft-entry card, and at index 0 it is left out of the playable list.
     * A draft feed always returns false.
     */
    public boolean hasDraftVersion(FeedInfo draft) {
        return !draft.isDraft() && draft.getDraftInfo() != null;
    }

    /**
     * Both banner kinds send the same onBannerAction callback; the listener tells them apart by
     * the banner it receives.
     */
    private void onGuideBannerClick(UserPageBanner banner, View view) {
        if (listener != null) {
            listener.onBannerAction(banner);
        }
    }

    private void onBannerClick(UserPageBanner banner, View view) {
        if (listener != null) {
            listener.onBannerAction(banner);
        }
    }

    private void onBannerClose(UserPageBanner banner, View view) {
        if (listener != null) {
            listener.onBannerClose(banner);
        }
    }

    /**
     * The view's selected state and list membership are flipped together; this stays consistent
     * because binding sets the view state from selectedDrafts.
     */
    private void onDraftItemSelect(FeedInfo feed, View view) {
        if (view.isSelected()) {
            view.setSelected(false);
            selectedDrafts.remove(feed.getDraftInfo());
        } else {
            view.setSelected(true);
            selectedDrafts.add(feed.getDraftInfo());
        }
        if (listener != null) {
            listener.onChangeSelect(selectedDrafts);
        }
    }

    private boolean onDraftLongClick(FeedInfo feed, WorkItemViewHolder holder, View view) {
        // Returning false leaves the long press unconsumed and shows no dialog for a draft that is
        // still uploading.
        if (feed.getDraftInfo().isUploading()) {
            return false;
        }
        // The adapter position is read at press time and passed on, so onDeleteConfirm later
        // removes whatever entry sits at that index.
        showDeleteDialog(holder.getAdapterPosition(), feed.getDraftInfo());
        return true;
    }

    /**
     * Deletes every selected draft through DraftService, which calls onStepDelete per draft so
     * AppFeatureApi also deletes it by id. This method neither clears selectedDrafts nor edits
     * items; the posted SaveDraftEvent marked as a batch delete is the only signal that the list
     * changed.
     */
    private void deleteAllDrafts() {
        DraftService.getInstance().dropDraftInfos(selectedDrafts, new DraftService.OnDeleteOperateListener() {
            @Override
            public void onSucceed() {
                Bundle bundle = new Bundle();
                bundle.putString("click_area", "confirm");
                // The count is read when the callback runs, from the same selectedDrafts list that
                // was deleted.
                bundle.putInt("count", selectedDrafts.size());
                KanasReporter.reportOperationTaskWithParams("DELETE_DRATT_POPUP", bundle);

                SaveDraftEvent event = new SaveDraftEvent();
                event.isBatchDelete = true;
                EventBus.getDefault().post(event);
                ToastUtil.showToast("作品删除成功");
            }

            @Override
            public void onFailed(Throwable error) {
                ToastUtil.showToast("删除草稿失败，请重试");
            }

            @Override
            public void onStepDelete(DraftSummary draft) {
                ServiceLocator.INSTANCE.get(AppFeatureApi.class).deleteDraft(draft.getDraftId());
            }
        });
    }

    /**
     * Reports the batch-delete popup as cancelled, with the number of drafts that were selected.
     */
    private void reportDeleteCancel() {
        Bundle bundle = new Bundle();
        bundle.putString("click_area", "cancel");
        bundle.putInt("count", selectedDrafts.size());
        KanasReporter.reportOperationTaskWithParams("DELETE_DRATT_POPUP", bundle);
    }

    /**
     * Confirming the dialog deletes all drafts in selectedDrafts; cancelling only reports the
     * cancel with the current selection count.
     */
    public void showDeleteAllDialog() {
        new DraftDeleteConfirmDialog(activity)
                .setTitle(ResourcesHelper.getString(R.string.drafts_del_all_tip))
                .setDeleteAllText(ResourcesHelper.getString(R.string.drafts_del_all))
                .setConfirmText(ResourcesHelper.getString(R.string.ok))
                .setCancelText(ResourcesHelper.getString(R.string.cancel))
                .setOnConfirmListener(() -> deleteAllDrafts())
                .setOnCancelListener(() -> reportDeleteCancel())
                .show();
    }

    /**
     * The dialog passes the chosen item's id as btnText, and only R.string.sure, the one item
     * showDeleteDialog adds, starts a delete.
     */
    private void onDeleteConfirm(DraftSummary feed, int pos, DialogInterface dialog, int btnText) {
        if (btnText == R.string.sure) {
            DraftService.getInstance().drop(feed, new DraftService.IOperateListener() {
                @Override
                public void onSucceed(DraftSummary draft) {
                    // On success the entry at the captured position is removed, its draft is also
                    // deleted through AppFeatureApi by id, and notifyItemRemoved animates just
                    // that row away.
                    FeedInfo removed = items.remove(pos);
                    if (null != removed.getDraftInfo()) {
                        ServiceLocator.INSTANCE.get(AppFeatureApi.class).deleteDraft(removed.getDraftInfo().getDraftId());
                    }
                    notifyItemRemoved(pos);
                }

                @Override
                public void onFailed(DraftSummary draft, Throwable e) {
                    // On failure the list is left as it was and only a retry toast is shown.
                    ToastUtil.showToast("删除草稿失败，请重试");
                }

            });
        }
    }

    /**
     * Builds a single-item list dialog; its negative listener forwards the choice, the position
     * and the draft to onDeleteConfirm.
     */
    public final void showDeleteDialog(int position, DraftSummary feed) {
        final List<ListAlertDialogBuilder.DialogItem> items = new ArrayList<>();

        items.add(new ListAlertDialogBuilder.DialogItem(R.string.sure));
        ListAlertDialogBuilder builder = new ListAlertDialogBuilder(activity);
        builder.addItems(items);
        builder.setTitle(R.string.delete_draft);
        builder.setNegativeListener((dialog, sort) -> {
            onDeleteConfirm(feed, position, dialog, sort);
        }).show();
    }

    /**
     * Returns early when nothing changes, meaning both banners are null or both share a bar id.
     * With an empty list the banner is only remembered and setData inserts it later. Example:
     * items [A, B] and a new banner X give [X-entry, A, B] and a change notice for positions 0 to
     * 2; a null banner removes a head banner entry.
     */
    public void updateBanner(UserPageBanner bannerData) {
        if (bannerData == null && pageBanner == null) {
            return;
        }
        if (bannerData != null && pageBanner != null) {
            if (bannerData.getBarId().equals(pageBanner.getBarId())) {
                return;
            }
        }
        pageBanner = bannerData;
        if (items.size() == 0) {
            return;
        }
        if (bannerData != null) {
            // An existing head banner entry is reused and just gets the new banner; otherwise a
            // blank FeedInfo carrying only the banner is inserted at 0.
            if (items.size() > 0 && items.get(0).userPageBanner != null) {
                items.get(0).userPageBanner = bannerData;
            } else {
                FeedInfo feedInfo = new FeedInfo();
                feedInfo.userPageBanner = bannerData;
                items.add(0, feedInfo);
            }
            notifyItemRangeChanged(0, items.size());
        } else {
            if (items.size() > 0 && items.get(0).userPageBanner != null) {
                items.remove(0);
                notifyItemRemoved(0);
            }
        }
    }

    public void setSelectMode(boolean selectMode) {
        // The selection is cleared both when entering and when leaving select mode, and the full
        // rebind shows or hides every select icon.
        selectedDrafts.clear();
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public WorkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The three view types from getItemViewType map to three layouts; any unknown type falls
        // through to the work card.
        if (viewType == DRAFT_ENTRY) {
            return new DraftEntryViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_work_drafts, parent, false));
        } else if (viewType == WORK_BANNER) {
            return new BannerViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_work_banner, parent, false));
        } else {
            return new WorkItemViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_work, parent, false));
        }
    }

    /**
     * Common base type so a single adapter can hold banner, draft-entry and work holders.
     */
    public static class WorkViewHolder extends RecyclerView.ViewHolder {

        public WorkViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class BannerViewHolder extends WorkViewHolder {
        private final KwaiImageView iconView;
        private final TextView contentText;
        private final TextView buttonText;
        private final ImageView closeView;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            this.iconView = itemView.findViewById(R.id.image_icon);
            this.contentText = itemView.findViewById(R.id.text_content);
            this.buttonText = itemView.findViewById(R.id.text_button);
            this.closeView = itemView.findViewById(R.id.image_close);
            // Inflating with the RecyclerView as parent gives the item RecyclerView.LayoutParams,
            // so the cast holds; the banner is sized to the screen's short side and shifted left
            // by 15dp.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            params.width = ScreenUtils.getScreenShortSide();
            params.leftMargin = ScreenUtils.dpToPx(-15);
        }

        public ImageView getCloseView() {
            return closeView;
        }

        public TextView getButtonText() {
            return buttonText;
        }

        public TextView getContentText() {
            return contentText;
        }

        public KwaiImageView getIconView() {
            return iconView;
        }
    }

    /**
     * Holds the cover and count views of the card that opens the full draft list.
     */
    public static class DraftEntryViewHolder extends WorkViewHolder {
        private final KwaiImageView backgroundView;
        private final TextView numberText;

        public DraftEntryViewHolder(@NonNull View itemView) {
            super(itemView);
            this.backgroundView = itemView.findViewById(R.id.iv_bg);
            this.numberText = itemView.findViewById(R.id.tv_num);
        }

        public KwaiImageView getBackgroundView() {
            return backgroundView;
        }

        public TextView getNumberText() {
            return numberText;
        }
    }

    /**
     * One layout serves both draft cards and published-work cards, and binding toggles which views
     * are visible.
     */
    public static class WorkItemViewHolder extends WorkViewHolder {
        private final KwaiImageView coverImage;
        private final TextView draftText;
        private final ImageView privateIcon;
        private final ImageView pinTopIcon;
        private final TextView uploadingText;
        private final TextView titleText;
        private final TextView likeCountText;
        private final TextView commentCountText;
        private final TextView playCountText;
        private final KwaiImageView authorAvatar;
        private final TextView authorName;
        private final TextView barrageInfoText;
        private final ImageView exposureIcon;
        private final ImageView selectIcon;
        private final TextView draftNameText;
        private final TextView draftTimeText;
        private final View songScoreTag;
        private final ImageView songScoreIcon;
        private final TextView songScoreText;
        private final TextView chorusTagText;
        private final ImageView scheduleIcon;

        public WorkItemViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.video_image_iv);
            draftText = itemView.findViewById(R.id.draft_tv);
            privateIcon = itemView.findViewById(R.id.private_iv);
            pinTopIcon = itemView.findViewById(R.id.pintop_iv);
            uploadingText = itemView.findViewById(R.id.uploading_tv);
            titleText = itemView.findViewById(R.id.video_name_tv);
            likeCountText = itemView.findViewById(R.id.like_cnt_tv);
            commentCountText = itemView.findViewById(R.id.comment_cnt_tv);
            playCountText = itemView.findViewById(R.id.play_count_tv);
            authorAvatar = itemView.findViewById(R.id.iv_user_work_author_avatar);
            authorName = itemView.findViewById(R.id.tv_user_work_author_name);
            barrageInfoText = itemView.findViewById(R.id.tv_user_work_barrage_info);
            exposureIcon = itemView.findViewById(R.id.image_video_is_exposure);
            selectIcon = itemView.findViewById(R.id.view_sel);
            draftNameText = itemView.findViewById(R.id.tv_draft_name);
            draftTimeText = itemView.findViewById(R.id.tv_draft_time);
            songScoreTag = itemView.findViewById(R.id.view_song_score_tag);
            songScoreIcon = itemView.findViewById(R.id.image_song_score);
            songScoreText = itemView.findViewById(R.id.text_song_score);
            chorusTagText = itemView.findViewById(R.id.text_chorus_tag);
            scheduleIcon = itemView.findViewById(R.id.image_schedule_tag);
            // Draft-only views start hidden; the draft branch of binding shows them again.
            selectIcon.setVisibility(View.GONE);
            draftNameText.setVisibility(View.GONE);
            draftTimeText.setVisibility(View.GONE);
        }

        ImageView getPinTopIcon() {
            return pinTopIcon;
        }

        TextView getDraftNameText() {
            return draftNameText;
        }

        TextView getDraftTimeText() {
            return draftTimeText;
        }

        TextView getAuthorName() {
            return authorName;
        }

        KwaiImageView getAuthorAvatar() {
            return authorAvatar;
        }

        TextView getBarrageInfoText() {
            return barrageInfoText;
        }

        TextView getDraftText() {
            return draftText;
        }

        TextView getUploadingText() {
            return uploadingText;
        }

        TextView getLikeCountText() {
            return likeCountText;
        }

        TextView getCommentCountText() {
            return commentCountText;
        }

        TextView getPlayCountText() {
            return playCountText;
        }

        TextView getTitleText() {
            return titleText;
        }

        ImageView getPrivateIcon() {
            return privateIcon;
        }

        KwaiImageView getCoverImage() {
            return coverImage;
        }

        ImageView getExposureIcon() {
            return exposureIcon;
        }

        ImageView getSelectIcon() {
            return selectIcon;
        }

        View getSongScoreTagView() {
            return songScoreTag;
        }

        ImageView getSongScoreIcon() {
            return songScoreIcon;
        }

        TextView getSongScoreText() {
            return songScoreText;
        }

        TextView getChorusTagText() {
            return chorusTagText;
        }

        ImageView getScheduleIcon() {
            return scheduleIcon;
        }
    }

    @Override
    public int getItemViewType(int position) {
        FeedInfo feed = getDataList().get(position);
        // The draft-entry check runs first and only for workType 1, then the banner check; in
        // other list types an entry with draft info is drawn as a plain work card.
        if (workType == 1 && hasDraftVersion(feed)) {
            return DRAFT_ENTRY;
        }
        if (feed.userPageBanner != null) {
            return WORK_BANNER;
        }
        return WORK_ITEM;
    }

    @Override
    public void setData(List<FeedInfo> datas) {
        // Keep the banner item at the head of the list across reloads; null (no user) clears the list
        if (datas != null && datas.size() > 0 && items.size() > 0 && items.get(0).userPageBanner != null) {
            // The caller's list is changed in place. An existing head banner entry is reused ahead
            // of pageBanner, and an empty incoming list never gets a banner.
            datas.add(0, items.get(0));
        } else if (datas != null && datas.size() > 0 && pageBanner != null) {
            FeedInfo feed = new FeedInfo();
            feed.userPageBanner = pageBanner;
            datas.add(0, feed);
        }
        super.setData(datas);
    }

    /**
     * View type ids shared by getItemViewType and onCreateViewHolder; WORK_ITEM is 0.
     */
    private static final int DRAFT_ENTRY = 1;
    private static final int WORK_BANNER = 2;
    private static final int WORK_ITEM = 0;

    @Override
    public List<FeedInfo> getDataList() {
        // Returns the adapter's live list, not a copy, so changes made through it affect what is
        // bound.
        return items;
    }

    public int getWorkType() {
        return workType;
    }

    /**
     * True only in workType 1 lists, for a work whose author exists and whose id differs from the
     * current user's; a work with no author info counts as the user's own.
     */
    public final boolean isOtherUserWork(FeedInfo feed) {
        if (workType != 1) {
            return false;
        }
        return feed.getAuthorInfo() != null
                && !TextUtils.equals(feed.getAuthorInfo().getId(),
                ServiceLocator.INSTANCE.get(UserProfileProvider.class).getCurrentUserId());
    }
}
