/*
 * Adds spacing between RecyclerView items along one axis. The first item gets firstSpacing before
 * it and every other item gets spacing before it. The last item also gets lastSpacing after it.
 */
package ui.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.robust.PatchProxy;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

  public final int spacing;
  public final int firstSpacing;
  public final int lastSpacing;
  public final int orientation;

  public SpacingItemDecoration(int orientation, int firstSpacing, int lastSpacing, int spacing) {
    this.orientation = orientation;
    this.firstSpacing = firstSpacing;
    this.lastSpacing = lastSpacing;
    this.spacing = spacing;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    // When a patch handles the call, the offsets are left unchanged.
    if (PatchProxy.applyVoidFourRefs(outRect, view, parent, state, this, SpacingItemDecoration.class, "1")) {
      return;
    }
    // With 5 horizontal items, position 0 gets left firstSpacing, positions 1 to 4 get left
    // spacing, and position 4 also gets right lastSpacing. A single item gets both firstSpacing
    // and lastSpacing.
    int count = parent.getAdapter().getItemCount();
    int position = parent.getChildAdapterPosition(view);

    if (orientation == LinearLayoutManager.HORIZONTAL) {
      outRect.left = (position == 0) ? firstSpacing : spacing;
      outRect.right = (position == count - 1) ? lastSpacing : 0;
    } else {
      outRect.top = (position == 0) ? firstSpacing : spacing;
      outRect.bottom = (position == count - 1) ? lastSpacing : 0;
    }
  }
}
