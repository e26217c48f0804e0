/*
 * Adapter for a sticker grid in delete mode. It builds StickerDeleteViewHolder rows, and on each
 * click it flips the item's selected flag and then asks the holder to redraw from that flag.
 */
package app.db;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.caltetix.android.sticker.base.BaseAdapter;
import com.caltetix.android.sticker.model.StickerEntity;
import com.kwai.sun.hisense.R;

import app.sticker.ui.StickerViewHolder;

public class StickerDeleteAdapter extends BaseAdapter<StickerEntity, StickerViewHolder> {

  public StickerDeleteAdapter(BaseActivity activity, long stableIdSeed) {
    super(activity, stableIdSeed);
  }

  @NonNull
  @Override
  public StickerDeleteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Passes type 1 and an empty extra string, which the delete holder's constructor ignores.
    return new StickerDeleteViewHolder(activity, parent,
        R.layout.item_fragment_stikcer_delete, 1, "");
  }

  @Override
  public void onItemClicked(int pos, StickerEntity item, StickerViewHolder holder) {
    super.onItemClicked(pos,item,holder);
    // The flag is flipped before holder.onItemClick so the holder reads the new value. A null item
    // skips the flip, but the holder call still runs, and the delete holder returns early on null.
    if(item!=null){
      item.setSelected(!item.getSelected());
    }
    holder.onItemClick(item);
  }


}
