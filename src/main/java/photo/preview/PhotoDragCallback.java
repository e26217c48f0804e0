/*
 * Drag callback for photos in a RecyclerView: a move is accepted only between items of the same
 * view type and is reported to the adapter when it implements OnItemMoveListener. Holders
 * implementing OnDragVHListener get onItemSelected when A sees a non-idle action state and
 * onItemFinished when c runs. k and y first pass their arguments to PatchProxy and return its
 * result whenever it isn't the PatchProxyResult sentinel, while A and c stop early when PatchProxy
 * reports true.
 */
package photo.preview;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmevik.features.produce.workshop.module.photo.ui.OnDragVHListener;
import com.zalmevik.features.produce.workshop.module.photo.ui.OnItemMoveListener;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/** 照片的移动回调
 */
public class PhotoDragCallback extends ItemTouchHelper.Callback {
    @Override
    public int k(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Object result=PatchProxy.applyTwoRefs(recyclerView,viewHolder,this,PhotoDragCallback.class,"1");
        if(result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Combines LEFT and RIGHT into one flag set for t, with 0 as the second argument.
        return ItemTouchHelper.Callback.t(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean y(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        Object result=PatchProxy.applyThreeRefs(recyclerView,source,target,this,PhotoDragCallback.class,"2");
        if(result != PatchProxyResult.class) {
            return (boolean) result;
        }
        // Items of different view types never swap: the adapter is not notified and false is
        // returned.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // With an adapter that doesn't implement OnItemMoveListener the move is still reported as
        // accepted.
        if(recyclerView.getAdapter() instanceof OnItemMoveListener) {
            ((OnItemMoveListener) recyclerView.getAdapter()).onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        }
        return true;
    }

    @Override
    public boolean r() {
        return true;
    }

    @Override
    public boolean q() {
        return false;
    }

    @Override
    public void B(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void A(RecyclerView.ViewHolder viewHolder, int actionState) {
        if(PatchProxy.isSupport(PhotoDragCallback.class) && PatchProxy.applyVoidTwoRefs(viewHolder,actionState,this,PhotoDragCallback.class,"3")) {
            return;
        }
        // Idle states skip onItemSelected but still reach super.A.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if(viewHolder instanceof OnDragVHListener){
                ((OnDragVHListener) viewHolder).onItemSelected();
            }
        }
        super.A(viewHolder, actionState);
    }

    @Override
    public void c(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if(PatchProxy.applyVoidTwoRefs(recyclerView,viewHolder,this,PhotoDragCallback.class,"4")) {
            return;
        }
        if(viewHolder instanceof OnDragVHListener){
            ((OnDragVHListener) viewHolder).onItemFinished();
        }
        super.c(recyclerView, viewHolder);
    }
}
