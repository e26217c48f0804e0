package com.kwai.sun.hisense.ui.view.refresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Pull-to-refresh around a page: a pull calls the OnRefreshListener, setRefreshing(false) ends it. */
public class RefreshLayout2 extends SwipeRefreshLayout {

    public RefreshLayout2(Context context) {
        super(context);
    }

    public RefreshLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(com.kwai.sun.hisense.ui.view.refresh.OnRefreshListener listener) {
        super.setOnRefreshListener(listener == null ? null : listener::onRefresh);
    }
}
