/*
 * Builds each ordinary holder from a subclass view and a root presenter, plus any child presenters
 * a factory gives for the view type. On bind it stores the item and position as view tags, loads
 * the fragment, page list, position and shared extras into the holder's bindings, and binds the
 * presenter with them. It also tracks holders through attach and detach, so onFragmentDestroyed
 * can destroy the presenters of the holders still listed.
 */
package com.kwai.modules.middleware.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.kwai.modules.middleware.R;
import com.zalmevik.framework.common.model.modules.middleware.model.IModel;
import com.kwai.modules.middleware.net.pagelist.PageListProvider;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.smile.gifmaker.mvps.Presenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述: presenter recycleradapter
 */
public abstract class PresenterRecyclerAdapter
        extends PlacementRecyclerAdapter<PresenterViewHolder> {
    public interface PresenterFactory {
        Presenter[] createPresenters(int viewType);
    }

    protected Fragment mFragment;
    protected PageListProvider mPageListProvider;
    private PresenterFactory mFactory;
    private final Map<String, Object> mExtras = new HashMap<>();
    /**
     * A holder is added on attach and removed on detach, so this list holds the holders currently
     * attached.
     */
    private final List<PresenterViewHolder> mDetachedPresenterHolders = new ArrayList<>();

    public final void setPresenterFactory(PresenterFactory factory) {
        mFactory = factory;
    }

    @Override
    public List<IModel> getDataList() {
        return super.getDataList();
    }

    @Override
    protected final PresenterViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View holderView = onCreateView(parent, viewType);
        // The subclass presenter is the root; factory presenters become its children and must be
        // PresenterV2, or the cast throws.
        PresenterV2 presenter = onCreatePresenter(viewType);
        if (this.mFactory != null) {
            Presenter[] pArr = mFactory.createPresenters(viewType);
            for (Presenter p : pArr) {
                presenter.add((PresenterV2) p);
            }
        }
        PresenterViewHolder holder = new PresenterViewHolder(holderView, presenter);
        return holder;
    }

    @Override
    protected final void onBindItemViewHolder(PresenterViewHolder holder, int position) {
        // Lets code holding only the view read back the bound model and position.
        holder.itemView.setTag(R.id.d, getData(position));
        holder.itemView.setTag(R.id.e, position);
        // Order matters: bindFragment may take a page list from a fragment that implements
        // PageListProvider, and a non-null mPageListProvider then overrides it.
        holder.bindFragment(mFragment);
        holder.bindPageListProvider(mPageListProvider);
        holder.bindAdapterPosition(position);
        holder.bindExtras(mExtras);

        final Object callerContext = getCallerContext(holder.bindings);
        // With the default getCallerContext returning null, the presenter is bound with the
        // bindings alone.
        if (callerContext == null || callerContext == holder.bindings) {
            holder.presenter.bind(getData(position), holder.bindings);
        } else {
            holder.presenter.bind(getData(position), holder.bindings, callerContext);
        }
    }

    protected abstract PresenterV2 onCreatePresenter(int viewType);

    protected abstract View onCreateView(ViewGroup parent, int viewType);

    @Override
    public void onViewDetachedFromWindow(PresenterViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        mDetachedPresenterHolders.remove(holder);
    }

    @Override
    public void onViewAttachedToWindow(PresenterViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        mDetachedPresenterHolders.add(holder);
    }

    /**
     * 回收所有pool中的{@link PresenterViewHolder}
     */
    public void onFragmentDestroyed() {
        // Destroys the presenters of the listed holders, then empties the list; those holders
        // cannot be bound usefully afterwards.
        for (PresenterViewHolder holder : mDetachedPresenterHolders) {
            if (holder != null) {
                holder.presenter.destroy();
            }
        }
        mDetachedPresenterHolders.clear();
    }

    public void setFragment(Fragment fragment) {
        mFragment = fragment;
    }

    public void setPageList(PageListProvider pageList) {
        mPageListProvider = pageList;
    }

    public void putBindExtra(int key, Object data) {
        // Numeric keys are stored as their decimal string, so 5 and "5" address the same extra.
        mExtras.put(String.valueOf(key), data);
    }

    public void putBindExtra(String key, Object data) {
        mExtras.put(key, data);
    }

    public Object getCallerContext(PresenterViewHolder.ViewBindings bindings) {
        return null;
    }
}
