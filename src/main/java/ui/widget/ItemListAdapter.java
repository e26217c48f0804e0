package ui.widget;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

public class ItemListAdapter<T> implements IndexedItems<T> {

    public List<? extends T> items;

    public ItemListAdapter(List<? extends T> items) {
        this.items = items;
    }

    public List<? extends T> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        Object result = PatchProxy.apply(null, this, ItemListAdapter.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return items != null ? items.size() : 0;
    }

    @Override
    public T getItem(int pos) {
        if (PatchProxy.isSupport(ItemListAdapter.class)) {
            Object result = PatchProxy.applyOneRefs(pos, this, ItemListAdapter.class, "1");
            if (result != PatchProxyResult.class) {
                return (T) result;
            }
        }
        if (items == null) return null;
        if (pos < 0 || pos >= getCount()) return null;
        return items.get(pos);
    }
}
