/*
 * Provides a shared singleton of layout constants and a panel height that shrinks on small
 * screens.
 */
package config;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import display.ScreenUtils;

import org.jetbrains.annotations.NotNull;

import app.ui.util.ViewBackgroundKt;

public final class LayoutConfig {


  @NotNull
  public static final LayoutConfig INSTANCE = new LayoutConfig();
  public static final int LARGE_LIMIT = 100000;
  public static final int CODE_803 = 803;
  public static final int CODE_804 = 804;
  public static final int ZERO = 0;
  public static final int ONE = 1;
  public static final int FOUR = 4;


  /**
   * Returns 296 dp as pixels, capped at the screen's short side minus 103 dp: if those convert to
   * 888 and 309 with a 1080 short side, 771 is returned.
   */
  public final int getPanelHeight() {
    Object r = PatchProxy.apply(null, this, LayoutConfig.class, "1");
    if (r != PatchProxyResult.class) {
      return ((Number) r).intValue();
    }
    int height = ViewBackgroundKt.dpToPxRoundedInt(296);
    return Math.min(height, ScreenUtils.getScreenShortSide() - ViewBackgroundKt.dpToPxRoundedInt(103));
  }

}
