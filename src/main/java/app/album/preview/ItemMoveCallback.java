/*
 * Drives drag-to-reorder for a RecyclerView through ItemTouchHelper. Items may be dragged up,
 * down, left or right but never swiped. Every move hands the source and target adapter positions
 * to the MoveListener, which must reorder its own data.
 */
package app.album.preview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class ItemMoveCallback extends ItemTouchHelper.Callback {
  public final MoveListener listener;

  public ItemMoveCallback(MoveListener listener) {
    this.listener = listener;
  }

  @Override
  public boolean isLongPressDragEnabled() {
    // With long-press drag off, a drag only starts when other code calls
    // ItemTouchHelper.startDrag.
    return false;
  }

  @Override
  public boolean isItemViewSwipeEnabled() {
    return false;
  }

  @Override
  public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
    Object result = PatchProxy.applyTwoRefs(recyclerView, viewHolder, this, ItemMoveCallback.class, "1");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // Swipe flags are 0, so onSwiped is never triggered.
    return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
  }

  @Override
  public boolean onMove(@NonNull RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
    Object result = PatchProxy.applyThreeRefs(recyclerView, viewHolder, target, this, ItemMoveCallback.class, "2");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    int fromPosition = viewHolder.getAdapterPosition();
    int toPosition = target.getAdapterPosition();
    listener.onItemMove(fromPosition, toPosition);
    // Returning true tells ItemTouchHelper the move happened, whatever the listener did.
    return true;
  }

  @Override
  public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

  }
}
