/*
 * Floating panel that lists log entries in a RecyclerView with a cancel button. The constructor
 * inflates the layout, then attaches a LogcatAdapter. appendLog and clearLogs post their work to
 * the UI thread, where they change the shared logItems list and hand it back to the adapter. A tap
 * shorter than 150 ms is turned into performClick, so the listener from FloatingView fires.
 */
package com.kwai.yoda.tool;

import logcat.LogcatAdapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import compat.DrawableLoader;

import com.kwai.middleware.azeroth.utils.Utils;
import com.kwai.sun.hisense.R;

import java.util.ArrayList;
import java.util.List;

public class LogcatFloatingView extends FloatingView {

    public RecyclerView recyclerView;
    public View cancelButton;

    /**
     * Only changed inside UI-thread runnables, and the adapter receives this same list on each
     * change.
     */
    public List<LogInfoItem> logItems = new ArrayList<>();
    public LogcatAdapter adapter;

    public LogcatFloatingView(@NonNull Context context) {
        super(context);
        // Must run before setAdapter, because initViews is what assigns recyclerView.
        initViews(context, R.layout.layout_logcat_float_window);
        adapter = new LogcatAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    public View getCancelButton() {
        return cancelButton;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void appendLog(LogInfoItem item) {
        // Posting to the UI thread lets background log producers call this, and keeps list changes
        // in step with adapter updates.
        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                logItems.add(item);
                adapter.setData(logItems);
            }
        });
    }

    public void clearLogs() {
        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                logItems.clear();
                adapter.setData(logItems);
            }
        });
    }

    public final void initViews(Context context, @LayoutRes int layout) {
        inflate(context, layout, this);
        recyclerView = findViewById(R.id.logcat_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        Drawable dividerDrawable = DrawableLoader.getDrawable(context, R.drawable.logcat_divider);
        // When the divider drawable cannot be loaded, no decoration is added and rows show no
        // separator.
        if (dividerDrawable != null) {
            dividerItemDecoration.setDrawable(dividerDrawable);
            recyclerView.addItemDecoration(dividerItemDecoration);
        }
        cancelButton = findViewById(R.id.cancel_btn);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The base handler still runs, but returning true below consumes every event, so the view
        // keeps receiving the full gesture.
        super.onTouchEvent(event);
        if (event != null) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    touchDownTime = SystemClock.elapsedRealtime();
                    break;
                //判断一次点击
                case MotionEvent.ACTION_UP:
                    // Example: down at 1000 ms and up at 1120 ms gives 120, under 150, so a click
                    // fires; an up at 1200 ms gives 200 and none fires.
                    if (SystemClock.elapsedRealtime() - touchDownTime < 150) {
                        performClick();
                    }
                    break;

                default:
                    break;
            }
        }
        return true;
    }
}
