/*
 * Shows a one-time slide-in tip about headphones on the quick produce screen. The constructor
 * decides whether it appears: only when the current headset state is OFF and the preference says
 * the tip has not been shown. Only in that case does it look up the views, register on EventBus
 * and start the slide-in. The tip slides out when the close button is tapped, which also records
 * it as shown, or when a HeadSetChangeEvent reports a wired or Bluetooth headset. The owner calls
 * unregister when done.
 */
package com.kwai.sun.hisense.ui.quick_produce.presenter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.receiver.HeadsetBroadcastReceiver;
import com.kwai.sun.hisense.ui.record.event.HeadSetChangeEvent;
import com.kwai.sun.hisense.util.util.AudioPreferences;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HeadsetTipHelper {

    /**
     * Both views stay null unless the constructor passes its checks; the other methods are reached
     * only after that, through the close listener or the EventBus subscription.
     */
    private View tipView;
    private View closeView;

    public HeadsetTipHelper(View container) {
        HeadsetBroadcastReceiver.HeadsetState headsetState = HeadsetBroadcastReceiver.getCurrentState();
        if (headsetState != HeadsetBroadcastReceiver.HeadsetState.OFF) {
            return;
        }
        boolean isShown = AudioPreferences.isQuickProduceHeadphoneTipShown();
        if (!isShown) {
            tipView = container.findViewById(R.id.vw_tip);
            closeView = container.findViewById(R.id.iv_close_tip);
            // Registration happens only on this path, which is why unregister checks isRegistered
            // before unregistering.
            EventBus.getDefault().register(this);
            showTip();
        }
    }

    private void showTip() {
        closeView.setOnClickListener(this::onCloseClick);
        Animation animation = AnimationUtils.loadAnimation(HisenseApplication.getAppContext(), R.anim.slide_left_in);
        animation.setAnimationListener(new com.velbeno.utility.AnimationUtils.SimpleAnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The tip becomes visible only when the slide-in actually begins, so it is never
                // shown in its final place before animating.
                tipView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });

        tipView.startAnimation(animation);
    }

    private void onCloseClick(View view) {
        // Only the close button saves the shown flag; a headset being plugged in hides the tip for
        // now but leaves it eligible to show next time.
        AudioPreferences.markQuickProduceHeadphoneTipShown();
        hideTip();
    }

    private void hideTip() {
        // Nothing happens if the slide-in has not started yet or the tip is already gone, so
        // repeated close taps or headset events do not restart the slide-out.
        if (tipView.getVisibility() == View.VISIBLE) {
            // Stops a slide-in that may still be running so the slide-out starts from a clean
            // state.
            tipView.clearAnimation();
            Animation animation = AnimationUtils.loadAnimation(HisenseApplication.getAppContext(), R.anim.slide_left_out);
            animation.setAnimationListener(new com.velbeno.utility.AnimationUtils.SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    // GONE also removes the tip from layout once it has slid out.
                    tipView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
            tipView.startAnimation(animation);
        }
    }

    public void unregister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HeadSetChangeEvent event) {
        // Only a headset being connected hides the tip; every other state is ignored.
        if (event.headsetState == HeadsetBroadcastReceiver.HeadsetState.WIRED_ON
                || event.headsetState == HeadsetBroadcastReceiver.HeadsetState.BLUETOOTH_ON) {
            hideTip();
        }
    }
}
