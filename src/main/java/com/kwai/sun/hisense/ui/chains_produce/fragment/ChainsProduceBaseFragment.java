/*
 * Shared base for the produce-step fragments: changeStep forwards a step number to whatever
 * StepListener the host has set.
 */
package com.kwai.sun.hisense.ui.chains_produce.fragment;

import com.zalmevik.framework.page.ui.base.fragment.BaseFragment;
import com.kwai.robust.PatchProxy;

public abstract class ChainsProduceBaseFragment extends BaseFragment {
    public interface StepListener {
        void changeToStep(int step);
    }

    public StepListener stepListener;

    public void changeStep(int step) {
        if (PatchProxy.isSupport(ChainsProduceBaseFragment.class) && PatchProxy.applyVoidOneRefs(step, this, ChainsProduceBaseFragment.class, "1")) {
            return;
        }
        // With no listener set, step changes are silently dropped.
        if (stepListener != null) {
            stepListener.changeToStep(step);
        }
    }

    public void setStepListener(StepListener stepListener) {
        this.stepListener = stepListener;
    }
}
