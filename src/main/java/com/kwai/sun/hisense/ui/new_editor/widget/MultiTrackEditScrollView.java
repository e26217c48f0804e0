package com.kwai.sun.hisense.ui.new_editor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MultiTrackEditScrollView extends FrameLayout {

    public MultiTrackEditScrollView(Context context){
        super(context);
    }

    public MultiTrackEditScrollView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public MultiTrackEditScrollView(Context context, AttributeSet attrs,
                                    int defStyleAttr){
        super(context, attrs, defStyleAttr);
    }

}
