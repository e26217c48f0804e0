package com.kwai.sun.hisense.ui.popwindow.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.base.ActivityStack;
import com.kwai.sun.hisense.ui.popwindow.model.LikedMessage;
import com.kwai.sun.hisense.ui.push.helper.PushHelper;
import com.kwai.sun.hisense.util.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class HSLikedPopWindow extends HSPopWindow<LikedMessage> {

    private View backgroundView;
    private TextView messageView;
    private View actionView;
    private List<View> clickableViews;

    public HSLikedPopWindow(Context context) {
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
    }

    @Override
    public View b() {
        return b(R.layout.popup_notify_hs_liked);
    }

    @Override
    protected List<View> getClickableViews() {
        return clickableViews == null ? super.getClickableViews() : clickableViews;
    }

    @Override
    public void a(View contentView) {
        backgroundView = contentView.findViewById(R.id.vw_bg);
        messageView = contentView.findViewById(R.id.tv_message);
        messageView.setText(R.string.notification_hs_liked);
        actionView = contentView.findViewById(R.id.tv_view);
        actionView.setOnClickListener(this::onActionClicked);
        clickableViews = new ArrayList<>();
        clickableViews.add(actionView);
    }

    private void onActionClicked(View actionView) {
        if (message != null && null != ActivityStack.getInstance().getTopActivity()) {
            if (TextUtils.isEmpty(message.pushLink)) {
                message.pushLink = "";
            }
            Intent intent = PushHelper.createSchemeIntent("");
            ActivityStack.getInstance().getTopActivity().startActivity(intent);
        }
        r();
    }

}
