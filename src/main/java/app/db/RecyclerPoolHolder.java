/*
 * Holds one RecycledViewPool in a static field created at class load, so any RecyclerViews handed
 * it can share recycled item views.
 */
package app.db;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RecyclerPoolHolder {
    @NotNull
    public static final RecyclerPoolHolder INSTANCE = new RecyclerPoolHolder();
    @Nullable
    public static RecyclerView.RecycledViewPool recyclerPool= new RecyclerView.RecycledViewPool();


    @Nullable
    public final RecyclerView.RecycledViewPool  getRecyclerPool(){
        return recyclerPool;
    }
}
