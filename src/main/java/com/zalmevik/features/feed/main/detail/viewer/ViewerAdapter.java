/*
 * Shows a list of authors in a RecyclerView, followed by one footer row. Each author row opens
 * that user's center or passes a follow tap to the listener. setData replaces the whole list,
 * while updateFollowStatus changes one author's status and redraws only that row. AuthorViewHolder
 * is an inner class, so it reads the adapter's listener and activity directly.
 */
package com.zalmevik.features.feed.main.detail.viewer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selnovel.image.KwaiImageView;
import com.zalmevik.features.feed.main.common.track.FeedLogHelper;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import app.bridge6.UserProfileProvider;
import app.util6.ClickThrottle;
import com.kwai.module.component.common.utils.ResourceUtils;
import service.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

public class ViewerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only TYPE_ITEM inflates an author row; any other view type gets the footer layout.
     */
    public final static int TYPE_ITEM = 0;
    public final static int TYPE_FOOTER = 1;

    /**
     * Filled by setData. Positions 0 to size-1 map to these authors, and position size is the
     * footer.
     */
    public final List<AuthorInfo> authors = new ArrayList<>();
    public OnItemClickListener onItemClickListener;
    public FragmentActivity activity;

    public interface OnItemClickListener {
        void onFollow(AuthorInfo info);
    }

    public ViewerAdapter(FragmentActivity context) {
        this.activity = context;
    }

    /**
     * Updates only the first author whose id matches and redraws that one row. An id with no match
     * changes nothing.
     */
    public void updateFollowStatus(String userId, int followStatus) {
        if (PatchProxy.isSupport(ViewerAdapter.class) && PatchProxy.applyVoidTwoRefs(userId, Integer.valueOf(followStatus), this, ViewerAdapter.class, "6"))
            return;
        for (int i = 0; i < authors.size(); i++) {
            AuthorInfo authorInfo = authors.get(i);
            if (authorInfo.getId().equals(userId)) {
                authorInfo.setFollowStatus(followStatus);
                notifyItemChanged(i);
                break;
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        Object apply = PatchProxy.apply(null, this, ViewerAdapter.class, "4");
        if (apply != PatchProxyResult.class) return ((Number) apply).intValue();
        // 列表非空时末尾多出一个 footer
        return authors.size() == 0 ? 0 : authors.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (PatchProxy.isSupport(ViewerAdapter.class)) {
            Object apply = PatchProxy.applyOneRefs(Integer.valueOf(position), this, ViewerAdapter.class, "5");
            if (apply != PatchProxyResult.class) return ((Number) apply).intValue();
        }
        // Example: with 3 authors getItemCount is 4, positions 0 to 2 are items and position 3 is
        // the footer.
        return position == authors.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.isSupport(ViewerAdapter.class) && PatchProxy.applyVoidTwoRefs(holder, Integer.valueOf(position), this, ViewerAdapter.class, "3"))
            return;
        // The footer holder is not an AuthorViewHolder, so binding skips it and authors.get is
        // never called with the footer position.
        if (holder instanceof ViewerAdapter.AuthorViewHolder) {
            ((ViewerAdapter.AuthorViewHolder) holder).bind(authors.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(ViewerAdapter.class)) {
            Object apply = PatchProxy.applyTwoRefs(parent, Integer.valueOf(viewType), this, ViewerAdapter.class, "2");
            if (apply != PatchProxyResult.class) return ((RecyclerView.ViewHolder) apply);
        }
        // The footer uses an anonymous subclass because RecyclerView.ViewHolder is abstract; it
        // has no binding of its own.
        if (viewType != TYPE_ITEM) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_viewer_footer, parent, false)) {
            };
        }
        return new ViewerAdapter.AuthorViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_viewer, parent, false));
    }

    public void setData(List<AuthorInfo> list) {
        if (PatchProxy.applyVoidOneRefs(list, this, ViewerAdapter.class, "1")) return;
        // Because the list is cleared first, a null or empty list leaves no authors, so
        // getItemCount drops to 0 and no footer shows.
        authors.clear();
        if (list != null && !list.isEmpty())
            authors.addAll(list);
        notifyDataSetChanged();
    }

    public class AuthorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ConstraintLayout contentLayout;
        public KwaiImageView avatarView;
        public TextView nameView;
        public ImageView mvpView;
        public TextView followStatusView;
        /**
         * Set by bind, so it is null before the first bind; openUserCenter guards against that.
         */
        public AuthorInfo author;

        public AuthorViewHolder(View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.content_cl);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            nameView = itemView.findViewById(R.id.tv_name);
            mvpView = itemView.findViewById(R.id.iv_mvp);
            followStatusView = itemView.findViewById(R.id.tv_follow_status);
            // Both the whole row and the follow label go through onClick, which tells them apart
            // by view id.
            contentLayout.setOnClickListener(this);
            followStatusView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (PatchProxy.applyVoidOneRefs(v, this, AuthorViewHolder.class, "2")) return;
            // Clicks that ClickThrottle judges too soon after the previous one are dropped.
            if (ClickThrottle.isShortInterval())
                return;
            int id = v.getId();
            if (id == R.id.content_cl) {
                openUserCenter(author);
            } else if (id == R.id.tv_follow_status) {
                // Without a listener, a follow tap does nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onFollow(author);
                }
            }
        }

        public void bind(AuthorInfo info) {
            if (PatchProxy.applyVoidOneRefs(info, this, AuthorViewHolder.class, "1"))
                return;
            author = info;
            avatarView.bindUrl(author.getHeadUrl());
            nameView.setText(author.getNickname());
            // Only an mvp value of 1 shows the badge.
            if (author.getMvp() == 1) {
                mvpView.setVisibility(View.VISIBLE);
            } else {
                mvpView.setVisibility(View.GONE);
            }
            // The follow label is hidden on the current user's own row.
            if (isCurrentUser(author.getId())) {
                followStatusView.setVisibility(View.GONE);
            } else {
                followStatusView.setVisibility(View.VISIBLE);
                // Status 1 shows followed, 3 shows mutual follow, and every other value shows the
                // follow prompt.
                switch (author.getFollowStatus()) {
                    case 1: {
                        followStatusView.setText(ResourceUtils.getString(R.string.followed_user));
                        break;
                    }
                    case 3: {
                        followStatusView.setText(ResourceUtils.getString(R.string.mutual_follow));
                        break;
                    }
                    default: {
                        followStatusView.setText(ResourceUtils.getString(R.string.follow_user));
                        break;
                    }
                }
                // The selected state comes from hasFollowed rather than from the switch above, so
                // the label's styling and its text have separate sources.
                followStatusView.setSelected(author.hasFollowed());
            }
        }

        /**
         * Returns false whenever UserProfileProvider reports no member, before any id comparison.
         */
        public final boolean isCurrentUser(String userId) {
            Object apply = PatchProxy.applyOneRefs(userId, this, AuthorViewHolder.class, "3");
            if (apply != PatchProxyResult.class) return ((Boolean) apply).booleanValue();
            ServiceLocator locator = ServiceLocator.INSTANCE;
            if (!locator.getService(UserProfileProvider.class).isMember())
                return false;
            return userId.equals(locator.getService(UserProfileProvider.class).getCurrentUserId());
        }

        /**
         * Reports the card click, then routes to the user center with this author's id, using the
         * adapter's activity for navigation.
         */
        public final void openUserCenter(AuthorInfo author) {
            if (PatchProxy.applyVoidOneRefs(author, this, AuthorViewHolder.class, "4"))
                return;
            if (author != null) {
                FeedLogHelper.reportUserCardById(author.getId());
                ServiceLocator.INSTANCE.build("hisense://user/user_center")
                        .withString("userId", author.getId())
                        .navigate(activity);
            }
        }
    }

}
