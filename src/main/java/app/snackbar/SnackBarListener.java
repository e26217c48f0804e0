package app.snackbar;

import android.view.View;

import com.smile.gifshow.annotation.api.annotation.API;
import com.smile.gifshow.annotation.api.annotation.APIAccessLevel;

/**
 * snackbar 点击回调
 */
@API(level = APIAccessLevel.PUBLIC)
public interface SnackBarListener {
  /**
   * button点击
   * @param view view
   */
  void onButtonClick(View view);

  /**
   * close点击
   * @param view view
   */
  void onCloseClick(View view);
}
