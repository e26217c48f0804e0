/*
 * Base adapter for a wheel picker, where the middle visible row is the selection. Without looping,
 * it adds visibleItemCount - 1 blank rows around the items so the first and last items can reach
 * the middle; with looping and data, it reports Integer.MAX_VALUE rows and wraps positions by
 * modulo. getView converts a row to an item index and hands it to the subclass's createItemView.
 * Setters change state and call super.notifyDataSetChanged directly, while the public notify
 * methods are final pass-throughs.
 */
package app.wheel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import widget.wheel.WheelUtils;

public abstract class BaseWheelAdapter<T> extends BaseAdapter {

    // 数据对象
    public List<T> items = new ArrayList<>();
    // 循环开关
    public boolean loop = false;
    // 视觉上可见数量，默认为3
    public int visibleItemCount = 3;
    // 区间仅允许选中，默认false
    public boolean onlyPositionEnabled = false;
    // 记录选中的position
    public int selectedIndex = -1;

    @Override
    public final int getCount() {
        Object result = PatchProxy.apply(null, this, BaseWheelAdapter.class, "1");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Looping with items reports Integer.MAX_VALUE rows and positions wrap onto items by modulo.
        if (loop && !WheelUtils.isCollectionEmpty(items)) {
            return Integer.MAX_VALUE;
        }
        // Non-looping count adds visibleItemCount - 1 padding rows; for 5 items and 3 visible this
        // gives 7 rows. An empty list yields 0 rows even when looping.
        return !WheelUtils.isCollectionEmpty(items) ? items.size() + visibleItemCount - 1 : 0;
    }

    @Override
    public final T getItem(int position) {
        if (PatchProxy.isSupport(BaseWheelAdapter.class)) {
            T t = (T) PatchProxy.applyOneRefs(position, this, BaseWheelAdapter.class, "3");
            if (t != PatchProxyResult.class) {
                return t;
            }
        }
        // Wraps position by plain modulo without removing the padding offset that getView applies;
        // returns null for an empty list.
        return !WheelUtils.isCollectionEmpty(items) ? items.get(position % items.size()) : null;
    }

    @Override
    public final long getItemId(int position) {
        if (PatchProxy.isSupport(BaseWheelAdapter.class)) {
            Object result = PatchProxy.applyOneRefs(position, this, BaseWheelAdapter.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).longValue();
            }
        }
        // Item ids repeat every items.size() rows; with no items the row position itself is the
        // id.
        return !WheelUtils.isCollectionEmpty(items) ? position % items.size() : position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(BaseWheelAdapter.class)) {
            Object result = PatchProxy.applyThreeRefs(position, convertView, parent, this, BaseWheelAdapter.class, "5");
            if (result != PatchProxyResult.class) {
                return (View) result;
            }
        }
        View itemView;
        int index = -1;
        if (loop) {
            index = position % items.size();
        } else if (position >= visibleItemCount / 2 && position < items.size() + visibleItemCount / 2) {
            index = position - visibleItemCount / 2;
        }
        // Padding rows are still built from item 0 so they get a normal item view, and are then
        // hidden below.
        if (index == -1) {
            itemView = createItemView(0, convertView, parent);
        } else {
            itemView = createItemView(index, convertView, parent);
        }
        if (!loop) {
            // INVISIBLE keeps the row's space; VISIBLE has to be set again because a recycled
            // convertView may come from a hidden padding row. Looping never changes visibility.
            if (index == -1) {
                itemView.setVisibility(View.INVISIBLE);
            } else {
                itemView.setVisibility(View.VISIBLE);
            }
        }
        return itemView;
    }

    /**
     * 创建(同时也布局item)，使用方法和BaseAdapter.getView()一致
     *
     * @param position    items中的下标
     * @param convertView 视觉上展示的布局Item
     * @param parent      父布局
     * @return View itemView
     */
    public abstract View createItemView(int position, View convertView, ViewGroup parent);

    @Override
    public boolean areAllItemsEnabled() {
        return !onlyPositionEnabled;
    }

    @Override
    public boolean isEnabled(int position) {
        if (PatchProxy.isSupport(BaseWheelAdapter.class)) {
            Object result = PatchProxy.applyOneRefs(position, this, BaseWheelAdapter.class, "4");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        boolean enabled = false;
        // Only the selected item's row can be enabled, and only while onlyPositionEnabled is on.
        if (onlyPositionEnabled) {
            if (loop) {
                if (position % items.size() == selectedIndex) {
                    enabled = true;
                }
            } else if (position == selectedIndex + visibleItemCount / 2) {
                enabled = true;
            }
        }
        return enabled;
    }

    //======================================= 用户级接口 ============================================//
    // 代表区间开关，开启后只有选中的position可用，默认false
    public final BaseWheelAdapter setOnlyPositionEnabled(boolean onlyPositionEnabled) {
        if (PatchProxy.isSupport(BaseWheelAdapter.class)) {
            Object result = PatchProxy.applyOneRefs(Boolean.valueOf(onlyPositionEnabled), this, BaseWheelAdapter.class, "6");
            if (result != PatchProxyResult.class) {
                return (BaseWheelAdapter) result;
            }
        }
        // Notifies only on an actual change; setLoop does the same, while setVisibleItemCount
        // always notifies.
        if (onlyPositionEnabled != this.onlyPositionEnabled) {
            this.onlyPositionEnabled = onlyPositionEnabled;
            super.notifyDataSetChanged();
        }
        return this;
    }

    /**
     * 手动设置滚轮选中值
     */
    public final void setSelectedIndex(int selectedIndex) {
        // Observers are not notified, so views that reflect isEnabled are not refreshed by this
        // call alone.
        this.selectedIndex = selectedIndex;
    }

    /**
     * 设置数据
     */
    public final BaseWheelAdapter setItems(List<T> items) {
        Object result = PatchProxy.applyOneRefs(items, this, BaseWheelAdapter.class, "9");
        if (result != PatchProxyResult.class) {
            return (BaseWheelAdapter) result;
        }
        // A null list is ignored and keeps the current items; otherwise entries are copied into
        // the adapter's own list, so later changes to the passed list are not seen.
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            super.notifyDataSetChanged();
        }
        return this;
    }

    public final BaseWheelAdapter setLoop(boolean loop) {
        if (PatchProxy.isSupport(BaseWheelAdapter.class)) {
            Object result = PatchProxy.applyOneRefs(Boolean.valueOf(loop), this, BaseWheelAdapter.class, "7");
            if (result != PatchProxyResult.class) {
                return (BaseWheelAdapter) result;
            }
        }
        if (loop != this.loop) {
            this.loop = loop;
            super.notifyDataSetChanged();
        }
        return this;
    }

    public final BaseWheelAdapter setVisibleItemCount(int visibleItemCount) {
        if (PatchProxy.isSupport(BaseWheelAdapter.class)) {
            Object result = PatchProxy.applyOneRefs(Integer.valueOf(visibleItemCount), this, BaseWheelAdapter.class, "8");
            if (result != PatchProxyResult.class) {
                return (BaseWheelAdapter) result;
            }
        }
        this.visibleItemCount = visibleItemCount;
        super.notifyDataSetChanged();
        return this;
    }

    /**
     * Final pass-through to BaseAdapter; the setters call the superclass method directly.
     */
    @Deprecated
    @Override
    public final void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Deprecated
    @Override
    public final void notifyDataSetInvalidated() {
        super.notifyDataSetInvalidated();
    }
}
