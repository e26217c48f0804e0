/*
 * Supplies optional custom text and icon views, either possibly null, plus content width and
 * height.
 */
package app.layout;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

public interface ContentHolder {
  @Nullable
  TextView getCustomTextView();

  @Nullable
  ImageView getCustomIconView();

  int getContentWidth();

  int getContentHeight();
}
