package sticker.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.caltetix.android.sticker.base.ListViewBaseWrapper;
import com.caltetix.android.sticker.base.recycler.IViewWrapperListener;

/**
 * The row holder of ViewWrapperAdapter: it keeps the row's wrapper (which built the view and binds it) and the
 * data item bound at its data position.
 */
public class ChildViewHolder extends RecyclerView.ViewHolder {
    @Nullable
    private ListViewBaseWrapper wrapper;
    @Nullable
    private Object itemData;
    private int dataPosition = -1;
    private int headerCount;

    public ChildViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Nullable
    public ListViewBaseWrapper getWrapper() {
        return wrapper;
    }

    public void setWrapper(@Nullable ListViewBaseWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Nullable
    public ListViewBaseWrapper itemWrapper() {
        return wrapper;
    }

    @Nullable
    public Object getItemData() {
        return itemData;
    }

    /** The index of the bound item in the adapter's data (the adapter position less the header rows). */
    public int getDataPosition() {
        return dataPosition;
    }

    public int getHeaderCount() {
        return headerCount;
    }

    /**
     * Binds the item at dataPosition: the holder records it, and its wrapper (if any) gets the holder, the listener
     * and the item.
     */
    public void bind(@Nullable Object item, int dataPosition, int headerCount, @Nullable IViewWrapperListener listener) {
        this.itemData = item;
        this.dataPosition = dataPosition;
        this.headerCount = headerCount;
        if (wrapper != null) {
            wrapper.position = dataPosition;
            wrapper.setItemData(this);
            wrapper.setWrapperListener(listener);
            wrapper.bind(item, dataPosition);
        }
    }
}
