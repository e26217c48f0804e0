/*
 * Delete-panel form of the fixed-size holder. Binding puts the delete-panel background on the icon
 * and hides the new, music, hot and download badges. A click copies the entity's selected flag
 * onto the item root's selected state, which relies on the adapter flipping that flag first.
 */
package app.db;

import android.view.ViewGroup;

import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.caltetix.android.sticker.model.StickerEntity;
import com.kwai.common.android.view.ViewUtils;
import com.kwai.sun.hisense.R;

import app.util8.DimenUtils;

public class StickerDeleteViewHolder extends FixedSizeStickerViewHolder {
  public static int DEFAULT_SIZE2 = DimenUtils.dpToPx(48);

  public StickerDeleteViewHolder(BaseActivity activity, ViewGroup parent, int resId, int type,
      String targetExtra) {
    super(activity, parent, resId, type);
    // Runs after the parent constructor's own assignment, so DEFAULT_SIZE2 is the value these
    // holders keep; both statics start at 48 dp unless reassigned.
    state = index = DEFAULT_SIZE2;
  }

  private void applySelected(boolean selected) {
    itemRoot.setSelected(selected);
  }

  @Override
  public void bind(StickerEntity data, int position) {
    super.bind(data,position);

    // Set after super.bind, so this is the icon's final background even if the parent bind set
    // another one.
    iconView.setBackground(
        activity.getResources().getDrawable(R.drawable.bg_delete_panel_item));

    ViewUtils.hide(newBadge, musicBadge, hotBadge, downloadBadge);
  }


  @Override
  public void onItemClick(StickerEntity data) {
    if (data == null) {
      return;
    }
    // Null data returns above and leaves the root's selected state as it was.
    applySelected(data.getSelected());
  }

}
