package ui.tag;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import app.tagview.TagViewItem;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Base adapter for tag views. Subclasses supply getCount and getItemView, and listeners subscribe
 * through registerDataSetObserver.
 */
public abstract class TagAdapter2 {
    public final String tag = "TagAdapter";

    public TagViewItem createView(ViewGroup container, int position){
        if (PatchProxy.isSupport(TagAdapter2.class)) {
            // PatchProxyResult.class is the "not handled" marker. Any other value returned by the
            // proxy, null included, becomes the created view.
            Object result = PatchProxy.applyTwoRefs(container, position, this, TagAdapter2.class, "1");
            if (result != PatchProxyResult.class) {
                return (TagViewItem) result;
            }
        }
        position = resolvePosition(position);
        TagViewItem tagViewItem = getItemView(position);
        enabled.booleanValue();
        // Only items that are Views get added to the container. Any other TagViewItem is returned
        // unattached, so the caller has to place it.
        if (tagViewItem instanceof View) {
            container.addView((View)tagViewItem);
        }
        return tagViewItem;
    }

    public abstract TagViewItem getItemView(int position);

    /**
     * Empty by default; subclasses may override.
     */
    public void onDestroyItem(ViewGroup container, int position, TagViewItem view) {
    }

    /**
     * Public and not final. Replacing this instance drops every observer registered on the old
     * one.
     */
    public DataSetObservable observable = new DataSetObservable();

    /**
     * Final and initialised to false, so it is always false.
     */
    public final Boolean enabled = false;


    /**
     * Return the number of views available.
     */
    public abstract int getCount();


    /**
     * Register an observer to receive callbacks related to the adapter's data changing.
     *
     * @param observer The {@link DataSetObserver} which will receive callbacks.
     */
    public void registerDataSetObserver(DataSetObserver observer) {
        if (PatchProxy.applyVoidOneRefs(observer, this, TagAdapter2.class, "3")) {
            return;
        }

        observable.registerObserver(observer);
    }

    /**
     * Unregister an observer from callbacks related to the adapter's data changing.
     *
     * @param observer The {@link DataSetObserver} which will be unregistered.
     */
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (PatchProxy.applyVoidOneRefs(observer, this, TagAdapter2.class, "4")) {
            return;
        }

        observable.unregisterObserver(observer);
    }

    /**
     * Returns the given position unchanged by default.
     */
    public int resolvePosition(int position) {
        return position;
    }
}
