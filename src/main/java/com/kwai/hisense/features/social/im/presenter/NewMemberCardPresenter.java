/*
 * Renders a group chat "new member" card inside a message list and keeps it in step with
 * asynchronous data. bindData resets the views to a fixed-height loading placeholder, asks
 * KwaiGroupManager whether the member is still in the group, and then requests the card info
 * through ImApiClient. If the shared static cardCache holds an earlier result for that user id, it
 * is shown first. Results arrive on the main thread and are dropped by isSameCard when the holder
 * has since been rebound to another message. bindCard then fills the avatar, name, tags or
 * signature, the works row, and the follow and welcome buttons. The follow button's visibility
 * feeds back into the tag width budget and the layout constraints through refreshFollowState.
 */
package com.kwai.hisense.features.social.im.presenter;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selnovel.image.KwaiImageView;
import com.zalmevik.feature.api.social.im.model.BandNewMemberCardMsg;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.zalmevik.framework.common.model.userinfo.User;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.ui.ui.view.flowlayout.FlowLayout;
import com.zalmevik.framework.common.ui.ui.view.flowlayout.TagAdapter;
import com.zalmevik.framework.common.ui.ui.view.flowlayout.TagFlowLayout;
import com.zalmevik.framework.dataclick.util.okhttp.NONE;
import com.kwai.hisense.features.social.im.model.CommonInfoLabel2;
import com.facebook.drawee.generic.RoundingParams;
import com.kwai.hisense.features.social.im.model.NewMemberCardResponse;
import com.kwai.hisense.features.social.im.model.UserTagVO;
import com.kwai.hisense.features.social.im.util.UserInfoCache;
import com.kwai.imsdk.KwaiGroupManager;
import com.kwai.imsdk.KwaiValueCallback;
import com.kwai.imsdk.internal.entity.KwaiGroupMember;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.sun.hisense.R;

import app.bridge6.AppFeatureApi;
import app.bridge6.UserProfileProvider;
import app.chat.tracking.CardTracker;
import app.chat.tracking.ImApiClient;
import app.chat.tracking.ImMessageActionListener;
import app.network3.ErrorManager;
import app.veldetia.BaseMessageViewHolder;
import veldetia.CardCommonListener;
import app.text3.FeedInfoVO;
import app.text3.NewMemberCardInfo;
import app.util6.ClickThrottle;
import display.ScreenUtils;
import service.ServiceLocator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Typed on BandNewMemberCardMsg, so the inherited message field is cast to that type wherever the
 * current card is compared or rebound.
 */
public class NewMemberCardPresenter extends BaseMessageViewHolder<BandNewMemberCardMsg> {
    /** Receives {@code true} when the user is no longer an active member of the group. */
    public interface ResultCallback {
        void onResult(boolean notInGroup);
    }

    /**
     * Shared by every presenter instance and keyed by the card's user id. Entries are only ever
     * added or replaced here, each time a fetch returns data for that user. Concurrent access is
     * tolerated because of the map type.
     */
    public static final Map<Long, NewMemberCardInfo> cardCache = new ConcurrentHashMap();
    public final CompositeDisposable disposables;
    public final View rootView;

    /**
     * May be null, in which case bindLongClick attaches nothing.
     */
    public ImMessageActionListener actionListener;

    public View cardContainer;
    public View cardBackground;
    public View avatarRing;
    public KwaiImageView avatarView;
    @Nullable
    public ImageView musicianBadge;
    public ImageView genderIcon;
    public LinearLayout nameGenderLayout;
    public TextView nicknameView;
    public TagFlowLayout labelsLayout;
    public TextView signatureView;
    public TextView followButton;
    public LinearLayout worksLayout;
    public TextView noWorksView;
    public View loadingFallback;
    public ImageView refreshButton;
    public ImageView welcomeButton;
    /**
     * The five per-slot arrays are parallel: index i in workFrames, workCovers, workPlayIcons,
     * workPlayButtons and workTitles all belong to the same work tile.
     */
    public final FrameLayout[] workFrames;
    /**
     * One Space per gap between adjacent tiles, so four for five tiles. A slot stays null when the
     * expected child is not a Space.
     */
    public final Space[] workSpaces;
    public final KwaiImageView[] workCovers;
    public final ImageView[] workPlayIcons;
    public final ImageView[] workPlayButtons;
    public final TextView[] workTitles;
    @Nullable
    public NewMemberCardInfo cardInfo;
    /**
     * Once set from a message target, this id is preferred over later messages' targets for the
     * life of this holder, because nothing here clears it.
     */
    public String groupId;
    public boolean notInGroup;
    /**
     * Set by the refresh button so that only a user-triggered reload shows a failure toast. It is
     * cleared when that reload finishes, on success or on error.
     */
    public boolean refreshing;

    /**
     * Same text that isPlaceholderTag compares against to filter user tags.
     */
    public static final String mbtiLabel = "测测我的MBTI";

    public static final String timbreLabel = "测测我的音色";

    /**
     * Right margin applied by updateCardMargin when labels are shown. baseMargin, zero, is used
     * when they are hidden.
     */
    public final int sideMargin;
    public final int baseMargin;

    public NewMemberCardPresenter(View itemView) {
        this(itemView, (ImMessageActionListener)null);
    }

    /**
     * Resolves every child view once, so bind methods only toggle visibility and listeners. The
     * holder starts collapsed until data is bound.
     */
    public NewMemberCardPresenter(View itemView, ImMessageActionListener listener) {
        super(itemView);
        this.disposables = new CompositeDisposable();
        this.workFrames = new FrameLayout[5];
        this.workSpaces = new Space[4];
        this.workCovers = new KwaiImageView[5];
        this.workPlayIcons = new ImageView[5];
        this.workPlayButtons = new ImageView[5];
        this.workTitles = new TextView[5];
        this.notInGroup = false;
        this.refreshing = false;
        this.sideMargin = ScreenUtils.dpToPx(16.0F);
        this.baseMargin = 0;
        this.actionListener = listener;
        this.rootView = itemView;
        this.cardContainer = itemView.findViewById(R.id.cl_card_container);
        this.cardBackground = itemView.findViewById(R.id.v_card_bg);
        this.avatarRing = itemView.findViewById(R.id.v_avatar_white_ring);
        this.avatarView = (KwaiImageView)itemView.findViewById(R.id.iv_avatar);
        this.musicianBadge = (ImageView)itemView.findViewById(R.id.iv_musician_badge);
        this.genderIcon = (ImageView)itemView.findViewById(R.id.iv_gender);
        this.nameGenderLayout = (LinearLayout)itemView.findViewById(R.id.ll_name_gender);
        this.nicknameView = (TextView)itemView.findViewById(R.id.tv_nickname);
        this.labelsLayout = (TagFlowLayout)itemView.findViewById(R.id.hsv_labels);
        this.signatureView = (TextView)itemView.findViewById(R.id.tv_signature);
        this.followButton = (TextView)itemView.findViewById(R.id.btn_follow);
        this.worksLayout = (LinearLayout)itemView.findViewById(R.id.ll_works);
        this.noWorksView = (TextView)itemView.findViewById(R.id.tv_no_works);
        this.loadingFallback = itemView.findViewById(R.id.cl_loading_fallback);
        this.refreshButton = (ImageView)itemView.findViewById(R.id.btn_loading_refresh);
        this.welcomeButton = (ImageView)itemView.findViewById(R.id.btn_welcome);
        int[] workFrameIds = {R.id.fl_work_1, R.id.fl_work_2, R.id.fl_work_3, R.id.fl_work_4, R.id.fl_work_5};
        // These values are child positions inside worksLayout, read with getChildAt, not resource
        // ids. Odd positions assume the tiles occupy the even positions between them.
        int[] workSpaceIds = {1, 3, 5, 7};
        int[] workCoverIds = {R.id.iv_work_1, R.id.iv_work_2, R.id.iv_work_3, R.id.iv_work_4, R.id.iv_work_5};
        int[] workPlayIconIds = {R.id.iv_play_1, R.id.iv_play_2, R.id.iv_play_3, R.id.iv_play_4, R.id.iv_play_5};
        int[] workPlayButtonIds = {R.id.iv_play_btn_1, R.id.iv_play_btn_2, R.id.iv_play_btn_3, R.id.iv_play_btn_4, R.id.iv_play_btn_5};
        int[] workTitleIds = {R.id.tv_work_title_1, R.id.tv_work_title_2, R.id.tv_work_title_3, R.id.tv_work_title_4, R.id.tv_work_title_5};

        int i;
        for(i = 0; i < this.workFrames.length; ++i) {
            this.workFrames[i] = (FrameLayout)itemView.findViewById(workFrameIds[i]);
            this.workCovers[i] = (KwaiImageView)itemView.findViewById(workCoverIds[i]);
            this.workPlayIcons[i] = (ImageView)itemView.findViewById(workPlayIconIds[i]);
            this.workPlayButtons[i] = (ImageView)itemView.findViewById(workPlayButtonIds[i]);
            this.workTitles[i] = (TextView)itemView.findViewById(workTitleIds[i]);
        }

        // The spaces sit between the work frames inside the works layout
        for(i = 0; i < this.workSpaces.length; ++i) {
            View child = this.worksLayout.getChildAt(workSpaceIds[i]);
            if (child instanceof Space) {
                this.workSpaces[i] = (Space)child;
            }
        }

        // Collapse to zero height until bindData has a message with data, so an unbound row takes
        // no space in the list.
        this.hideCardContainer();
    }

    /**
     * Does nothing without a listener or message. The same listener goes on the root and on each
     * clickable child, because a child with its own click handling would otherwise swallow the
     * long press.
     */
    public final void bindLongClick(BandNewMemberCardMsg msg) {
        if (this.actionListener != null && msg != null) {
            View.OnLongClickListener longClickListener = (v) -> this.onCardLongClick(msg, v);
            this.rootView.setOnLongClickListener(longClickListener);
            if (this.cardContainer != null) {
                this.cardContainer.setOnLongClickListener(longClickListener);
            }

            this.avatarView.setOnLongClickListener(longClickListener);
            this.nicknameView.setOnLongClickListener(longClickListener);
            this.signatureView.setOnLongClickListener(longClickListener);
            this.labelsLayout.setOnLongClickListener(longClickListener);
            this.worksLayout.setOnLongClickListener(longClickListener);
            this.noWorksView.setOnLongClickListener(longClickListener);
            this.followButton.setOnLongClickListener(longClickListener);
            if (this.refreshButton != null) {
                this.refreshButton.setOnLongClickListener(longClickListener);
            }

            for (FrameLayout frame : this.workFrames) {
                if (frame != null) {
                    frame.setOnLongClickListener(longClickListener);
                }
            }
        }

    }

    /**
     * Returning true marks the long press as consumed, so Android does not also deliver a click.
     */
    private boolean onCardLongClick(BandNewMemberCardMsg msg, View v) {
        this.actionListener.onMessageLongPress(v, msg);
        return true;
    }

    /**
     * Reports notInGroup as true only when the member list is non-empty and contains no entry with
     * this user id and status 1. Blank ids, an SDK error and an empty or null list all report
     * false, so the card is treated as in-group. Example: for members [A status 1, B status 2] and
     * userId B, B fails the status test, the loop ends and the callback receives true.
     */
    public final void checkGroupMember(String groupId, String userId, ResultCallback callback) {
        if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(userId)) {
            KwaiGroupManager.getInstance().getMemberList(groupId, new KwaiValueCallback<List<KwaiGroupMember>>() {
                @Override
                public void onError(int code, String message) {
                    callback.onResult(false);
                }

                @Override
                public void onSuccess(List<KwaiGroupMember> members) {
                    if (members != null && !members.isEmpty()) {
                        for (KwaiGroupMember member : members) {
                            if (member != null && TextUtils.equals(userId, member.getUserId()) && member.getStatus() == 1) {
                                callback.onResult(false);
                                return;
                            }
                        }

                        callback.onResult(true);
                    } else {
                        callback.onResult(false);
                    }
                }
            });
        } else {
            callback.onResult(false);
        }

    }

    /**
     * Shows any cached card at once and then always asks the server again. The fresh result
     * replaces the cached view in onCardInfoLoaded. If the holder was rebound during the
     * membership check, nothing is shown or requested.
     */
    private void fetchCardInfo(BandNewMemberCardMsg msg, @Nullable NewMemberCardInfo cached, long userId, boolean notInGroup) {
        if (this.isSameCard(msg)) {
            if (cached != null) {
                this.bindCard(msg, cached, notInGroup);
            }

            Map<String, Object> requestBody = new HashMap();
            // The endpoint takes a list of ids, so a single-element list is sent and the reply is
            // later looked up by this user id.
            requestBody.put("userIds", Collections.singletonList(userId));
            // Network work runs on the io scheduler, and both outcomes are delivered on the
            // Android main thread, where touching views is allowed.
            ImApiClient.getInstance().api.getNewMemberCard(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((res) -> {
                this.onCardInfoLoaded(msg, userId, cached, notInGroup, res);
            }, (throwable) -> {
                this.onCardInfoError(msg, userId, cached, notInGroup, throwable);
            });
        }
    }

    /**
     * The element key combines a prefix with the message seq, so two cards for the same user in
     * one chat report separately.
     */
    private void reportCardExposure(BandNewMemberCardMsg msg, int targetGender) {
        CardTracker.reportNewMemberCardExposure(this.rootView, "new_member_card_" + msg.getSeq(), msg.data.userId, targetGender, this.getWorksExposureTag());
    }

    private void reportFollowClick(BandNewMemberCardMsg msg, int userGender, int targetGender) {
        CardTracker.reportFollowExposure(this.followButton, "follow_btn_" + msg.getSeq(), msg.data.userId, userGender, targetGender);
    }

    private void reportWelcomeExposure(BandNewMemberCardMsg msg, int userGender, int targetGender) {
        CardTracker.reportWelcomeButtonExposure(this.welcomeButton, "welcome_btn_" + msg.getSeq(), msg.data.userId, userGender, targetGender);
    }

    /**
     * Static so it can be passed as a method reference wherever a not-in-group click listener is
     * needed.
     */
    public static void onNotInGroupAvatarClick(View v) {
        ToastUtil.showToast("用户不在群");
    }

    public static void onNotInGroupNameClick(View v) {
        ToastUtil.showToast("用户不在群");
    }

    public static void onNotInGroupSignatureClick(View v) {
        ToastUtil.showToast("用户不在群");
    }

    /**
     * Debounced with ClickThrottle. The click is tracked before the membership check, so taps on
     * an absent member are still counted. The group id falls back to the message target and is
     * remembered when found. The welcome request's reply is ignored, and failures go to
     * ErrorManager.
     */
    private void onWelcomeClick(BandNewMemberCardMsg msg, boolean notInGroup, View v) {
        if (!ClickThrottle.isShortInterval()) {
            UserProfileProvider userProfileProvider = ServiceLocator.INSTANCE.get(UserProfileProvider.class);
            AuthorInfo author = userProfileProvider.getAuthor();
            int userGender = author != null ? author.getGender() : 0;
            // Falls back to 0 when no card is bound, for example when the button stayed clickable
            // after an empty-state reset.
            int targetGender = this.cardInfo != null && this.cardInfo.getUserInfo() != null ? this.cardInfo.getUserInfo().getGender() : 0;
            CardTracker.reportWelcomeButtonClick(msg.data.userId, userGender, targetGender);
            if (notInGroup) {
                ToastUtil.showToast("用户不在群");
            } else {
                String groupId = !TextUtils.isEmpty(this.groupId) ? this.groupId : msg.getTarget();
                if (TextUtils.isEmpty(groupId)) {
                    ToastUtil.showToast("群聊信息获取失败");
                } else {
                    this.groupId = groupId;
                    Map<String, Object> requestBody = new HashMap();
                    requestBody.put("groupId", groupId);
                    requestBody.put("seqId", msg.getSeq());
                    requestBody.put("newMemberId", msg.data.userId);
                    ImApiClient.getInstance().api.welcomeNewMember(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(NewMemberCardPresenter::onFollowRequestSuccess, NewMemberCardPresenter::handleError);
                }
            }
        }
    }

    /**
     * Item type 23, or any moment extension info, counts as a moment and opens moment detail;
     * everything else opens feed detail. Tracking happens first. An empty item id, or no
     * registered AppFeatureApi, then ends without navigation.
     */
    public static void onWorkClick(FeedInfoVO item, boolean notInGroup, View v) {
        boolean isVideo = item.getItemType() == 23 || item.getMomentExtInfo() != null;
        CardTracker.reportNewMemberCardItemClick(isVideo, item.getItemId());
        if (notInGroup) {
            ToastUtil.showToast("用户不在群");
        } else if (!TextUtils.isEmpty(item.getItemId())) {
            AppFeatureApi api = ServiceLocator.INSTANCE.get(AppFeatureApi.class);
            if (api != null) {
                if (!isVideo) {
                    api.openFeedDetail(v.getContext(), item.getItemId(), "", "30002", "band_new_member_card");
                } else {
                    api.openMomentDetail(v.getContext(), item.getItemId(), "", "", "", "", "", "", 0, "", 0);
                }
            }

        }
    }

    /**
     * Hides the follow button, using 8, the value of View.GONE. It then re-runs the layout that
     * depends on that button, which widens the tag area.
     */
    private void onFollowSuccess(Object res) {
        ToastUtil.showToast("关注成功");
        this.followButton.setVisibility(8);
        this.refreshFollowState();
    }

    /** Entry point for {@link CardCommonListener} once a follow request succeeds. */
    public static void dispatchFollowSuccess(NewMemberCardPresenter presenter, Object result) {
        presenter.onFollowSuccess(result);
    }

    /**
     * Rebinding the current message repeats the membership check and the fetch. The refreshing
     * flag makes a failed retry show the network toast.
     */
    private void onRefreshClick(View v) {
        KwaiMsg current = this.message;
        if (current != null) {
            this.refreshing = true;
            this.bindData((BandNewMemberCardMsg)current);
        }

    }

    /**
     * While loading, the background and fallback get a fixed 107dp height. After loading they get
     * 0, which a ConstraintLayout parent treats as match-constraint sizing.
     */
    public final void setCardHeight(boolean placeholder) {
        int heightPx = placeholder ? ScreenUtils.dpToPx(107.0F) : 0;
        ViewGroup.LayoutParams backgroundLp = this.cardBackground == null ? null : this.cardBackground.getLayoutParams();
        if (backgroundLp != null) {
            backgroundLp.height = heightPx;
            this.cardBackground.setLayoutParams(backgroundLp);
        }

        ViewGroup.LayoutParams loadingLp = this.loadingFallback == null ? null : this.loadingFallback.getLayoutParams();
        if (loadingLp != null) {
            loadingLp.height = heightPx;
            this.loadingFallback.setLayoutParams(loadingLp);
        }

    }

    /**
     * The refresh listener is attached only in the loading state. showCardLayout removes it again
     * once real content is bound.
     */
    public final void showLoadingFallback() {
        this.setCardHeight(true);
        if (this.loadingFallback != null) {
            this.loadingFallback.setVisibility(View.VISIBLE);
        }

        if (this.refreshButton != null) {
            this.refreshButton.setOnClickListener(this::onRefreshClick);
        }

    }

    /**
     * Reads the cache before clearCard, which resets views and cardInfo but not cardCache. A
     * message without data collapses the row instead of showing a placeholder.
     */
    @Override
    public void bindData(BandNewMemberCardMsg msg) {
        super.bindData(msg);
        if (msg.data != null) {
            this.bindLongClick(msg);
            long userId = msg.data.userId;
            NewMemberCardInfo cached = (NewMemberCardInfo)cardCache.get(userId);
            this.clearCard();
            // A previously stored group id wins over the message's target. An empty result is
            // still passed on, and checkGroupMember then reports in-group.
            String targetGroupId = !TextUtils.isEmpty(this.groupId) ? this.groupId : msg.getTarget();
            if (!TextUtils.isEmpty(targetGroupId)) {
                this.groupId = targetGroupId;
            }

            // The card fetch starts only once membership is known, so bindCard always receives a
            // concrete notInGroup flag.
            this.checkGroupMember(targetGroupId, String.valueOf(userId), (notInGroup) -> {
                this.fetchCardInfo(msg, cached, userId, notInGroup);
            });
        } else {
            this.hideCardContainer();
        }
    }

    /**
     * -2 is ViewGroup.LayoutParams.WRAP_CONTENT, which undoes the zero height set by
     * hideCardContainer.
     */
    public final void showCardContainer() {
        this.rootView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = this.rootView.getLayoutParams();
        if (params != null) {
            params.height = -2;
            this.rootView.setLayoutParams(params);
        }

    }

    /**
     * Both GONE and a zero height are set, so the collapsed row stays empty however the parent
     * treats GONE children.
     */
    public final void hideCardContainer() {
        this.rootView.setVisibility(View.GONE);
        ViewGroup.LayoutParams params = this.rootView.getLayoutParams();
        if (params != null) {
            params.height = 0;
            this.rootView.setLayoutParams(params);
        }

    }

    /**
     * Puts the holder into the loading placeholder state. The avatar uses INVISIBLE rather than
     * GONE so its space is kept while loading. The name margin resets to the compact value before
     * the fallback appears.
     */
    public final void clearCard() {
        this.showCardContainer();
        this.notInGroup = false;
        this.cardInfo = null;
        this.nameGenderLayout.setVisibility(View.GONE);
        this.labelsLayout.setVisibility(View.GONE);
        this.signatureView.setVisibility(View.GONE);
        this.worksLayout.setVisibility(View.GONE);
        this.noWorksView.setVisibility(View.GONE);
        this.followButton.setVisibility(View.GONE);
        this.welcomeButton.setVisibility(View.GONE);
        this.avatarView.setVisibility(View.INVISIBLE);
        if (this.avatarRing != null) {
            this.avatarRing.setVisibility(View.INVISIBLE);
        }

        this.musicianBadge.setVisibility(View.GONE);
        this.genderIcon.setVisibility(View.GONE);
        this.nicknameView.setText("");
        this.updateNameGenderMargin(false);
        this.showLoadingFallback();
    }

    /**
     * The extra user id and isSameCard checks discard replies that arrive after the holder was
     * recycled for another message. Without them an old response would overwrite a newer card.
     */
    private void onCardInfoLoaded(BandNewMemberCardMsg msg, long userId, @Nullable NewMemberCardInfo cached, boolean notInGroup, NewMemberCardResponse response) throws Exception {
        if (msg.data != null && userId == msg.data.userId && this.isSameCard(msg)) {
            this.refreshing = false;
            this.applyCardResponse(msg, response, notInGroup, cached != null);
        }
    }

    /**
     * With a cached card the view falls back to it. Without one the holder returns to the loading
     * placeholder, which exposes the refresh button. The toast appears only for user-triggered
     * refreshes.
     */
    private void onCardInfoError(BandNewMemberCardMsg msg, long userId, @Nullable NewMemberCardInfo cached, boolean notInGroup, Throwable throwable) throws Exception {
        if (msg.data != null && userId == msg.data.userId && this.isSameCard(msg)) {
            ErrorManager.handleError(throwable);
            if (this.refreshing) {
                ToastUtil.showToast("刷新失败，请检查网络");
                this.refreshing = false;
            }

            if (cached == null) {
                this.resetCardOnError();
            } else {
                this.bindCard(msg, cached, notInGroup);
            }
        }
    }

    /**
     * A reply with no entry for this user keeps an already shown cached card, and otherwise shows
     * the empty state. A matching entry overwrites the cache before binding, so later binds of any
     * holder start from this newer data.
     */
    public final void applyCardResponse(BandNewMemberCardMsg msg, NewMemberCardResponse response, boolean notInGroup, boolean hasCache) {
        if (response != null && response.getCardInfoMap() != null) {
            NewMemberCardInfo fetched = (NewMemberCardInfo)response.getCardInfoMap().get(msg.data.userId);
            if (fetched == null) {
                if (!hasCache) {
                    this.showEmptyState();
                }

            } else {
                cardCache.put(msg.data.userId, fetched);
                this.bindCard(msg, fetched, notInGroup);
            }
        } else {
            if (!hasCache) {
                this.showEmptyState();
            }

        }
    }

    /**
     * Order matters here. The follow button must be bound before updateFollowLayout and
     * bindLabels, because both read its visibility, and maxTagWidth leaves 83dp instead of 32dp
     * when it is shown. Exposure reports are posted to the views' queues so they run after this
     * bind returns.
     */
    public final void bindCard(BandNewMemberCardMsg msg, NewMemberCardInfo info, boolean notInGroup) {
        this.showCardContainer();
        this.showCardLayout();
        this.notInGroup = notInGroup;
        this.cardInfo = info;
        // The target gender is captured once here and reused by every listener and report created
        // below, so they keep this bind's value even if cardInfo changes later.
        int targetGender = info.getUserInfo() != null ? info.getUserInfo().getGender() : 0;
        UserProfileProvider userProfileProvider = ServiceLocator.INSTANCE.get(UserProfileProvider.class);
        AuthorInfo author = userProfileProvider.getAuthor();
        int userGender = author != null ? author.getGender() : 0;
        View.OnClickListener openUserProfileListener = (v) -> {
            openUserCenter(msg, userGender, targetGender, v);
        };
        if (notInGroup) {
            this.cardContainer.setOnClickListener((v) -> {
                onNotInGroupClick(msg, userGender, targetGender, v);
            });
        } else {
            this.cardContainer.setOnClickListener(openUserProfileListener);
        }

        this.avatarView.setOnClickListener(notInGroup ? NewMemberCardPresenter::onNotInGroupAvatarClick : openUserProfileListener);
        this.nicknameView.setOnClickListener(notInGroup ? NewMemberCardPresenter::onNotInGroupNameClick : openUserProfileListener);
        View.OnClickListener signatureListener = notInGroup ? NewMemberCardPresenter::onNotInGroupSignatureClick : openUserProfileListener;
        this.signatureView.setOnClickListener(signatureListener);
        // Tag taps reuse the signature listener, so tags open the profile, or show the
        // not-in-group toast, exactly like the signature text.
        this.labelsLayout.setOnTagClickListener((targetView, position, parent) -> onTagClick(signatureListener, targetView, position, parent));

        if (info.getUserInfo() != null) {
            if (!TextUtils.isEmpty(info.getUserInfo().getFirstHeadUrl())) {
                this.avatarView.bindUrl(info.getUserInfo().getFirstHeadUrl());
            } else {
                this.avatarView.clear();
            }

            this.nicknameView.setText(TextUtils.isEmpty(info.getUserInfo().getNickname()) ? "" : info.getUserInfo().getNickname());
            int gender = info.getUserInfo().getGender();
            // Gender 1 picks the male icon and 2 the female icon. Any other value, including 0 for
            // missing data, hides the icon.
            if (gender != 1 && gender != 2) {
                this.genderIcon.setVisibility(View.GONE);
            } else {
                this.genderIcon.setVisibility(View.VISIBLE);
                this.genderIcon.setImageResource(gender == 1 ? R.drawable.ic_chat_new_member_card_gender_male : R.drawable.ic_chat_new_member_card_gender_female);
            }

            // Any positive mvp value shows the badge.
            this.musicianBadge.setVisibility(info.getUserInfo().getMvp() > 0 ? View.VISIBLE : View.GONE);
        } else {
            this.avatarView.clear();
        }

        UserProfileProvider userProfileProviderRef = ServiceLocator.INSTANCE.get(UserProfileProvider.class);
        // User ids are compared as strings, so the current user never sees a welcome button on
        // their own card.
        if (TextUtils.equals(userProfileProviderRef.getCurrentUserId(), String.valueOf(msg.data.userId))) {
            this.welcomeButton.setVisibility(8);
        } else {
            this.welcomeButton.setVisibility(View.VISIBLE);
            this.welcomeButton.post(() -> {
                this.reportWelcomeExposure(msg, userGender, targetGender);
            });
            this.bindWelcomeClick(msg, notInGroup);
        }

        this.bindFollowButton(msg, info, notInGroup);
        this.updateFollowLayout(this.isFollowButtonVisible());
        this.bindLabels(info);
        this.bindWorks(info, notInGroup);
        this.updateNameGenderMargin(this.isCardEmpty(info));
        this.rootView.post(() -> {
            this.reportCardExposure(msg, targetGender);
        });
    }

    /**
     * Used when the server has no card for the user and nothing is cached. It shows a bare avatar,
     * an empty name, the no-works text and no action buttons.
     */
    public final void showEmptyState() {
        this.showCardContainer();
        this.showCardLayout();
        this.cardInfo = null;
        this.nameGenderLayout.setVisibility(View.VISIBLE);
        this.avatarView.setVisibility(View.VISIBLE);
        this.notInGroup = false;
        this.genderIcon.setVisibility(View.GONE);
        this.musicianBadge.setVisibility(View.GONE);
        this.nicknameView.setText("");
        this.labelsLayout.setVisibility(View.GONE);
        this.signatureView.setVisibility(View.GONE);
        this.worksLayout.setVisibility(View.GONE);
        this.noWorksView.setVisibility(View.VISIBLE);
        this.noWorksView.setText("暂时没有作品，可能是个神秘的宝藏森友～");
        this.followButton.setVisibility(View.GONE);
        this.welcomeButton.setVisibility(View.GONE);
        this.updateNameGenderMargin(true);
    }

    public final void showCardLayout() {
        this.setCardHeight(false);
        if (this.loadingFallback != null) {
            this.loadingFallback.setVisibility(View.GONE);
        }

        if (this.refreshButton != null) {
            this.refreshButton.setOnClickListener((View.OnClickListener)null);
        }

        this.nameGenderLayout.setVisibility(View.VISIBLE);
        this.avatarView.setVisibility(View.VISIBLE);
        if (this.avatarRing != null) {
            this.avatarRing.setVisibility(View.VISIBLE);
        }

    }

    /**
     * true gives a 45dp top margin and false gives 33dp. Callers pass isCardEmpty, so a card with
     * neither tags nor a signature gets the larger gap. Only ConstraintLayout params are adjusted.
     */
    public final void updateNameGenderMargin(boolean hasExtraContent) {
        if (this.nameGenderLayout == null) {
            return;
        }


        ViewGroup.LayoutParams lp = this.nameGenderLayout.getLayoutParams();
        if (lp instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams nameLp = (ConstraintLayout.LayoutParams)lp;
            nameLp.topMargin = hasExtraContent ? ScreenUtils.dpToPx(45.0F) : ScreenUtils.dpToPx(33.0F);
            this.nameGenderLayout.setLayoutParams(nameLp);
        }
    }

    public final void resetCardOnError() {
        this.clearCard();
    }

    /**
     * hideLabels selects baseMargin (0) and otherwise sideMargin (16dp). The early return avoids a
     * relayout when the margin already matches.
     */
    public void updateCardMargin(boolean hideLabels) {
        if (this.cardBackground == null) {
            return;
        }


        ViewGroup.LayoutParams lp = this.cardBackground.getLayoutParams();
        if (lp instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams cardLp = (ConstraintLayout.LayoutParams)lp;
            int targetRightMargin = hideLabels ? this.baseMargin : this.sideMargin;
            if (cardLp.rightMargin == targetRightMargin) {
                return;
            }

            cardLp.rightMargin = targetRightMargin;
            this.cardBackground.setLayoutParams(cardLp);
        }
    }

    /**
     * Labels and signature share the row with the follow button, so both are re-anchored whenever
     * its visibility may have changed.
     */
    public final void updateFollowLayout(boolean isFollowButtonVisible) {
        this.updateLabelsConstraint(isFollowButtonVisible);
        this.updateSignatureConstraint(isFollowButtonVisible);
    }

    /**
     * When the follow button shows, the labels end 8dp before it. Otherwise they end 16dp from the
     * parent's right edge. -1 clears the unused anchor and 0 is the parent id.
     */
    public final void updateLabelsConstraint(boolean isFollowButtonVisible) {
        if (this.labelsLayout == null) {
            return;
        }


        ViewGroup.LayoutParams lp = this.labelsLayout.getLayoutParams();
        if (lp instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams labelLp = (ConstraintLayout.LayoutParams)lp;
            if (isFollowButtonVisible) {
                labelLp.rightToLeft = R.id.btn_follow;
                labelLp.rightToRight = -1;
                labelLp.rightMargin = ScreenUtils.dpToPx(8.0F);
            } else {
                labelLp.rightToLeft = -1;
                labelLp.rightToRight = 0;
                labelLp.rightMargin = ScreenUtils.dpToPx(16.0F);
            }

            this.labelsLayout.setLayoutParams(labelLp);
        }
    }

    /**
     * Same switch as for the labels, but the signature anchors to the decoration view with a 23dp
     * margin, or to the parent with 32dp.
     */
    public final void updateSignatureConstraint(boolean isFollowButtonVisible) {
        if (this.signatureView == null) {
            return;
        }


        ViewGroup.LayoutParams lp = this.signatureView.getLayoutParams();
        if (lp instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams signatureLp = (ConstraintLayout.LayoutParams)lp;
            if (isFollowButtonVisible) {
                signatureLp.rightToLeft = R.id.iv_hi_deco;
                signatureLp.rightToRight = -1;
                signatureLp.rightMargin = ScreenUtils.dpToPx(23.0F);
            } else {
                signatureLp.rightToLeft = -1;
                signatureLp.rightToRight = 0;
                signatureLp.rightMargin = ScreenUtils.dpToPx(32.0F);
            }

            this.signatureView.setLayoutParams(signatureLp);
        }
    }

    /**
     * Returning true tells the flow layout the tap was handled.
     */
    public static boolean onTagClick(View.OnClickListener clickListener, View targetView, int position, FlowLayout parent) {
        clickListener.onClick(targetView);
        return true;
    }

    /**
     * Tags take precedence: the signature shows only when no tag text exists. If tags exist but
     * none fit the width, bindTags hides the labels too and neither line is shown.
     */
    public final void bindLabels(NewMemberCardInfo item) {
        List<String> labels = this.collectTags(item);
        String signature = this.getSignature(item);
        if (!labels.isEmpty()) {
            this.labelsLayout.setVisibility(View.VISIBLE);
            this.signatureView.setVisibility(8);
            this.signatureView.setText("");
            this.bindTags(labels);
        } else {
            this.labelsLayout.setVisibility(8);
            if (!TextUtils.isEmpty(signature)) {
                this.signatureView.setVisibility(View.VISIBLE);
                this.signatureView.setText(signature);
            } else {
                this.signatureView.setVisibility(8);
                this.signatureView.setText("");
            }
        }

    }

    /**
     * Each tag's maxWidth comes from buildTagItems, so the views stay within the precomputed row
     * budget. Every tag except the last gets a 6dp right gap, matching the gap counted during
     * measuring.
     */
    public final void bindTags(List<String> labels) {
        if (this.labelsLayout != null) {
            final List<TagItem> tagItems = this.buildTagItems(labels);
            if (tagItems.isEmpty()) {
                this.labelsLayout.setVisibility(8);
            } else {
                final int marginPx = ScreenUtils.dpToPx(6.0F);
                final int paddingPx = ScreenUtils.dpToPx(6.0F);
                TagAdapter<TagItem> adapter = new TagAdapter<TagItem>(tagItems) {
                    @Override
                    public View getView(FlowLayout parent, int position, TagItem item) {
                        TextView tagView = new TextView(parent.getContext());
                        tagView.setText(item.text);
                        tagView.setMaxWidth(item.width);
                        tagView.setSingleLine(true);
                        tagView.setEllipsize(TextUtils.TruncateAt.END);
                        tagView.setIncludeFontPadding(false);
                        // 17 is Gravity.CENTER.
                        tagView.setGravity(17);
                        tagView.setTextSize(10.0F);
                        tagView.setTextColor(Color.parseColor("#8F8F9D"));
                        tagView.setBackgroundResource(R.drawable.bg_new_member_label);
                        // Tinting the background keeps the drawable's shape while recolouring its
                        // fill.
                        tagView.getBackground().setTint(Color.parseColor("#148965FF"));
                        tagView.setPadding(paddingPx, 0, paddingPx, 0);
                        tagView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, ScreenUtils.dpToPx(20.0F)));
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)tagView.getLayoutParams();
                        if (position < tagItems.size() - 1) {
                            lp.rightMargin = marginPx;
                        }

                        tagView.setLayoutParams(lp);
                        return tagView;
                    }
                };
                this.labelsLayout.setAdapter(adapter);
            }
        }
    }

    /**
     * Square tiles share the screen's short side after 64dp of padding and 8dp per gap. Example at
     * density 3 with a 1080px side and 4 columns: 1080 - 192 - 3*24 = 816, so each tile is 204px.
     * All five frames are resized, including hidden ones. count comes from workColumnCount, which
     * is 4 or 5, so it is never zero.
     */
    public final void layoutWorkFrames(int count) {
        int horizontalPadding = ScreenUtils.dpToPx(32.0F) + ScreenUtils.dpToPx(32.0F);
        int spacing = ScreenUtils.dpToPx(8.0F);
        int availableWidth = ScreenUtils.getScreenShortSide() - horizontalPadding - spacing * (count - 1);
        int size = availableWidth / count;

        for (FrameLayout workFrame : this.workFrames) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)workFrame.getLayoutParams();
            lp.width = size;
            lp.height = size;
            workFrame.setLayoutParams(lp);
        }

    }

    /**
     * Shows at most one tile per column. With 5 works on a 4-column screen the fifth frame is
     * hidden. Frames past the count are hidden, and the Spaces between visible tiles are then
     * switched to match.
     */
    public final void bindWorks(NewMemberCardInfo card, boolean notInGroup) {
        List<FeedInfoVO> contents = card.getContents();
        if (contents != null && !contents.isEmpty()) {
            this.noWorksView.setVisibility(8);
            this.worksLayout.setVisibility(View.VISIBLE);
            int columnCount = this.workColumnCount();
            int validSize = Math.min(contents.size(), columnCount);
            this.layoutWorkFrames(columnCount);

            for(int index = 0; index < this.workFrames.length; ++index) {
                if (index < validSize) {
                    FeedInfoVO item = (FeedInfoVO)contents.get(index);
                    this.workFrames[index].setVisibility(View.VISIBLE);
                    String coverUrl = item.getFirstThumbnailUrl();
                    boolean hasCover = !TextUtils.isEmpty(coverUrl);
                    this.workCovers[index].setVisibility(hasCover ? View.VISIBLE : View.INVISIBLE);
                    if (hasCover) {
                        // Rounding is reapplied on every bind because recycled tiles may carry
                        // settings from an earlier card.
                        this.workCovers[index].getHierarchy().setRoundingParams(
                                RoundingParams.fromCornersRadius(ScreenUtils.dpToPx(10.0F)));
                        this.workCovers[index].bindUrl(coverUrl);
                    }

                    boolean isVideo = item.getItemType() == 23 || item.getMomentExtInfo() != null;
                    // The small play icon shows only for a non-video without a cover. The play
                    // button shows for every non-video. Videos show neither.
                    this.workPlayIcons[index].setVisibility(!hasCover && !isVideo ? View.VISIBLE : View.GONE);
                    this.workPlayButtons[index].setVisibility(isVideo ? View.GONE : View.VISIBLE);
                    // Each tile captures its own item and the notInGroup flag from this bind, so a
                    // membership change takes effect only after a rebind.
                    this.workFrames[index].setOnClickListener((v) -> {
                        onWorkClick(item, notInGroup, v);
                    });
                    if (!TextUtils.isEmpty(item.getCaption())) {
                        this.workTitles[index].setVisibility(View.VISIBLE);
                        this.workTitles[index].setText(item.getCaption());
                    } else {
                        this.workTitles[index].setVisibility(View.GONE);
                    }
                } else {
                    this.workFrames[index].setVisibility(8);
                }
            }

            this.updateWorkSpaces(validSize);
        } else {
            this.worksLayout.setVisibility(8);
            this.noWorksView.setVisibility(View.VISIBLE);
            boolean hasTags = this.hasTags(card);
            boolean hasSignature = !TextUtils.isEmpty(this.getSignature(card));
            // Both branches currently set the same text.
            if (!hasTags && !hasSignature) {
                this.noWorksView.setText("暂时没有作品，可能是个神秘的宝藏森友～");
            } else {
                this.noWorksView.setText("暂时没有作品，可能是个神秘的宝藏森友～");
            }

        }
    }

    /**
     * Space i sits between tiles i and i+1, so it shows only when tile i+1 is visible. Example:
     * size 3 shows spaces 0 and 1 and hides 2 and 3. Size 1 shows none.
     */
    public final void updateWorkSpaces(int size) {
        for(int i = 0; i < this.workSpaces.length; ++i) {
            if (this.workSpaces[i] != null) {
                this.workSpaces[i].setVisibility(i < size - 1 ? View.VISIBLE : View.GONE);
            }
        }

    }

    /**
     * Fills one row greedily: whole tags are added while they fit, and the first one that does not
     * fit is either shortened to fill the remaining width or dropped. Either way the row ends
     * there. Example with a 300px budget and 18px margin and padding: a 100px text gives a 136px
     * tag. The next 150px text would need 186px but only 300-136-18=146px remain, so it is cut to
     * fit 110px of text, and the loop stops.
     */
    public final List<TagItem> buildTagItems(List<String> labels) {
        List<TagItem> items = new ArrayList();
        if (labels != null && !labels.isEmpty()) {
            int maxWidth = this.maxTagWidth();
            int marginPx = ScreenUtils.dpToPx(6.0F);
            int paddingPx = ScreenUtils.dpToPx(6.0F);
            TextPaint paint = new TextPaint();
            paint.setTextSize((float)ScreenUtils.dpToPx(10.0F));
            // If the remaining text room is no wider than the ellipsis itself, a truncated tag
            // could show nothing useful, so it is skipped.
            float ellipsisWidth = paint.measureText("...");
            int usedWidth = 0;

            for(int i = 0; i < labels.size(); ++i) {
                String label = (String)labels.get(i);
                if (!TextUtils.isEmpty(label)) {
                    // The first tag has no leading gap. Later ones reserve the 6dp gap that
                    // bindTags adds as a right margin on the previous tag.
                    int gap = items.isEmpty() ? 0 : marginPx;
                    int remaining = maxWidth - usedWidth - gap;
                    if (remaining <= 0) {
                        break;
                    }

                    int textWidth = (int)Math.ceil((double)paint.measureText(label));
                    int tagWidth = textWidth + paddingPx * 2;
                    String displayLabel;
                    if (tagWidth > remaining) {
                        // Only the last tag that still fits gets truncated
                        float availableTextWidth = (float)(remaining - paddingPx * 2);
                        if (availableTextWidth <= ellipsisWidth) {
                            break;
                        }

                        CharSequence ellipsized = TextUtils.ellipsize(label, paint, availableTextWidth, TextUtils.TruncateAt.END);
                        if (TextUtils.isEmpty(ellipsized)) {
                            break;
                        }

                        // ellipsizeName removes one more real character and normalises to three
                        // ASCII dots, which may make the text slightly wider. The recorded width
                        // is therefore capped at the remaining space.
                        displayLabel = this.ellipsizeName(ellipsized.toString());
                        // A truncated tag with fewer than two real characters is dropped rather
                        // than shown.
                        if (this.stripEllipsis(displayLabel).length() < 2) {
                            break;
                        }

                        tagWidth = (int)Math.ceil((double)paint.measureText(displayLabel)) + paddingPx * 2;
                        items.add(new TagItem(displayLabel, Math.min(tagWidth, remaining)));
                        break;
                    }

                    items.add(new TagItem(label, tagWidth));
                    usedWidth += gap + tagWidth;
                }
            }

            return items;
        } else {
            return items;
        }
    }

    /**
     * Order is fixed: common info labels first, then the location, then user tags, with the two
     * placeholder prompts filtered out. Each entry is cut to 10 characters. Duplicates are kept,
     * and a null card gives an empty list.
     */
    public final List<String> collectTags(NewMemberCardInfo item) {
        List<String> tags = new ArrayList();
        if (item == null) {
            return tags;
        } else {
            if (item.getCommonInfoLabels() != null) {
                for (CommonInfoLabel2 label : item.getCommonInfoLabels()) {
                    if (label != null && !TextUtils.isEmpty(label.getLabelName())) {
                        tags.add(this.truncateTag(label.getLabelName()));
                    }
                }
            }

            String locationText = this.buildLocationText(item);
            if (!TextUtils.isEmpty(locationText)) {
                tags.add(this.truncateTag(locationText));
            }

            if (item.getUserTags() != null) {
                for (UserTagVO userTag : item.getUserTags()) {
                    if (userTag != null && !TextUtils.isEmpty(userTag.getTagName()) && !this.isPlaceholderTag(userTag.getTagName())) {
                        tags.add(this.truncateTag(userTag.getTagName()));
                    }
                }
            }

            return tags;
        }
    }

    /**
     * Cuts at 10 UTF-16 units without adding an ellipsis. Null, empty or short strings are
     * returned unchanged.
     */
    public final String truncateTag(String tag) {
        return !TextUtils.isEmpty(tag) && tag.length() > 10 ? tag.substring(0, 10) : tag;
    }

    public final boolean isPlaceholderTag(String tag) {
        return TextUtils.equals("测测我的MBTI", tag) || TextUtils.equals("测测我的音色", tag);
    }

    /**
     * Joins province and city with one space, or returns whichever one exists. Null means neither
     * is present, and collectTags then adds no location tag.
     */
    public final String buildLocationText(@Nullable NewMemberCardInfo item) {
        if (item != null && item.getUserInfo() != null && item.getUserInfo().getLocationInfo() != null) {
            String province = item.getUserInfo().getLocationInfo().getProvince();
            String city = item.getUserInfo().getLocationInfo().getCity();
            if (!TextUtils.isEmpty(province) || !TextUtils.isEmpty(city)) {
                StringBuilder builder = new StringBuilder();
                if (!TextUtils.isEmpty(province)) {
                    builder.append(province);
                }

                if (!TextUtils.isEmpty(city)) {
                    if (builder.length() > 0) {
                        builder.append(" ");
                    }

                    builder.append(city);
                }

                return builder.toString();
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Example on a 360dp-wide screen with the follow button visible: 360 - 84 - 83 = 193dp for
     * tags. It never drops below 48dp, even on very narrow screens.
     */
    public final int maxTagWidth() {
        int avatarRight = ScreenUtils.dpToPx(84.0F);
        int rightSafeSpace = this.isFollowButtonVisible() ? ScreenUtils.dpToPx(83.0F) : ScreenUtils.dpToPx(32.0F);
        int width = ScreenUtils.getScreenShortSide() - avatarRight - rightSafeSpace;
        return Math.max(width, ScreenUtils.dpToPx(48.0F));
    }

    /**
     * Screens at least 402dp across on their short side fit five works; all others fit four.
     */
    public final int workColumnCount() {
        int screenShortSide = ScreenUtils.getScreenShortSide();
        return screenShortSide >= ScreenUtils.dpToPx(402.0F) ? 5 : 4;
    }

    public final String getSignature(@Nullable NewMemberCardInfo item) {
        return item != null && item.getUserInfo() != null ? item.getUserInfo().getSignature() : null;
    }

    /**
     * Rebuilds the whole tag list just to test emptiness. The result matches what bindLabels would
     * collect, before width fitting.
     */
    public final boolean hasTags(NewMemberCardInfo item) {
        return !this.collectTags(item).isEmpty();
    }

    /**
     * Tracking is sent before navigating to the user centre route with the card's user id.
     */
    public static void openUserCenter(BandNewMemberCardMsg msg, int userGender, int targetGender, View v) {
        CardTracker.reportNewMemberCardClickFirst(msg.data.userId, userGender, targetGender);
        ServiceLocator.INSTANCE.route("hisense://user/user_center").withParam("userId", String.valueOf(msg.data.userId)).open(v.getContext());
    }

    public static void onNotInGroupClick(BandNewMemberCardMsg msg, int userGender, int targetGender, View v) {
        CardTracker.reportNewMemberCardClickFirst(msg.data.userId, userGender, targetGender);
        ToastUtil.showToast("用户不在群");
    }

    /**
     * Missing user info counts as follow status 0, which bindFollowAction treats as not followed,
     * so the button is shown.
     */
    public final void bindFollowButton(BandNewMemberCardMsg msg, NewMemberCardInfo item, boolean notInGroup) {
        if (this.followButton != null) {
            int followStatus = item.getUserInfo() != null ? item.getUserInfo().getFollowStatus() : 0;
            int cardTargetGender = item.getUserInfo() != null ? item.getUserInfo().getGender() : 0;
            this.bindFollowAction(msg, followStatus, cardTargetGender, notInGroup);
        }
    }

    /**
     * Re-evaluates the follow button from the shared user info cache. It does nothing when the
     * user is not cached, and keeps the notInGroup value from the last bind.
     */
    public void updateFollowStatus(BandNewMemberCardMsg msg) {
        if (this.followButton != null) {
            if (msg != null && msg.data != null) {
                User user = UserInfoCache.getInstance().getUser(String.valueOf(msg.data.userId));
                if (user == null) {
                    return;
                }

                this.bindFollowAction(msg, user.followStatus, user.gender, this.notInGroup);
            }

        }
    }

    /**
     * Hides the button on the user's own card and for follow status 1 or 3, and shows it for any
     * other status. Each branch sets visibility before refreshFollowState, because that method
     * reads the button's visibility to re-layout labels and signature.
     */
    public final void bindFollowAction(BandNewMemberCardMsg msg, int followStatus, int cardTargetGender, boolean notInGroup) {
        if (this.followButton != null) {
            if (msg != null && msg.data != null) {
                UserProfileProvider userProfileProvider = ServiceLocator.INSTANCE.get(UserProfileProvider.class);
                AuthorInfo author = userProfileProvider.getAuthor();
                int userGender = author != null ? author.getGender() : 0;
                UserProfileProvider userProfileProviderRef = ServiceLocator.INSTANCE.get(UserProfileProvider.class);
                if (TextUtils.equals(userProfileProviderRef.getCurrentUserId(), String.valueOf(msg.data.userId))) {
                    this.followButton.setVisibility(8);
                    this.followButton.setOnClickListener((View.OnClickListener)null);
                    this.refreshFollowState();
                } else if (followStatus != 1 && followStatus != 3) {
                    this.followButton.setVisibility(View.VISIBLE);
                    this.refreshFollowState();
                    this.followButton.post(() -> {
                        this.reportFollowClick(msg, userGender, cardTargetGender);
                    });
                    this.followButton.setOnClickListener((v) -> {
                        this.onChatClick(msg, userGender, cardTargetGender, notInGroup, v);
                    });
                } else {
                    this.followButton.setVisibility(8);
                    this.followButton.setOnClickListener((View.OnClickListener)null);
                    this.refreshFollowState();
                }

            }
        }
    }

    public final void bindWelcomeClick(BandNewMemberCardMsg msg, boolean notInGroup) {
        this.welcomeButton.setOnClickListener((v) -> {
            this.onWelcomeClick(msg, notInGroup, v);
        });
    }

    /**
     * Empty success handler, used for the welcome request whose reply needs no handling.
     */
    public static void onFollowRequestSuccess(NONE response) throws Exception {
    }

    public static void handleError(Throwable throwable) throws Exception {
        ErrorManager.handleError(throwable);
    }

    /**
     * Runs the constraint switch every time. Labels and the name margin are rebuilt only when a
     * card is bound, since maxTagWidth depends on the new button visibility.
     */
    public final void refreshFollowState() {
        this.updateFollowLayout(this.isFollowButtonVisible());
        if (this.cardInfo != null) {
            this.bindLabels(this.cardInfo);
            this.updateNameGenderMargin(this.isCardEmpty(this.cardInfo));
        }

    }

    public final boolean isFollowButtonVisible() {
        return this.followButton != null && this.followButton.getVisibility() == View.VISIBLE;
    }

    /**
     * Sends the follow request through AppFeatureApi, passing this presenter's disposables and a
     * CardCommonListener that wraps it. The tap is debounced, and tracking happens before the
     * membership check, just like the welcome button.
     */
    private void onChatClick(BandNewMemberCardMsg msg, int userGender, int targetGender, boolean notInGroup, View v) {
        if (!ClickThrottle.isShortInterval()) {
            CardTracker.reportNewMemberCardClickSecond(msg.data.userId, userGender, targetGender);
            if (notInGroup) {
                ToastUtil.showToast("用户不在群");
            } else {
                AppFeatureApi api = ServiceLocator.INSTANCE.get(AppFeatureApi.class);
                if (api != null) {
                    api.updateFollowState(this.disposables, String.valueOf(msg.data.userId), new CardCommonListener(this), "", "", "30002", "chat", false, 0);
                }

            }
        }
    }

    /**
     * The second flag is true when the works row is visible and at least one tile in it is
     * visible.
     */
    public final String getWorksExposureTag() {
        if (this.worksLayout != null && this.worksLayout.getVisibility() == View.VISIBLE) {
            for (FrameLayout frame : this.workFrames) {
                if (frame != null && frame.getVisibility() == View.VISIBLE) {
                    return CardTracker.toFlag(false, true);
                }
            }

            return CardTracker.toFlag(false, false);
        } else {
            return CardTracker.toFlag(false, false);
        }
    }

    /**
     * A card with neither a signature nor any collected tag counts as empty, which selects the
     * larger name margin.
     */
    public final boolean isCardEmpty(NewMemberCardInfo card) {
        boolean hasSignature = !TextUtils.isEmpty(this.getSignature(card));
        boolean hasTags = this.hasTags(card);
        return !hasSignature && !hasTags;
    }

    /**
     * Identifies a card by message seq and user id together. A recycled holder bound to any other
     * message fails this check, and late callbacks are then ignored.
     */
    public final boolean isSameCard(BandNewMemberCardMsg msg) {
        return msg != null && msg.data != null && this.message != null && ((BandNewMemberCardMsg)this.message).data != null && ((BandNewMemberCardMsg)this.message).getSeq() == msg.getSeq() && ((BandNewMemberCardMsg)this.message).data.userId == msg.data.userId;
    }

    /**
     * Turns a truncated label into one character shorter plus "...", keeping at least two
     * characters. Example: "abcdef…" strips to "abcdef" (6 characters) and becomes "abcde...".
     * "ab…" strips to 2 characters and is returned unchanged. Labels without an ellipsis pass
     * through untouched.
     */
    public final String ellipsizeName(String name) {
        if (!TextUtils.isEmpty(name) && this.isEllipsized(name)) {
            String origin = this.stripEllipsis(name);
            if (origin.length() <= 2) {
                return name;
            }

            int keepLength = Math.max(2, origin.length() - 1);
            return origin.substring(0, keepLength) + "...";
        } else {
            return name;
        }
    }

    /**
     * Three ASCII dots are tested before the single ellipsis character, so either form is
     * stripped. Text without either is returned as is.
     */
    public final String stripEllipsis(String name) {
        if (TextUtils.isEmpty(name)) {
            return name;
        } else if (name.endsWith("...")) {
            return name.substring(0, name.length() - 3);
        } else {
            return name.endsWith("…") ? name.substring(0, name.length() - 1) : name;
        }
    }

    public final boolean isEllipsized(String name) {
        return !TextUtils.isEmpty(name) && (name.endsWith("...") || name.endsWith("…"));
    }

    /**
     * One measured tag: the text to show and its width in pixels including padding, which bindTags
     * applies as the view's maximum width.
     */
    public static final class TagItem {
        public final String text;
        public final int width;

        public TagItem(String text, int width) {
            this.text = text;
            this.width = width;
        }
    }
}
