/*
 * Shows a list of users in a RecyclerView, with one row per user plus a single footer row after
 * the last user when the list is not empty. setData replaces the backing list and refreshes
 * everything, while updateFollowStatus changes one user's follow state and refreshes just that
 * row. Each row renders an avatar, a name, an MVP badge and a follow label. Taps go either to the
 * user's profile page or to the listener set with setOnItemClickListener, which handles the follow
 * action.
 */
package com.kwai.sun.hisense.ui.viewer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnovel.image.KwaiImageView;
import com.zalmevik.feed.main.common.track.FeedLogHelper;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.kwai.sun.hisense.R;
import com.kwai.hisense.features.usercenter.detail.ui.UserCenterActivity;

import app.util6.ClickThrottle;

import java.util.ArrayList;
import java.util.List;

import com.kwai.module.component.common.utils.ResourceUtils;

import account.UserManager;

public class ViewerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public OnItemClickListener onItemClickListener;

    public FragmentActivity activity;

    /**
     * Receives the user whose follow label was tapped; the adapter itself does not change the
     * follow state here.
     */
    public interface OnItemClickListener {
        void onFollow(AuthorInfo user);
    }

    public final List<AuthorInfo> users = new ArrayList<>();

    public ViewerAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    public void updateFollowStatus(String userId, int followStatus) {
        // Stops at the first user whose id equals userId; when nothing matches, nothing is changed
        // or redrawn.
        for (int i = 0; i < users.size(); i++) {
            AuthorInfo user = users.get(i);
            if (user.getId().equals(userId)) {
                user.setFollowStatus(followStatus);
                notifyItemChanged(i);
                break;
            }
        }
    }

    public class UserHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.content_cl)
        public ConstraintLayout clContainer;

        @BindView(R.id.iv_avatar)
        public KwaiImageView ivAvatar;

        @BindView(R.id.tv_name)
        public TextView tvName;

        @BindView(R.id.iv_mvp)
        public ImageView ivMvp;

        @BindView(R.id.tv_follow_status)
        public TextView followTv;

        public AuthorInfo user;

        public UserHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields through the generated binding before the
            // listeners below use them.
            ButterKnife.bind(this, itemView);
            // The holder handles clicks on both the row and the follow label, and onClick tells
            // them apart by view id.
            clContainer.setOnClickListener(this);
            followTv.setOnClickListener(this);
        }

        public void bind(AuthorInfo user) {
            this.user = user;
            ivAvatar.bindUrl(user.getHeadUrl());
            tvName.setText(this.user.getNickname());

            // Only an MVP value of exactly 1 shows the badge; any other value hides it.
            if (this.user.getMvp() == 1) {
                ivMvp.setVisibility(View.VISIBLE);
            } else {
                ivMvp.setVisibility(View.GONE);
            }
            if (isSelf(this.user.getId())) {
                followTv.setVisibility(View.GONE);
            } else {
                followTv.setVisibility(View.VISIBLE);
                // Status 1 shows the followed text, 3 shows the mutual text, and every other value
                // shows the plain follow text. The selected state is set separately from
                // hasFollowed.
                switch (this.user.getFollowStatus()) {
                    case 1:
                        followTv.setText(ResourceUtils.getString(R.string.followed_user));
                        break;
                    case 3:
                        followTv.setText(ResourceUtils.getString(R.string.mutual_follow));
                        break;
                    default:
                        followTv.setText(ResourceUtils.getString(R.string.follow_user));
                        break;
                }
                followTv.setSelected(this.user.hasFollowed());
            }
        }

        /**
         * 判断是否是自己
         */
        public final boolean isSelf(String userId) {
            // When no one is logged in, every user counts as someone else, so the follow label is
            // shown.
            if (!UserManager.getInstance().isLogin()) {
                return false;
            }
            return userId.equals(UserManager.getInstance().getUserId());
        }

        public final void openUserCenter(AuthorInfo user) {
            if (user != null) {
                FeedLogHelper.logUserCardClick(user.getId());
                UserCenterActivity.show(activity, user.getId());
            }
        }

        @Override
        public void onClick(View v) {
            // Taps that ClickThrottle judges too close to the previous one are dropped.
            if (ClickThrottle.isFastClick()) {
                return;
            }
            switch (v.getId()) {
                case R.id.content_cl:
                    openUserCenter(user);
                    break;
                case R.id.tv_follow_status:
                    if (onItemClickListener != null) {
                        onItemClickListener.onFollow(user);
                    }
                    break;
            }
        }
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // For example, 3 users give 4 items, the last one being the footer, while 0 users give 0
        // items, so an empty list shows no footer.
        return users.size() == 0 ? 0 : users.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to users.size() is the footer (type 1); every other position is a
        // user row (type 0).
        return position == users.size() ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer holder is not a UserHolder, so nothing is bound for it and users.get is never
        // called with the footer's out-of-range position.
        if (holder instanceof UserHolder) {
            ((UserHolder) holder).bind(users.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new UserHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_viewer,
                    parent, false));
        } else {
            // An empty anonymous subclass serves as the footer holder, because
            // RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_viewer_footer,
                    parent, false)) {
            };
        }
    }

    public void setData(List<AuthorInfo> list) {
        // The list is cleared first, so a null or empty argument leaves the adapter with no items,
        // footer included.
        users.clear();
        if (list != null && !list.isEmpty()) {
            users.addAll(list);
        }
        notifyDataSetChanged();
    }
}
