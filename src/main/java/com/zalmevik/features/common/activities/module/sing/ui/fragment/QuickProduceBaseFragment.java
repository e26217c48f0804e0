/*
 * Base for the song step fragments: it forwards step changes to a listener set by the host and
 * supplies the shared page sizing.
 */
package com.zalmevik.features.common.activities.module.sing.ui.fragment;

import com.zalmevik.framework.page.ui.base.fragment.BaseFragment;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import display.ScreenUtils;

public abstract class QuickProduceBaseFragment extends BaseFragment {

  public ChangeStepListener stepListener;

  /**
   * Does nothing when no listener has been set.
   */
  public void goToStep(int step) {
    if (PatchProxy.isSupport(QuickProduceBaseFragment.class)
        && PatchProxy.applyVoidOneRefs(step, this, QuickProduceBaseFragment.class, "1")) {
      return;
    }
    if (stepListener != null) {
      stepListener.changeToStep(step);
    }
  }

  public int getViewPagerHeight() {
    Object result = PatchProxy.apply(null, this, QuickProduceBaseFragment.class, "2");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // Example: a 1080 px short side and 84 px padding give (1080 − 168) × 4 / 3 = 1216 px.
    return (ScreenUtils.getScreenShortSide() - getHorizontalPadding() * 2) * 4 / 3;
  }

  public int getHorizontalPadding() {
    Object result = PatchProxy.apply(null, this, QuickProduceBaseFragment.class, "3");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    return ScreenUtils.dpToPx(28f);
  }

  public void setStepListener(ChangeStepListener stepListener) {
    this.stepListener = stepListener;
  }

  public interface ChangeStepListener {
    void changeToStep(int step);
  }

}
