/*
 * Binds a list of feed items into grid cells that show a thumbnail, play, like and comment counts
 * and a caption, and forwards throttled taps to a listener. setData replaces the whole list and
 * redraws everything, while appendData adds to the end and notifies only the inserted range, so
 * paging extends the grid without rebinding existing cells. adapterType is fixed at construction
 * and decides whether the private and pin-top icons can appear. Each WorkViewHolder keeps the
 * FeedInfo it last bound so that its click handler can pass that item to itemListener.
 */
package com.kwai.hisense.features.usercenter.like;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnovel.image.KwaiBindableImageView;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import java.util.ArrayList;
import java.util.List;

import app.util8.AppContextHolder;
import app.util6.ClickThrottle;
import display.ScreenUtils;
import app.font2.FontManager;
import service.ServiceLocator;
import app.bridge6.UserProfileProvider;

public class LikedWorkAdapter extends RecyclerView.Adapter<LikedWorkAdapter.WorkViewHolder> {

    /**
     * May stay null, in which case taps are swallowed after the throttle check.
     */
    public ItemClickListener itemListener;
    /**
     * bind tests only for 0; 1 and every other value take the branch that hides both the private
     * and pin-top icons.
     */
    public int adapterType = 0;

    public interface ItemClickListener {
        void onItemClick(FeedInfo feedInfo);
    }

    /**
     * The adapter's own list: setData and appendData copy references into it, so later changes to
     * a caller's list are not seen until passed in again.
     */
    public final List<FeedInfo> feedList = new ArrayList<>();

    /**
     * @param type 0 我的作品页面使用 ， 1 赞过的作品使用
     */
    public LikedWorkAdapter(int type){
        adapterType = type;
    }

    public void setItemListener(ItemClickListener listener) {
        itemListener = listener;
    }

    public void setData(List<FeedInfo> feedInfoList) {
        if (PatchProxy.applyVoidOneRefs(feedInfoList, this, LikedWorkAdapter.class, "1")) {
            return;
        }

        feedList.clear();
        // A null or empty argument leaves the grid empty rather than failing.
        if (feedInfoList != null && !feedInfoList.isEmpty()) {
            feedList.addAll(feedInfoList);
        }
        // A full refresh is needed because every position may have changed.
        notifyDataSetChanged();
    }

    public void appendData(List<FeedInfo> feedInfoList) {
        if (PatchProxy.applyVoidOneRefs(feedInfoList, this, LikedWorkAdapter.class, "2")) {
            return;
        }
        // Null or empty pages return without touching the list or sending any notification.
        if (feedInfoList == null || feedInfoList.isEmpty()) {
            return;
        }
        // start is the old size, so the new rows take positions start to start+n-1; with 12 items
        // and a page of 9, the range 12 to 20 is reported.
        int start = feedList.size();
        feedList.addAll(feedInfoList);
        notifyItemRangeInserted(start, feedInfoList.size());
    }

    @NonNull
    @Override
    public WorkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(LikedWorkAdapter.class)) {
            Object viewHolder = PatchProxy.applyTwoRefs(parent, viewType, this, LikedWorkAdapter.class, "3");
            if (viewHolder != PatchProxyResult.class) {
                return (WorkViewHolder) viewHolder;
            }
        }

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work, parent, false);
        return new WorkViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull WorkViewHolder holder, int position) {
        if (PatchProxy.isSupport(LikedWorkAdapter.class) && PatchProxy.applyVoidTwoRefs(holder, position, this, LikedWorkAdapter.class, "4")) {
            return;
        }
        // The position indexes feedList directly, which relies on getItemCount reporting
        // feedList.size().
        FeedInfo feedInfo = feedList.get(position);
        holder.bind(feedInfo);
    }

    @Override
    public int getItemCount() {
        Object count = PatchProxy.apply(null, this, LikedWorkAdapter.class, "5");
        if (count != PatchProxyResult.class) {
            return ((Number) count).intValue();
        }
        return feedList.size();
    }

    public class WorkViewHolder extends RecyclerView.ViewHolder {

        public final KwaiBindableImageView videoImage;
        public final TextView playCountText;
        public final TextView likeCountText;
        public final TextView videoNameText;
        public final TextView draftText;
        public final TextView uploadingText;
        public final TextView commentCountText;
        public final ImageView pinTopIcon;
        public final ImageView privateIcon;
        /**
         * Replaced on every bind and read by onItemClick; it is null before the first bind.
         */
        public FeedInfo feedInfo;

        public WorkViewHolder(@NonNull View itemView) {
            super(itemView);
            videoImage = itemView.findViewById(R.id.video_image_iv);
            playCountText = itemView.findViewById(R.id.play_count_tv);
            likeCountText = itemView.findViewById(R.id.like_cnt_tv);
            commentCountText = itemView.findViewById(R.id.comment_cnt_tv);
            videoNameText = itemView.findViewById(R.id.video_name_tv);
            pinTopIcon = itemView.findViewById(R.id.pintop_iv);
            draftText = itemView.findViewById(R.id.draft_tv);
            privateIcon = itemView.findViewById(R.id.private_iv);
            uploadingText = itemView.findViewById(R.id.uploading_tv);
            // itemListener is read from the adapter at click time, so a listener set after the
            // holders are created still receives clicks.
            itemView.setOnClickListener(this::onItemClick);
            itemView.setOnLongClickListener(null);
        }

        private void onItemClick(View v) {
            if (ClickThrottle.isShortInterval()) {
                return;
            }
            if (itemListener != null) {
                itemListener.onItemClick(feedInfo);
            }
        }

        public void bind(FeedInfo feedInfo) {
            if (PatchProxy.applyVoidOneRefs(feedInfo, this, WorkViewHolder.class, "1")) {
                return;
            }
            this.feedInfo = feedInfo;

            // Recycled cells can carry visibility from earlier use, so both labels are reset to
            // GONE on every bind; nothing in this adapter makes them visible again.
            uploadingText.setVisibility(View.GONE);
            draftText.setVisibility(View.GONE);
            videoImage.bindThumbnail(this.feedInfo.getThumbnailInfo(), 0);

            // 展示作品浏览量和其他作品浏览量
            if (feedInfo.getAuthorInfo() != null
                    && !TextUtils.equals(feedInfo.getAuthorInfo().getId(),
                    ServiceLocator.getService(UserProfileProvider.class).getCurrentUserId())) {
                // INVISIBLE keeps the view's space. The count is hidden only when the author is
                // known and is not the current user; a null author is treated as the user's own
                // work and shows the count.
                playCountText.setVisibility(View.INVISIBLE);
            } else {
                playCountText.setVisibility(View.VISIBLE);
            }
            if (adapterType == 0) {
                // A public flag of 0 shows privateIcon; any other value hides it.
                if (feedInfo.getPublicFlag() == 0) {
                    privateIcon.setVisibility(View.VISIBLE);
                } else {
                    privateIcon.setVisibility(View.GONE);
                }
                if (feedInfo.pinTop) {
                    pinTopIcon.setVisibility(View.VISIBLE);
                } else {
                    pinTopIcon.setVisibility(View.GONE);
                }
            } else {
                privateIcon.setVisibility(View.GONE);
                pinTopIcon.setVisibility(View.GONE);
            }
            // The play count text comes from deliverCnt, and all three counters are formatted by
            // formatWanCount and share the same typeface.
            playCountText.setTypeface(FontManager.getOswaldRegularFor(AppContextHolder.getContext()));
            playCountText.setText(UiStringUtils.formatWanCount(feedInfo.deliverCnt));
            likeCountText.setTypeface(FontManager.getOswaldRegularFor(AppContextHolder.getContext()));
            likeCountText.setText(UiStringUtils.formatWanCount(feedInfo.getLikeCnt()));
            commentCountText.setTypeface(FontManager.getOswaldRegularFor(AppContextHolder.getContext()));
            commentCountText.setText(UiStringUtils.formatWanCount(feedInfo.getTotalReplyCnt()));
            ((ViewGroup.MarginLayoutParams) videoNameText.getLayoutParams()).bottomMargin = ScreenUtils.dpToPx(32f);
            // The caption wins, and thumbCaption is used only when the caption is null or empty.
            String caption = feedInfo.getCaption();
            String thumbCaption = feedInfo.thumbCaption;
            if (TextUtils.isEmpty(caption)) {
                videoNameText.setText(thumbCaption);
            } else {
                videoNameText.setText(caption);
            }
        }
    }
}
