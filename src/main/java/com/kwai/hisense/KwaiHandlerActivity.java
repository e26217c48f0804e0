/*
 * Activity that either closes at once, while the static flag is off, or passes its launch intent
 * to the Kwai open SDK and republishes each response on the default EventBus.
 */
package com.kwai.hisense;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.kwai.opensdk.IKwaiResponseHandler;
import com.kwai.opensdk.KwaiAPIFactory;
import com.kwai.opensdk.Response;

import org.greenrobot.eventbus.EventBus;

public class KwaiHandlerActivity extends FragmentActivity implements IKwaiResponseHandler {
//  检查该变量，用于判断是否进入QK SDK
    public static boolean enabled = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!enabled){
            finish();
        } else {
            try {
                KwaiAPIFactory.createKwaiAPI().handleResponse(getIntent(), this, this);
            }
            catch (IllegalStateException e) {
                finish();
            }
        }
    }

    @Override
    public void onResponse(Response resp) {
        // The flag is checked again here, so responses arriving after it is turned off are
        // dropped.
        if (enabled){
            EventBus.getDefault().post(resp);
        }
    }
}
