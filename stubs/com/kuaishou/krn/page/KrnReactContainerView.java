// Stand-in for the React Native container's (KRN) embeddable view, com.kuaishou.krn.page.KrnReactContainerView:
// an outside engine that no registry serves and that is not rebuilt here. startApplication keeps the
// launch model it was given and shows an empty container (no bundle or JS engine is loaded).
package com.kuaishou.krn.page;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.kuaishou.krn.model.LaunchModel;

public class KrnReactContainerView extends FrameLayout {

    private LaunchModel launchModel;

    public KrnReactContainerView(Context context) {
        super(context);
    }

    public KrnReactContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startApplication(Activity activity, LaunchModel launchModel) {
        this.launchModel = launchModel;
        removeAllViews();
    }
}
