package com.kwai.sun.hisense.ui.popwindow.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.base.ActivityStack;
import com.kwai.sun.hisense.ui.popwindow.model.QuickProduceMessage;
import com.zalmevik.features.common.activities.module.sing.ui.QuickProduceActivity;
import com.kwai.sun.hisense.util.log.EventLogger;
import com.kwai.sun.hisense.util.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class QuickProducePopWindow extends HSPopWindow<QuickProduceMessage> {

    private View backgroundView;
    private TextView messageView;
    private View actionView;
    private List<View> clickableViews;

    public QuickProducePopWindow(Context context) {
        super(context);
    }

    @Override
    protected void updateViews() {
        if (null != ActivityStack.getInstance().getTopActivity()) {
            boolean fillWindows = ActivityStack.getInstance().getTopActivity().getWindow()
                    .getDecorView().getFitsSystemWindows();
            int margin = fillWindows ? 0 : ScreenUtils.getStatusBarHeight();
            ((ViewGroup.MarginLayoutParams) backgroundView.getLayoutParams()).topMargin = margin;
            backgroundView.requestLayout();
        }
        messageView.setText(message.content);
    }

    @Override
    public View b() {
        return b(R.layout.popup_notify_quick_produce);
    }

    @Override
    protected List<View> getClickableViews() {
        return clickableViews == null ? super.getClickableViews() : clickableViews;
    }

    @Override
    public void a(View contentView) {
        backgroundView = contentView.findViewById(R.id.vw_bg);
        messageView = contentView.findViewById(R.id.tv_message);
        actionView = contentView.findViewById(R.id.tv_sing);
        actionView.setOnClickListener(this::onActionClicked);
        clickableViews = new ArrayList<>();
        clickableViews.add(actionView);
    }

    private void onActionClicked(View actionView) {
        if (message != null && null != ActivityStack.getInstance().getTopActivity()) {
            QuickProduceActivity.start(ActivityStack.getInstance().getTopActivity(), "not_mandatory_lead_popup");
            EventLogger.statLogger.logEvent("not_mandatory", "publish");
        }
        r();
    }

}
