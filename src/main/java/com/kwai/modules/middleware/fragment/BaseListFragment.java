/*
 * Sets up a RecyclerView list screen whose content adapter is wrapped in a header adapter that
 * also drives the list's divider drawing. onViewCreated finds the optional refresh layout and the
 * required RecyclerView and installs the layout manager. onActivityCreated then builds the content
 * adapter and may wrap it in an animation adapter. It wraps the result in the header adapter,
 * attaches a horizontal divider decoration fed by that header adapter, and wires the scroll and
 * refresh callbacks. Both steps are skipped when isOldView() is true, and subclasses plug in
 * through newContentAdapter, onTriggerRefresh and the overridable hooks further down.
 */
package com.kwai.modules.middleware.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import camera3.Preconditions;
import com.kwai.modules.middleware.R;
import com.kwai.modules.middleware.adapter.BaseContentAdapter;
import com.kwai.modules.middleware.adapter.BaseRecyclerAdapter;
import com.kwai.modules.middleware.adapter.header.BaseHeaderAdapter;
import com.kwai.modules.middleware.adapter.header.HeaderDividerAdapter;
import com.zalmevik.framework.common.model.modules.middleware.model.IModel;
import com.kwai.modules.middleware.recyclerview.decoration.FlexibleDividerDecoration;
import com.kwai.modules.middleware.recyclerview.decoration.HorizontalDividerItemDecoration;
import com.kwai.modules.middleware.ui.ScrollChildSwipeRefreshLayout;

/**
 * Title:列表基类(支持单和多Header布局)
 */
public abstract class BaseListFragment extends BFragment {

    /**
     * Built by newContentAdapter in onActivityCreated; an index into it becomes a RecyclerView
     * position only after adding the header count.
     */
    protected BaseContentAdapter<? extends BaseContentAdapter.ContentViewHolder> mContentAdapter;

    /**
     * The adapter actually set on the RecyclerView; it wraps the content adapter or an animation
     * adapter around it, and it also serves as the divider decoration's providers.
     */
    protected BaseHeaderAdapter mHeaderAdapter;

    protected ScrollChildSwipeRefreshLayout mRefreshLayout;

    protected RecyclerView mRecyclerView;

    /**
     * Set once in onViewCreated from newLayoutManager; getLayoutManagerType inspects it and throws
     * if it is still null.
     */
    protected RecyclerView.LayoutManager mLayoutManager;

    @Override
    protected int getLayoutID() {
        // A layout id from the subclass annotation wins; 0 means none was given, so the shared
        // list layout is used instead.
        int layoutId = getLayoutIdFromAnnotation();
        if (0 == layoutId) {
            layoutId = R.layout.fragment_list;
        }
        return layoutId;
    }

    protected RecyclerView.ItemAnimator createItemAnimator() {
        return new jp.wasabeef.recyclerview.animators.FadeInAnimator();
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 当为旧式写法时，不再做处理
        if (isOldView()) {
            return;
        }

        // The layout may lack a refresh layout, so every use of mRefreshLayout is guarded by a
        // null check.
        mRefreshLayout = (ScrollChildSwipeRefreshLayout) findViewById(R.id.refresh_layout);
        //Note:支持触发下拉刷新时滑动RecyclerView
        if (mRefreshLayout != null) {
            mRefreshLayout.setScrollUpChild(getRecyclerView());
        }
        // getRecyclerView runs a not-null check on the view with id recycler_view, so the layout
        // must contain one.
        mRecyclerView = getRecyclerView();
        mLayoutManager = newLayoutManager();
        // Must run before onActivityCreated, which relies on both mRecyclerView and mLayoutManager
        // already being set.
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    protected RecyclerView getRecyclerView() {
        return Preconditions.checkNotNull((RecyclerView) findViewById(R.id.recycler_view));
    }

    /**
     * @return can support LinearLayoutManager,StaggeredGridLayoutManager and so on.
     */
    protected RecyclerView.LayoutManager newLayoutManager() {
        return new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
    }

    /**
     * @return 2 for GridLayoutManager, 1 for LinearLayoutManager,
     * 3 for StaggeredGridLayoutManager
     */
    protected int getLayoutManagerType() {
        RecyclerView.LayoutManager mLayoutManager = this.mLayoutManager;
        if (null == mLayoutManager) {
            throw new IllegalArgumentException("mLayoutManager not support");
        }

        // GridLayoutManager extends LinearLayoutManager, so it has to be tested first; in the
        // other order a grid would report 1.
        if (mLayoutManager instanceof GridLayoutManager) {
            return 2;
        } else if (mLayoutManager instanceof LinearLayoutManager) {
            return 1;
        } else if (mLayoutManager instanceof StaggeredGridLayoutManager) {
            return 3;
        }

        // Reached for any other manager type, such as a custom LayoutManager subclass.
        throw new IllegalArgumentException("mLayoutManager not support");
    }

    /**
     * @param contentAdapter : 普通RecyclerAdapter
     * @return BaseHeaderAdapter，支持进一步改造，例如 HeaderDividerAdapter .
     */
    protected BaseHeaderAdapter newHeaderRecyclerViewAdapter(final RecyclerView.Adapter<? extends RecyclerView.ViewHolder> contentAdapter) {
        // Type 0 picks HeaderDividerAdapter; any other value, including 1 to 3, gets a plain
        // BaseHeaderAdapter whose dividers come from the providers chosen in onActivityCreated.
        int type = setItemDecorationDrawType();
        if (type == 0) {
            return new HeaderDividerAdapter(contentAdapter);
        }

        return new BaseHeaderAdapter(contentAdapter);
    }

    protected final void setRefreshEnable(boolean enabled) {
        if (null != mRefreshLayout) {
            mRefreshLayout.setEnabled(enabled);
        }
    }

    protected void setScrollbarsEnable(boolean enabled) {
        // Only valid after onViewCreated, since mRecyclerView is assigned there.
        mRecyclerView.setVerticalScrollBarEnabled(enabled);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isOldView()) {
            return;
        }
        mRecyclerView.setHasFixedSize(true);
        mContentAdapter = newContentAdapter();
        Preconditions.checkNotNull(mContentAdapter);

        // Cleared so the null test below can tell whether the animation branch produced an
        // adapter; with animation off, or when createAnimationAdapter returns null as it does by
        // default, the header adapter wraps the content adapter directly.
        mHeaderAdapter = null;
        if (supportItemAnim()) {
            mRecyclerView.setItemAnimator(createItemAnimator());

            // The resulting chain is header adapter, then animation adapter, then content adapter;
            // setFirstOnly takes its flag from onlyNewItemAnim, which defaults to true.
            jp.wasabeef.recyclerview.adapters.AnimationAdapter animationAdapter = createAnimationAdapter(mContentAdapter);
            if (null != animationAdapter) {
                animationAdapter.setFirstOnly(onlyNewItemAnim());
                mHeaderAdapter = newHeaderRecyclerViewAdapter(animationAdapter);
                mHeaderAdapter = Preconditions.checkNotNull(mHeaderAdapter);
            }
        }

        if (null == mHeaderAdapter) {
            mHeaderAdapter = Preconditions.checkNotNull(newHeaderRecyclerViewAdapter(mContentAdapter));
        }
        // These casts require the header adapter to implement VisibilityProvider and
        // MarginProvider, or a ClassCastException is thrown here.
        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(getActivity())
                .visibilityProvider((FlexibleDividerDecoration.VisibilityProvider) mHeaderAdapter)
                .marginProvider((HorizontalDividerItemDecoration.MarginProvider) mHeaderAdapter);

        // Type 0 matches no case, so only visibility and margin come from the adapter; types 1, 2
        // and 3 add a paint, a color, or a drawable plus size provider, each cast again requiring
        // that interface.
        switch (setItemDecorationDrawType()) {
            case 1:
                builder.paintProvider((FlexibleDividerDecoration.PaintProvider) mHeaderAdapter);
                break;
            case 2:
                builder.colorProvider((FlexibleDividerDecoration.ColorProvider) mHeaderAdapter);
                break;
            case 3:
                ((HorizontalDividerItemDecoration.Builder) builder.drawableProvider((FlexibleDividerDecoration.DrawableProvider) mHeaderAdapter))
                        .sizeProvider((FlexibleDividerDecoration.SizeProvider) mHeaderAdapter);
                break;
        }
        mRecyclerView.addItemDecoration(builder.build());
        // 设置最顶层Adapter
        mRecyclerView.setAdapter(mHeaderAdapter);

        setupRecyclerListener();

        if (mRefreshLayout != null) {
            // Pull-to-refresh gestures go straight to the subclass's onTriggerRefresh.
            mRefreshLayout.setOnRefreshListener(this::onTriggerRefresh);
        }
    }

    /**
     * Finds the ViewHolder associated with index in the content's List.
     * Note:
     * Which won't contain {@link BaseHeaderAdapter}'s position
     *
     * @param index : index in content's list.
     * @return return null if failed.
     */
    @Nullable
    protected RecyclerView.ViewHolder findAdapterViewHolder(final int index) {
        if (index < 0) {
            return null;
        }

        // The content index is shifted past the headers: with 2 headers, index 0 maps to adapter
        // position 2. The result is null when that position is not currently laid out.
        int position = index + mHeaderAdapter.getHeaderCount();
        return mRecyclerView.findViewHolderForAdapterPosition(position);
    }

    @Nullable
    protected RecyclerView.ViewHolder findItemAdapterViewHolder(IModel data) {
        if (null == data) {
            return null;
        }

        BaseContentAdapter<? extends BaseContentAdapter.ContentViewHolder> adapter = mContentAdapter;
        if (null == adapter) {
            return null;
        }

        // A negative index means the model is not in the content list, so there is no position to
        // look up.
        int index = adapter.indexOf(data);
        if (index < 0) {
            return null;
        }

        int position = index + mHeaderAdapter.getHeaderCount();
        return mRecyclerView.findViewHolderForAdapterPosition(position);
    }

    private void setupRecyclerListener() {
        // Forwards both scroll callbacks to the overridable hooks, which do nothing by default.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                BaseListFragment.this.onRecyclerViewScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                BaseListFragment.this.onRecyclerViewScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * None support.
     *
     * @return ItemAnimAdapter
     */
    @Nullable
    protected jp.wasabeef.recyclerview.adapters.AnimationAdapter createAnimationAdapter(BaseRecyclerAdapter adapter) {
        // Returning null here means that even with supportItemAnim true, only the item animator is
        // applied and no animation adapter is inserted.
        return null;
    }

    protected abstract void onTriggerRefresh();

    protected abstract BaseContentAdapter<? extends BaseContentAdapter.ContentViewHolder> newContentAdapter();

    protected void onRecyclerViewScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    protected void onRecyclerViewScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    /**
     * Set if need post Animation.
     *
     * @return if need setOnlyNewItemAnim
     */
    protected boolean onlyNewItemAnim() {
        return true;
    }

    /**
     * @return 0 indicate HeaderDividerAdapter is used<br/>
     * 1 indicate HeaderAdapter is used as PaintProvider<br/>
     * 2 indicate HeaderAdapter is used as ColorProvider<br/>
     * 3 indicate HeaderAdapter is used as DrawableProvider and SizeProvider<br/>
     */
    protected int setItemDecorationDrawType() {
        // Defaults to 0, so HeaderDividerAdapter is used and no paint, color or drawable provider
        // is added.
        return 0;
    }


    protected boolean supportItemAnim() {
        // Off by default; when true, the fade-in animator from createItemAnimator is installed and
        // createAnimationAdapter is consulted.
        return false;
    }
}
