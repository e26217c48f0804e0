/*
 * Lays out a RecyclerView as header views, then data rows, then footer views, and creates a holder
 * for each view type. Headers and footers get their view-type ids from two static counters shared
 * by all adapters, while data rows get their type from the subclass. onCreateViewHolder looks up
 * the type in the header and footer id lists before it asks for a wrapper. Only data rows are
 * bound, through the wrapper attached to their holder. A wrapper holds the wrapper listener only
 * while its view is attached.
 */
package sticker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util6.AppContextHolder;

import com.caltetix.android.sticker.base.ListViewBaseWrapper;
import com.caltetix.android.sticker.base.recycler.IViewWrapperListener;
import com.caltetix.android.sticker.base.recycler.NoneViewWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 包装View的适配器基类
 *
 * 实现包装ViewWrapper实现不同类型视图的显示，满足同一ListView中显示不同类型图元的需求
 */
public abstract class ViewWrapperAdapter extends RecyclerView.Adapter<ChildViewHolder> {
    public final String tag = ViewWrapperAdapter.class.getSimpleName();

    /**
     * Header ids count up from 1101 and footer ids from Integer.MAX_VALUE / 2. Data item types
     * must avoid both ranges, because onCreateViewHolder checks the header and footer ids first.
     */
    public static int nextHeaderId = 1101;
    public static int nextFooterId = Integer.MAX_VALUE / 2;
    public Context context;
    /**
     * Set only by the Context constructor; the other two constructors leave this and context null.
     * It is passed to createView as it is.
     */
    public LayoutInflater inflater;
    public IViewWrapperListener wrapperListener;

    public List<Integer> headerIds;
    public List<View> headerViews;
    /**
     * Read at construction, so changing it affects only adapters created afterwards.
     */
    public static int INITIAL_HEADER_CAPACITY = 3;

    public List<Integer> footerIds;
    public List<View> footerViews;
    public static int INITIAL_FOOTER_CAPACITY = 2;

    public ViewWrapperAdapter() {
        headerViews = new ArrayList<>(INITIAL_HEADER_CAPACITY);
        headerIds = new ArrayList<>(INITIAL_HEADER_CAPACITY);
        footerViews = new ArrayList<>(INITIAL_FOOTER_CAPACITY);
        footerIds = new ArrayList<>(INITIAL_FOOTER_CAPACITY);
    }

    public ViewWrapperAdapter(Context context) {
        this();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public ViewWrapperAdapter(IViewWrapperListener wrapperListener) {
        this();
        setWrapperListener(wrapperListener);
    }

    @Override
    public ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChildViewHolder vh;
        // A header or footer type reuses the single View registered for it. Any other type gets a
        // view from a wrapper, tried in this order: the subclass, then the default factory, then
        // the none wrapper. In a debuggable build createNoneWrapper returns null, so an unknown
        // type throws at createView.
        if (headerIds.contains(viewType)) {
            vh = createViewHolder(getHeaderViewById(viewType));
        } else if (footerIds.contains(viewType)) {
            vh = createViewHolder(getFooterViewById(viewType));
        } else {
            ListViewBaseWrapper wrapper = createWrapper(viewType);
            if (null == wrapper) {
                wrapper =  createDefaultWrapper(viewType);
            }
            if (null == wrapper) {
                wrapper = createNoneWrapper();
            }

            vh = new ChildViewHolder(wrapper.createView(inflater, 0, parent));
            vh.setWrapper(wrapper);
        }

        return vh;
    }

    @Override
    public void onViewAttachedToWindow(ChildViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // 内部wrapper相关
        final ListViewBaseWrapper wrapper = holder.getWrapper();
        if (null != wrapper) {
            // The listener is handed over on every attach and taken back on detach, so a recycled
            // wrapper holds it only while its view is attached to the window.
            wrapper.setWrapperListener(wrapperListener);
            wrapper.onAttached(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(ChildViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        final ListViewBaseWrapper wrapper = holder.getWrapper();
        if (null != wrapper) {
            wrapper.onDetached(holder);
            wrapper.setWrapperListener(null);
        }
    }

    public final void setWrapperListener(IViewWrapperListener wrapperListener) {
        this.wrapperListener = wrapperListener;
    }

    // --------- Header View ----------
    public synchronized void addHeader(View v) {
        addHeaderView(v, true);
    }

    public final synchronized void addHeaderView(View v, boolean refresh) {
        if (null != v) {
            headerViews.add(v);
            headerIds.add(allocHeaderId());
            if (refresh) {
                // After the add, the new header is the last header, so size - 1 is its adapter
                // position; headers come first, so no offset is needed.
                notifyItemInserted(Math.max(0, headerViews.size() - 1));
            }
        }
    }

    public synchronized int getHeaderCount() {
        return headerViews != null ? headerViews.size() : 0;
    }

    /**
     * Synchronized on the class, so adapters that add headers at the same time still get distinct
     * ids.
     */
    public synchronized static int allocHeaderId() {
        return nextHeaderId++;
    }

    public final synchronized View getHeaderViewById(int id) {
        // The id must be in this adapter's header list; otherwise indexOf returns -1 and get
        // throws.
        int index = headerIds.indexOf(id);
        return headerViews.get(index);
    }

    public boolean isHeaderPosition(int position) {
        return position >= 0 && position < headerViews.size();
    }

    // --------- Footer View ----------
    public synchronized void addFooter(View v) {
        addFooterView(v, true);
    }

    public synchronized int getFooterCount() {
        return footerViews != null ? footerViews.size() : 0;
    }

    public final synchronized void addFooterView(View v, boolean refresh) {
        if (null != v) {
            footerViews.add(v);
            footerIds.add(allocFooterId());
            if (refresh) {
                // The footer just added is the last item overall, so getItemCount() - 1 is its
                // position.
                notifyItemInserted(Math.max(0, getItemCount() - 1));
            }
        }
    }

    public synchronized static int allocFooterId() {
        return nextFooterId++;
    }

    public final synchronized View getFooterViewById(int id) {
        int index = footerIds.indexOf(id);
        return footerViews.get(index);
    }

    public boolean isFooterPosition(int position) {
        int itemCount = getItemCount();
        // Example: 2 headers, 3 data rows and 1 footer give 6 items, and only position 5
        // qualifies.
        return position < itemCount && position >= itemCount - footerViews.size();
    }

    //-------------
    public void setOnItemClickListener(View.OnClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(View.OnLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    public View.OnClickListener onItemClickListener;
    public View.OnLongClickListener onItemLongClickListener;

    // --------------------------------------------------------------------------------------------
    /**
     * Header、Footer特殊处理
     */
    @Override
    public final int getItemCount() {
        int headerCount = getHeaderCount();
        int dataCount = getDataCount();
        int footerCount = getFooterCount();
        return headerCount + dataCount + footerCount;
    }

    @Override
    public final int getItemViewType(int position) {
        int headerCount = getHeaderCount();
        int dataCount = getDataCount();
        int footerCount = getFooterCount();
        int itemCount = headerCount + dataCount + footerCount;

        // Example with 2 headers, 3 data rows and 1 footer (6 items): position 1 gives
        // headerIds[1], position 5 gives footerIds[0], and position 3 gives getDataItemType(1).
        if (position >= 0 && position < headerCount) {
            return headerIds.get(position);
        } else if (position >= itemCount - getFooterCount() && position < itemCount) {
            return footerIds.get(position - (itemCount - getFooterCount()));
        } else if (position < itemCount) {
            return getDataItemType(position - headerCount);
        }
        // Past the end, a debuggable build throws and any other build returns -1.
        if (AppContextHolder.isDebuggable()) {
            throw new IndexOutOfBoundsException("getItemViewType position is invalid, position = "
                + position + ", itemCount = " + itemCount);
        } else {
            return -1;
        }
    }

    /**
     * 处理Data数据
     */
    public abstract int getDataCount();

    public abstract int getDataItemType(int position);

    public final void bindWrappedItem(ChildViewHolder vh, int dataPosition) {
        if (null != vh) {
            // Click handling is set or cleared for each bind, because the holder may have been
            // recycled from another row.
            vh.bind(getDataItem(dataPosition), dataPosition, getHeaderCount(), wrapperListener);
            bindClickListeners(vh, isItemClickable(dataPosition));
        }
    }

    /**
     * Subclasses return false to remove click and long-click handling from a data row.
     */
    public boolean isItemClickable(int position) {
        return true;
    }

    public final void bindClickListeners(ChildViewHolder vh, boolean isItemClickable) {
        if (null != vh) {
            if (isItemClickable) {
                vh.itemView.setOnClickListener(onItemClickListener);
                vh.itemView.setOnLongClickListener(onItemLongClickListener);
            } else {
                // On Android, setting a click or long-click listener, even a null one, makes the
                // view clickable again. The two calls that disable clicking therefore have to come
                // after these.
                vh.itemView.setOnClickListener(null);
                vh.itemView.setOnLongClickListener(null);
                vh.itemView.setLongClickable(false);
                vh.itemView.setClickable(false);
            }
        }
    }

    public abstract Object getDataItem(int position);

    public abstract ListViewBaseWrapper createWrapper(int itemType);

    // 创建默认的Wrapper
    public ListViewBaseWrapper createDefaultWrapper(int itemType) {
        ListViewBaseWrapper wrapper = DefaultWrapperFactory.INSTANCE.createWrapper(context, itemType);
        return wrapper;
    }

    public final ListViewBaseWrapper createNoneWrapper() {
        if (!AppContextHolder.isDebuggable()) {
            return new NoneViewWrapper(context);
        }

        return null;
    }

    public final ChildViewHolder createViewHolder(View v) {
        return new ChildViewHolder(v);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Null whenever the adapter is not attached to a RecyclerView.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    public RecyclerView recyclerView;


    /**
     * ========notifyItemChange==========
     */

    public void notifyDataItemChanged(int dataPosition) {
        if (dataPosition >= 0) {
            // Example: with 2 headers, data position 0 is adapter position 2. Negative positions
            // are ignored.
            int realDataPosition = dataPosition + getHeaderCount();
            notifyItemChanged(realDataPosition);
        }
    }

    @Override
    public void onBindViewHolder(ChildViewHolder vh, int position) {
        int itemCount = getItemCount();
        int headerCount = getHeaderCount();
        int footerCount = getFooterCount();
        // Only rows between the headers and footers are bound; header and footer holders keep the
        // views they were created with. Example: with 2 headers, 3 data rows and 1 footer,
        // position 4 binds data 2, and positions 0, 1 and 5 are skipped.
        if (position >= headerCount && position < itemCount - footerCount && null != vh) {
            int dataPosition = position - headerCount;

            if (dataPosition >= 0) {
                bindWrappedItem(vh, dataPosition);
            }
        }
    }

}
