/*
 * Shows a vertical list of topic cards built from a suggestion response and reports each card as
 * it scrolls into view. setSugResponse copies the response list into dataList, which the inner
 * TopicAdapter reads directly for its count and items, then asks the adapter to rebind. Each row
 * is a TopicViewHolder that binds one TopicInfo and, on tap, logs through SearchTracker and
 * navigates through ServiceLocator routes. The exposure listener is attached in init and restarted
 * with loadFirstTime whenever new data arrives.
 */
package com.zalmevik.features.search.search.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Outline;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnovel.image.KwaiImageView;
import com.zalmevik.features.search.search.model.TopicInfo;
import com.zalmevik.features.search.search.model.TopicSugResp;
import com.zalmevik.features.search.search.ui.GameIdeaDialog;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import app.search.banner.SearchTracker;
import app.bridge6.AppFeatureApi;
import app.util6.ClickThrottle;
import display.ScreenUtils;
import service.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryView extends RecyclerView {
    public TopicAdapter adapter;
    public List<TopicInfo> dataList;
    public OnSearchListener searchListener;
    /**
     * The exposure key for a topic is its id as a string, or "" for a null model. Each exposure
     * reports the topic's id and name through SearchTracker, and null models are skipped.
     */
    public final AutoLogLinearLayoutOnScrollListener<TopicInfo> autoLogScrollListener =
        new AutoLogLinearLayoutOnScrollListener<>(new AutoLogLinearLayoutOnScrollListener.ExposeCallback<TopicInfo>() {
            @Override
            public String getExposeKey(TopicInfo exposedModel) {
                Object result = PatchProxy.applyOneRefs(exposedModel, this, getClass(), "2");
                if (result != PatchProxyResult.class) return (String) result;
                return exposedModel == null ? "" : String.valueOf(exposedModel.id);
            }


            @Override
            public void onExpose(TopicInfo exposeModel, int keyPos) {
                if (PatchProxy.isSupport(getClass())
                    && PatchProxy.applyVoidTwoRefs(exposeModel, keyPos, this, getClass(), "1")) return;

                if (exposeModel == null) return;
                SearchTracker.reportChallengeCard(exposeModel.id, exposeModel.name);
            }
        });

    public SearchHistoryView(Context context) {
        this(context, null);
    }

    public SearchHistoryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchHistoryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        if (PatchProxy.applyVoid(null, this, SearchHistoryView.class, "1")) {
            return;
        }
        // The 20 dp bottom padding with clipToPadding off lets the last card scroll up clear of
        // the bottom edge while rows still draw through the padding. The scroll listener is given
        // this view before it is registered.
        setBackgroundColor(Color.WHITE);
        setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        setAdapter(adapter = new TopicAdapter());
        setClipToPadding(false);
        setPadding(0, 0, 0, ScreenUtils.dpToPx(20.0f));
        autoLogScrollListener.setRecyclerView(this);
        addOnScrollListener(autoLogScrollListener);
    }

    public void setOnSearchListener(OnSearchListener onSearchListener) {
        this.searchListener = onSearchListener;
    }

    /**
     * A null response clears the list, so getItemCount returns 0. Otherwise resp.list must be
     * non-null; its items are copied into a new ArrayList, so later adds or removes on resp.list
     * do not reach the adapter. Exposure tracking then restarts for the fresh data, and in both
     * cases notifyDataSetChanged rebinds every row.
     */
    public void setSugResponse(TopicSugResp resp) {
        if (PatchProxy.applyVoidOneRefs(resp, this, SearchHistoryView.class, "2")) {
            return;
        }
        if (resp == null) {
            this.dataList = null;
        } else {
            this.dataList = new ArrayList<>();
            this.dataList.addAll(resp.list);
            autoLogScrollListener.loadFirstTime();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Holds no list of its own: it reads the outer view's dataList and hands the same list out
     * through getDataList for the DataListProvider interface.
     */
    public class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AutoLogLinearLayoutOnScrollListener.DataListProvider<TopicInfo> {
        public static final int TYPE_ITEM = 1;
        public static final int TYPE_TITLE = 2;
        public static final int TYPE_EXTRA = 3;

        @Override
        public int getItemViewType(int i) {
            // Every position reports TYPE_EXTRA (3). As a result, onCreateViewHolder always takes
            // the topic-card branch, and the cast in onBindViewHolder holds.
            return TYPE_EXTRA;
        }

        @Override
        public int getItemCount() {
            Object result = PatchProxy.apply(null, this, TopicAdapter.class, "3");
            if (result != PatchProxyResult.class) return ((Number) result).intValue();
            return dataList == null ? 0 : dataList.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (PatchProxy.isSupport(TopicAdapter.class)) {
                Object result = PatchProxy.applyTwoRefs(parent, viewType, this, TopicAdapter.class, "1");
                if (result != PatchProxyResult.class) return (RecyclerView.ViewHolder) result;
            }
            // Only view type 2 (TYPE_TITLE) gets the title layout; any other value, including 1
            // and 3, gets a topic card.
            if (viewType != 2) {
                return new TopicViewHolder(
                    LayoutInflater.from(getContext()).inflate(R.layout.item_search_topic, parent, false));
            } else {
                return new TitleViewHolder(
                    LayoutInflater.from(getContext()).inflate(R.layout.item_search_topic_title, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (PatchProxy.isSupport(TopicAdapter.class) &&
                PatchProxy.applyVoidTwoRefs(holder, position, this, TopicAdapter.class, "2")) return;
            if (position >= 0) {
                TopicInfo topicInfo = getItem(position);
                ((TopicViewHolder) holder).bind(topicInfo);
            }
        }

        public final TopicInfo getItem(int position) {
            if (PatchProxy.isSupport(TopicAdapter.class)) {
                Object result = PatchProxy.applyOneRefs(position, this, TopicAdapter.class, "4");
                if (result != PatchProxyResult.class) return (TopicInfo) result;
            }
            // Does no bounds or null check, so the position must be below getItemCount, which is 0
            // when dataList is null.
            return dataList.get(position);
        }

        @Override
        public List<TopicInfo> getDataList() {
            Object result = PatchProxy.apply(null, this, TopicAdapter.class, "5");
            if (result != PatchProxyResult.class) return (List<TopicInfo>) result;
            return dataList;
        }
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder {
        public KwaiImageView coverImage;
        public ImageView tagImage;
        public ImageView giftImage;
        public TextView titleText;
        public TextView descText;
        public TextView operateText;

        public TopicInfo topicInfo;

        public TopicViewHolder(@NonNull View itemView) {
            super(itemView);

            coverImage = itemView.findViewById(R.id.iv_cover);
            // Rounds the cover's corners with a 4 dp radius sized to the view's current width and
            // height. The setClipToOutline call below is what makes the image clip to that shape.
            coverImage.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    if (PatchProxy.applyVoidTwoRefs(view, outline, this, getClass(), "1")) {
                        return;
                    }
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ScreenUtils.dpToPx(4.0f));
                }
            });
            coverImage.setClipToOutline(true);
            tagImage = itemView.findViewById(R.id.iv_tag);
            giftImage = itemView.findViewById(R.id.iv_gift);
            titleText = itemView.findViewById(R.id.tv_title);
            descText = itemView.findViewById(R.id.tv_desc);
            operateText = itemView.findViewById(R.id.tv_operate);

            // Both handlers read the topicInfo field that bind sets, so a tap acts on whichever
            // topic the reused row currently shows.
            itemView.setOnClickListener(v -> onCoverClick(itemView, v));
            operateText.setOnClickListener(v -> onOperateClick(itemView, v));
        }

        /**
         * Ignores taps that ClickThrottle reports as too close together. Otherwise it logs the
         * start and opens the topic works page with the topic name, passing empty refer_id and
         * from.
         */
        private void onCoverClick(View itemView, View v) {
            if (ClickThrottle.isShortInterval()) {
                return;
            }
            SearchTracker.startChallenge(topicInfo.id, topicInfo.name);
            ServiceLocator.INSTANCE.build("hisense://feed/topic_works")
                .withString("topic_name", topicInfo.name)
                .withString("refer_id", "")
                .withString("from", "")
                .navigate(itemView.getContext());
        }

        /**
         * Logs the join before choosing an action, so it is logged even if neither branch runs. A
         * non-empty linkUrl wins: it opens through the app link route as a new task and the method
         * returns. Otherwise buttonType 1 starts the challenge through AppFeatureApi, and any
         * other type does nothing.
         */
        private void onOperateClick(View itemView, View v) {
            if (ClickThrottle.isShortInterval()) {
                return;
            }
            SearchTracker.logTopicJoin(topicInfo.id, topicInfo.name);

            if (!TextUtils.isEmpty(topicInfo.buttonInfo.linkUrl)){
                ServiceLocator.INSTANCE.build("hisense://app/link")
                    .withInt("router_start_activity_flags",Intent.FLAG_ACTIVITY_NEW_TASK)
                    .withString("router_request_build_uri",topicInfo.buttonInfo.linkUrl)
                    .navigate(itemView.getContext());
                return;
            }
            if (topicInfo.buttonInfo.buttonType == 1){
                ServiceLocator.INSTANCE.getService(AppFeatureApi.class)
                    .startChallenge(itemView.getContext(), topicInfo.id, topicInfo.name, "");
            }
        }

        /**
         * Every view is reset on each call because holders are reused: with no background the
         * cover is bound to "", and a topic that is neither hot nor new gets its tag cleared and
         * hidden. Hot is checked first, so a topic that is both shows the hot tag. buttonInfo must
         * be non-null here and in onOperateClick.
         */
        public void bind(TopicInfo topicInfo) {
            if (PatchProxy.applyVoidOneRefs(topicInfo, this, TopicViewHolder.class, "1")) return;
            this.topicInfo = topicInfo;

            if (topicInfo.background != null && topicInfo.background.size() > 0) {
                coverImage.bindUrl(topicInfo.background.get(0).getUrl());
            } else {
                coverImage.bindUrl("");
            }
            if (topicInfo.isHot()) {
                tagImage.setImageResource(R.drawable.search_icon_topic_tag_hot);
                tagImage.setVisibility(View.VISIBLE);
            } else if (topicInfo.isNew()) {
                tagImage.setImageResource(R.drawable.search_icon_topic_tag_new);
                tagImage.setVisibility(View.VISIBLE);
            } else {
                tagImage.setImageDrawable(null);
                tagImage.setVisibility(View.GONE);
            }

            giftImage.setVisibility(topicInfo.isGift() ? View.VISIBLE : View.GONE);
            String topicName = topicInfo.name;
            titleText.setText(topicName);
            descText.setText(topicInfo.getTopicInfo());
            operateText.setText(topicInfo.buttonInfo.buttonText);
        }
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        public View descView;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            descView = itemView.findViewById(R.id.tv_desc);
            descView.setOnClickListener(v -> showDescDialog(itemView, v));
        }

        /**
         * Ignores rapid repeat taps; otherwise it opens a new GameIdeaDialog in the row's context.
         */
        public static void showDescDialog(View itemView, View v) {
            if (ClickThrottle.isShortInterval()) {
                return;
            }
            new GameIdeaDialog(itemView.getContext()).show();
        }
    }

    public interface OnSearchListener {
        void search(String text, int sessionType);
    }
}
