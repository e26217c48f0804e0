/*
 * Sticker view holder that, right after the parent constructor runs, overwrites the inherited
 * state and index fields with 48 dp in pixels, computed once when the class loads. Its bind and
 * click overrides only forward to the parent.
 */
package app.db;

import android.view.ViewGroup;

import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.caltetix.android.sticker.model.StickerEntity;

import app.util8.DimenUtils;

public class FixedSizeStickerViewHolder extends app.sticker.ui.StickerViewHolder {
  public static int DEFAULT_SIZE = DimenUtils.dpToPx(48);

  public FixedSizeStickerViewHolder(BaseActivity activity, ViewGroup parent, int resId, int type) {
    super(activity, parent, resId, type);
    // DEFAULT_SIZE is a mutable static, so reassigning it affects only holders built afterwards.
    state = index = DEFAULT_SIZE;
  }

  @Override
  public void bind(StickerEntity data,int position) {
    super.bind(data,position);
  }

  @Override
  public  void onItemClick(StickerEntity data) {
    super.onItemClick(data);
  }
}
