/*
 * Base RecyclerView holder that keeps the item's root view and leaves data binding to subclasses
 * through bind. When it is built through the inflating constructor, it also keeps the owning
 * activity.
 */
package app.sticker.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmevik.framework.page.ui.base.activity.BaseActivity;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    /**
     * Item root view.
     */
    public View rootView;

    public BaseActivity activity;

    public BaseViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
    }

    public BaseViewHolder(BaseActivity activity, ViewGroup root, @LayoutRes int layoutResId) {
        // Inflates with attachToRoot false so the RecyclerView attaches the view itself. activity
        // stays null when the single-view constructor is used.
        this(LayoutInflater.from(activity).inflate(layoutResId, root, false));
        this.activity = activity;
    }

    /**
     * @param t        entity
     * @param position
     */
    public abstract void bind(T t, int position);

    /**
     * Hook called before an item is handled.
     *
     * @param t
     */
    public void onPreBind(T t) {
    }
}
