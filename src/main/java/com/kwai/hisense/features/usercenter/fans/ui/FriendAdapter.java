/*
 * Backs a RecyclerView list of AuthorInfo users. Callers fill it with addAuthors or empty it with
 * clearAuthors, and onBindViewHolder draws each row from its entry: avatar, nickname with
 * highlighted characters, medals, a follow-status label and optional icons. Three constructor
 * flags, fixed for the adapter's lifetime, change how the follow label looks and what tapping it
 * does. The id-keyed update methods change the stored AuthorInfo in place and notify its row, so
 * the next bind shows the change. Taps are filtered by ClickThrottle, then go to the caller's
 * OnClickFollowListener, open a chat, or route to the user's center page.
 */
package com.kwai.hisense.features.usercenter.fans.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge6.AppFeatureApi;

import chatui.ChatFacade;

import com.selnovel.image.KwaiImageView;
import com.zalmevik.components.user.common.view.UserMedalListView;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.zalmevik.framework.common.model.userinfo.IconInfo;
import com.zalmevik.framework.common.model.userinfo.UserLabelInfo;
import com.zalmevik.framework.common.model.userinfo.UserRelationLabelInfo;
import com.kwai.kanas.Kanas;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import uiutil.DensityUtils;

import display.ScreenUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.user.UserCardLogger;

import org.jetbrains.annotations.Nullable;

import service.ServiceLocator;

import app.audio.buffer.ShareParams;

import app.util6.ClickThrottle;

import kotlin.Unit;

import com.kwai.hisense.features.social.im.ui.UserListAdapter;

public class FriendAdapter extends RecyclerView.Adapter<FriendAdapter.ViewHolder> {
    /**
     * Callback the host installs with setOnClickFollowListener; each call site checks it for null,
     * so with no listener set, follow and more taps simply do nothing.
     */
    public interface OnClickFollowListener {
        void doFollow(AuthorInfo info);
        void moreAction(AuthorInfo info);
    }

    public final Context context;
    /**
     * Owned by the adapter, and its indexes are the positions given to the notify calls; changing
     * it from outside without a matching notify leaves the RecyclerView out of sync.
     */
    public final List<AuthorInfo> authors = new ArrayList<>();
    public OnClickFollowListener listener;
    /**
     * Filled by setHighlightText and read on every bind; each nickname character found in this set
     * is tinted, so matching is per character, not per substring.
     */
    public final HashSet<Character> highlightChars = new HashSet<>();
    /**
     * When true the more-option button is hidden, and tapping the label of an already-followed
     * user calls doFollow only if the user is a mutual follow.
     */
    public final boolean mutualFollowMode;
    /**
     * Despite its name, this flag only controls enterTipsView, which is shown for followed users
     * when it is set.
     */
    public final boolean showRelationTag;
    /**
     * Turns the mutual-follow label into a send-message button and makes taps on followed users
     * open a chat.
     */
    public final boolean privateMessageMode;

    public FriendAdapter(Context context, boolean mutualFollowMode, boolean showRoomTag, boolean isPrivateMessageMode) {
        this.context = context;
        this.mutualFollowMode = mutualFollowMode;
        this.showRelationTag = showRoomTag;
        this.privateMessageMode = isPrivateMessageMode;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final KwaiImageView avatarView;
        public final TextView followStatusView;
        public final ImageView specialFollowIcon;
        public final KwaiImageView relationTagView;
        public final ImageView moreOptionView;
        public final ImageView enterTipsView;
        public final TextView nameView;
        public final ConstraintLayout contentLayout;
        public final UserMedalListView medalListView;

        public ViewHolder(@NonNull View view) {
            super(view);
            avatarView = view.findViewById(R.id.user_image_iv);
            followStatusView = view.findViewById(R.id.follow_status_iv);
            specialFollowIcon = view.findViewById(R.id.image_special_follow_tips);

            relationTagView = view.findViewById(R.id.image_relation_tag);
            moreOptionView = view.findViewById(R.id.image_more_option);
            enterTipsView = view.findViewById(R.id.image_enter_tips);

            nameView = view.findViewById(R.id.name_tv);
            contentLayout = view.findViewById(R.id.content_cl);
            medalListView = view.findViewById(R.id.view_user_tag);
        }
    }

    /**
     * Keeps the icon's aspect ratio at a fixed 14dp height. For example, if 14dp is 42px and the
     * icon is 60x20, the width is 42*60/20 = 126. Multiplying before dividing keeps integer
     * precision, and the icon height is the divisor.
     */
    public static Unit applyIconSize(IconInfo iconInfo, ViewGroup.LayoutParams layoutParams) {
        layoutParams.width = ScreenUtils.dpToPx(14.0F) * iconInfo.getWidth() / iconInfo.getHeight();
        return Unit.INSTANCE;
    }

    @Override
    public int getItemCount() {
        // PatchProxy returns PatchProxyResult.class as a sentinel when no patch handles the call;
        // any other value is used as the result instead of the code below.
        Object result = PatchProxy.apply(null, this, FriendAdapter.class, "6");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }

        return authors.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void addAuthors(List<AuthorInfo> authors) {
        // As in the other methods here, a true result means a patch handled the call, so the
        // normal body is skipped.
        if (PatchProxy.applyVoidOneRefs(authors, this, FriendAdapter.class, "1")) {
            return;
        }

        // The parameter shadows the field. If the list already holds 10 rows and 5 are added, rows
        // 10 to 14 are reported as inserted; when the list starts empty, the whole data set is
        // refreshed instead.
        int startIndex = this.authors.size();
        this.authors.addAll(authors);
        if (0 != startIndex) {
            notifyItemRangeInserted(startIndex, authors.size());
        } else {
            notifyDataSetChanged();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clearAuthors() {
        if (PatchProxy.applyVoid(null, this, FriendAdapter.class, "2")) {
            return;
        }

        this.authors.clear();
        notifyDataSetChanged();
    }

    /**
     * Only the first row whose id matches is updated; updateSpecialFollowAll, by contrast, touches
     * every match.
     */
    public void updateFollow(String id, boolean follow) {
        if (PatchProxy.isSupport(FriendAdapter.class) && PatchProxy.applyVoidTwoRefs(id, follow, this, FriendAdapter.class, "10")) {
            return;
        }

        int position = -1;
        for (int i = 0; i < authors.size(); ++i) {
            final AuthorInfo info = authors.get(i);
            if (TextUtils.equals(id, info.getId())) {
                position = i;
                break;
            }
        }
        if (-1 != position) {
            final AuthorInfo info = authors.get(position);
            info.follow(follow);
            notifyItemChanged(position);
        }
    }

    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (PatchProxy.isSupport(FriendAdapter.class) && PatchProxy.applyVoidTwoRefs(holder, position, this, FriendAdapter.class, "5")) {
            return;
        }

        final AuthorInfo authorInfo = authors.get(position);
        // The image URL is sized from the avatar view's current width and height, read at bind
        // time.
        String headUrl = ServiceLocator.INSTANCE.getService(AppFeatureApi.class).formatImageUrl(
                authorInfo.getHeadUrl(),
                holder.avatarView.getWidth(),
                holder.avatarView.getHeight());

        holder.avatarView.bindUrl(headUrl);

        String nickname = authorInfo.getNickname();
        SpannableStringBuilder builder = new SpannableStringBuilder(nickname);
        // For each matching character, a separate one-character span is added. With the highlight
        // "ab" and the nickname "bad", the b and the a are tinted and the d is not.
        if (!highlightChars.isEmpty()) {
            for (int index = 0; index < nickname.length(); index++) {
                if (highlightChars.contains(nickname.charAt(index))) {
                    builder.setSpan(new ForegroundColorSpan(
                                    ContextCompat.getColor(context, R.color.hs_main_theme)),
                            index, index + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

        }

        holder.nameView.setText(builder);

        holder.medalListView.setLimitedWidth(ScreenUtils.dpToPx(156.0F));
        // The second argument is true only when showMark is 0.
        holder.medalListView.bindFriendView(authorInfo, authorInfo.getShowMark() == 0);
        holder.medalListView.setEnabled(false);
        // Rows are recycled, so each branch sets visibility, background, padding, text, color and
        // gravity again; otherwise a row would keep styling from the user it showed before.
        switch (authorInfo.getFollowStatus()) {
            case 0:
                holder.followStatusView.setVisibility(View.VISIBLE);
                holder.followStatusView.setBackgroundResource(R.drawable.bg_corner_f4f4fc);
                holder.followStatusView.setText("关注");
                holder.followStatusView.setPadding(DensityUtils.dpToPx(holder.followStatusView.getContext(), 12.0f),
                        holder.followStatusView.getPaddingTop(),
                        DensityUtils.dpToPx(holder.followStatusView.getContext(), 12.0f),
                        holder.followStatusView.getPaddingBottom());
                holder.followStatusView.setTextColor(Color.parseColor("#8965ff"));
                holder.followStatusView.setGravity(Gravity.CENTER);
                break;
            // Status 3 shows either a padded, centered send-message button or a plain
            // right-aligned mutual-follow caption, depending on privateMessageMode.
            case 3:
                holder.followStatusView.setVisibility(View.VISIBLE);
                if (privateMessageMode) {
                    holder.followStatusView.setBackgroundResource(R.drawable.bg_corner_f4f4fc);
                    holder.followStatusView.setPadding(DensityUtils.dpToPx(holder.followStatusView.getContext(), 12.0f),
                            holder.followStatusView.getPaddingTop(),
                            DensityUtils.dpToPx(holder.followStatusView.getContext(), 12.0f),
                            holder.followStatusView.getPaddingBottom());
                } else {
                    holder.followStatusView.setBackgroundColor(Color.TRANSPARENT);
                    holder.followStatusView.setPadding(0,
                            holder.followStatusView.getPaddingTop(),
                            0,
                            holder.followStatusView.getPaddingBottom());
                }
                holder.followStatusView.setText(privateMessageMode ? "发私信" : "互相关注");
                holder.followStatusView.setTextColor(privateMessageMode ? Color.parseColor("#8965ff") : Color.parseColor("#93A4BB"));
                holder.followStatusView.setGravity(privateMessageMode ? Gravity.CENTER : Gravity.END | Gravity.CENTER_VERTICAL);
                break;
            case 4:
                holder.followStatusView.setVisibility(View.VISIBLE);
                holder.followStatusView.setBackgroundResource(R.drawable.bg_corner_f4f4fc);
                holder.followStatusView.setText("回关");
                holder.followStatusView.setPadding(DensityUtils.dpToPx(holder.followStatusView.getContext(), 12.0f),
                        holder.followStatusView.getPaddingTop(),
                        DensityUtils.dpToPx(holder.followStatusView.getContext(), 12.0f),
                        holder.followStatusView.getPaddingBottom());
                holder.followStatusView.setTextColor(Color.parseColor("#8965ff"));
                holder.followStatusView.setGravity(Gravity.CENTER);
                break;
            // This view is hidden for status 1, but its transparent, unpadded style is still reset
            // so the recycled view stays consistent.
            case 1:
                holder.followStatusView.setVisibility(View.GONE);
                holder.followStatusView.setBackgroundColor(Color.TRANSPARENT);
                holder.followStatusView.setPadding(0,
                        holder.followStatusView.getPaddingTop(),
                        0,
                        holder.followStatusView.getPaddingBottom());
                holder.followStatusView.setText("已关注");
                holder.followStatusView.setTextColor(Color.parseColor("#93A4BB"));
                holder.followStatusView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                break;
            // Any other status just hides the label and leaves its last styling as it was.
            default:
                holder.followStatusView.setVisibility(View.GONE);
                break;
        }

        // Only a followed user who is also marked specialFollow shows the special-follow icon.
        if (authorInfo.hasFollowed() && authorInfo.specialFollow) {
            holder.specialFollowIcon.setVisibility(View.VISIBLE);
        } else {
            holder.specialFollowIcon.setVisibility(View.GONE);
        }

        UserLabelInfo userLabel = authorInfo.userLabelInfo;
        if (userLabel != null && userLabel.hasCompanion()) {
            // The companion label can still be null after hasCompanion, so both checks fall back
            // to hiding the tag.
            UserRelationLabelInfo companionLabelInfo = authorInfo.userLabelInfo.getCompanion();
            if (companionLabelInfo != null) {
                final IconInfo iconInfo = companionLabelInfo.image;

                holder.relationTagView.setVisibility(View.VISIBLE);

                holder.relationTagView.bindUrl(iconInfo.getUrl());
                ViewGroup.LayoutParams layoutParams = holder.relationTagView.getLayoutParams();
                // The width is changed in place on the view's own params and then set back, so the
                // new size is applied.
                applyIconSize(iconInfo, layoutParams);
                holder.relationTagView.setLayoutParams(layoutParams);
            } else {
                holder.relationTagView.setVisibility(View.GONE);
            }
        } else {
            holder.relationTagView.setVisibility(View.GONE);
        }

        if (mutualFollowMode) {
            holder.moreOptionView.setVisibility(View.GONE);
        } else {
            holder.moreOptionView.setVisibility(View.VISIBLE);
        }

        if (showRelationTag && authorInfo.hasFollowed()) {
            holder.enterTipsView.setVisibility(View.VISIBLE);
        } else {
            holder.enterTipsView.setVisibility(View.GONE);
        }

        // Listeners are replaced on each bind and capture this row's AuthorInfo, so a recycled
        // view never acts on the user it showed before.
        holder.followStatusView.setOnClickListener(view -> onFollowClick(authorInfo, view));
        holder.moreOptionView.setOnClickListener(view-> onMoreClick(authorInfo, view));
        holder.contentLayout.setOnClickListener(view ->
                onUserClick(authorInfo, view));

        // This runs on every bind, including rebinds caused by notifyItemChanged, so one user can
        // be logged more than once.
        UserCardLogger.logUserCardShow(authorInfo.getId());
    }

    private void onFollowClick(AuthorInfo info, View view) {
        if (ClickThrottle.isShortInterval()) {
            return;
        }
        // A user who is not followed always goes to doFollow. A followed user opens a chat in
        // private-message mode; otherwise the tap goes to moreAction, or, in mutual-follow mode,
        // to doFollow only for mutual follows, and does nothing for the rest.
        if (!info.hasFollowed()) {
            if (listener != null) {
                listener.doFollow(info);
            }
        } else {
            if (privateMessageMode) {
                // The chat facade is given the user before the chat is opened, with ShareParams
                // targeting this user's id.
                ChatFacade chatFacade = ServiceLocator.INSTANCE.getService(ChatFacade.class);
                chatFacade.updateUser(info.toIMUser());
                ShareParams shareParams = new ShareParams.Builder()
                        .targetId(info.getId())
                        .from("0")
                        .visible(false)
                        .sceneType("").build();

                // In private-message mode the adapter's context must be an Activity, or this cast
                // throws.
                chatFacade.registerListener((Activity)context, shareParams);
            }else {
                if (!mutualFollowMode) {
                    if (listener != null) {
                        listener.moreAction(info);
                    }
                } else {
                    if (info.hasMutualFollowed()) {
                        if (listener != null) {
                            listener.doFollow(info);
                        }
                    }
                }
            }
        }
    }

    private void onMoreClick(AuthorInfo info, View view) {
        // The same throttle guards all three tap handlers, so a tap that comes too soon after
        // another is dropped.
        if (ClickThrottle.isShortInterval()) {
            return;
        }
        if (listener != null) {
            listener.moreAction(info);
        }
    }

    private void onUserClick(AuthorInfo info, View view) {
        if (ClickThrottle.isShortInterval()) {
            return;
        }
        // Opens the tapped user's center page by route, passing the id as userId, and then logs
        // the head click with the current page name, followed by the card click.
        ServiceLocator.INSTANCE.route("hisense://user/user_center")
                .withString("userId", info.getId()).navigate(context);

        UserCardLogger.logUserHeadClick(info.getId(), Kanas.get().getCurrentPageName());
        UserCardLogger.logUserCardClick(info.getId());
    }

    @NonNull
    @Override public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(FriendAdapter.class)) {
            Object result = PatchProxy.applyTwoRefs(parent, viewType, this, FriendAdapter.class, "4");
            if (result != PatchProxyResult.class) {
                return (ViewHolder)result;
            }
        }

        // The row is inflated against the parent for its layout params but not attached, since
        // RecyclerView attaches the view itself.
        View itemView = LayoutInflater.from(context).inflate(
                R.layout.uc_item_friend, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Replaces the highlight set with the characters of highlightText, which must not be null.
     * Rows already on screen are not notified here, so the caller must refresh the list for the
     * change to show.
     */
    public void setHighlightText(String highlightText) {
        if (PatchProxy.applyVoidOneRefs(highlightText, this, FriendAdapter.class, "3")) {
            return;
        }

        highlightChars.clear();
        for (int i = 0; i < highlightText.length(); i++) {
            char charAt = highlightText.charAt(i);
            if (charAt >= 57345 && charAt <= 59372) {
                // skip private-use-area characters
            } else {
                highlightChars.add(charAt);
            }
        }
    }

    public void setOnClickFollowListener(OnClickFollowListener listener) {
        this.listener = listener;
    }

    /**
     * Same first-match search as updateFollow, but it only changes the specialFollow field and
     * leaves follow status as it was.
     */
    public void setSpecialFollow(String id, boolean specialFollow) {
        if (PatchProxy.isSupport(FriendAdapter.class) && PatchProxy.applyVoidTwoRefs(id, Boolean.valueOf(specialFollow), this, FriendAdapter.class, "11")) {
            return;
        }

        int position = -1;
        for (int i = 0; i < authors.size(); ++i) {
            final AuthorInfo info = authors.get(i);
            if (TextUtils.equals(id, info.getId())) {
                position = i;
                break;
            }
        }
        if (-1 != position) {
            final AuthorInfo info = authors.get(position);
            info.specialFollow = specialFollow;
            notifyItemChanged(position);
        }
    }

    /**
     * Rebinds the first row with this id without changing its data, for when the AuthorInfo object
     * was changed elsewhere.
     */
    public void refreshItem(String id) {
        if (PatchProxy.applyVoidOneRefs(id, this, FriendAdapter.class, "7")) {
            return;
        }

        int position = -1;
        for (int i = 0; i < authors.size(); ++i) {
            final AuthorInfo info = authors.get(i);
            if (TextUtils.equals(id, info.getId())) {
                position = i;
                break;
            }
        }
        if (-1 != position) {
            notifyItemChanged(position);
        }
    }

    /**
     * Unlike setSpecialFollow, this loop does not stop at the first match, so every duplicate row
     * with this id is updated and notified.
     */
    public void updateSpecialFollowAll(@Nullable String id, boolean specialFollow) {
        if (PatchProxy.isSupport(FriendAdapter.class) && PatchProxy.applyVoidTwoRefs(id, Boolean.valueOf(specialFollow), this, FriendAdapter.class, "9")) {
            return;
        }

        for (int position = 0; position < authors.size(); ++position) {
            final AuthorInfo info = authors.get(position);
            if (TextUtils.equals(id, info.getId())) {
                info.specialFollow = specialFollow;
                notifyItemChanged(position);
            }
        }
    }

    public void setAliasName(String id, String aliasName) {
        if (PatchProxy.applyVoidTwoRefs(id, aliasName, this, FriendAdapter.class, "8")) {
            return;
        }

        for (int position = 0; position < authors.size(); ++ position) {
            final AuthorInfo info = authors.get(position);
            if (TextUtils.equals(id, info.getId())) {
                // An empty or null alias makes the row show realNickname again; otherwise the
                // alias replaces the displayed nickname. In both cases aliasName keeps the value
                // that was passed in.
                if (TextUtils.isEmpty(aliasName)) {
                    info.setNickname(info.realNickname);
                } else {
                    info.setNickname(aliasName);
                }

                info.aliasName = aliasName;
                notifyItemChanged(position);
            }
        }
    }
}
