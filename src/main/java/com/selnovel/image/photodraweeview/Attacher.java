package com.selnovel.image.photodraweeview;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.DraweeView;
import com.kwai.sun.hisense.ui.image.photodraweeview.OnViewTapListener;

/** What a zoomable drawee view offers its users: the picture's scale type and a tap listener. */
public class Attacher {

    private final DraweeView<GenericDraweeHierarchy> view;
    private final ZoomController zoomController;

    public Attacher(DraweeView<GenericDraweeHierarchy> view, ZoomController zoomController) {
        this.view = view;
        this.zoomController = zoomController;
    }

    public void setScaleType(ScalingUtils.ScaleType scaleType) {
        view.getHierarchy().setActualImageScaleType(scaleType);
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        zoomController.setOnViewTapListener(listener);
    }
}
