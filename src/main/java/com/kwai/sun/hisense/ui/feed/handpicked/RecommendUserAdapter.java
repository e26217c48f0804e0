/*
 * Adapter for the horizontal row of recommended users: it holds a list of AuthorInfo and draws
 * each one as a round avatar, an optional badge, a name and a description. Tapping a row opens
 * that user's center page. The adapter never notifies on its own; the fragment calls clearUsers,
 * then addUsers, then notifyDataSetChanged. Each holder binds its views through ButterKnife when
 * it is created.
 */
package com.kwai.sun.hisense.ui.feed.handpicked;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.kwai.sun.hisense.R;
import com.kwai.hisense.features.usercenter.detail.ui.UserCenterActivity;
import com.kwai.sun.hisense.ui.mine.model.AuthorInfo;
import com.kwai.sun.hisense.util.image.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RecommendUserAdapter extends RecyclerView.Adapter<RecommendUserAdapter.ViewHolder> {
    private Context context;
    /**
     * The list starts empty and changes only through clearUsers and addUsers.
     */
    private List<AuthorInfo> users = new ArrayList<>();

    public RecommendUserAdapter(Context context) {
        this.context = context;
    }

    public void addUsers(List<AuthorInfo> authorInfos) {
        if (users != null) {
            users.addAll(authorInfos);
        }
    }

    public void clearUsers() {
        users.clear();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.item_recommend_user, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AuthorInfo authorInfo = users.get(position);
        GlideImageLoader.loadCircleImage(context, holder.userImageIv, authorInfo.getHeadUrl());
        // The badge shows only when getMvp() is exactly 1; any other value hides it, so a recycled
        // row never keeps a badge from a previous user.
        if (authorInfo.getMvp() == 1) {
            holder.mvpIv.setVisibility(View.VISIBLE);
        } else {
            holder.mvpIv.setVisibility(View.GONE);
        }
        holder.nameTv.setText(authorInfo.getNickname());
        holder.descTv.setText(authorInfo.getRecommendDesc());

        // Taps on the row content are throttled to the first tap in each 1000 ms window, so a
        // quick double tap opens the user center once.
        RxView.clicks(holder.contentCl)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe((o) -> openUserCenter(authorInfo, o));
    }

    private void openUserCenter(AuthorInfo authorInfo, Object o) throws Exception {
        // Opens the user center for this author's id; the emitted click value is not used.
        UserCenterActivity.show(context, authorInfo.getId());
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_image_iv)
        ImageView userImageIv;
        @BindView(R.id.icon_mvp)
        ImageView mvpIv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.desc_tv)
        TextView descTv;
        @BindView(R.id.content_cl)
        ConstraintLayout contentCl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
