package com.kwai.sun.hisense.util.widget.pullloadmorerecyclerview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The list asks for the next page once, when a forward scroll reaches its end. */
@RunWith(RobolectricTestRunner.class)
public class LoadMoreWrapperRecyclerViewTest {
    private LoadMoreWrapperRecyclerView list;
    private int loads;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new LoadMoreWrapperRecyclerView(activity);
        list.setAdapter(new RowAdapter(20));
        list.setOnPullLoadMoreListener(() -> loads++);
        activity.setContentView(list, new FrameLayout.LayoutParams(300, 500));
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 500);
    }

    @Test
    public void scrollingToTheEndLoadsOnceUntilFinished() {
        list.getRecyclerView().scrollBy(0, 300);
        assertEquals(0, loads);

        list.getRecyclerView().scrollBy(0, 5000);
        assertEquals(1, loads);

        list.getRecyclerView().scrollBy(0, -100);
        list.getRecyclerView().scrollBy(0, 100);
        assertEquals(1, loads);

        list.finishLoadMore();
        list.getRecyclerView().scrollBy(0, -100);
        list.getRecyclerView().scrollBy(0, 100);
        assertEquals(2, loads);
    }

    @Test
    public void scrollStoppingOnTheNextToLastRowLoads() {
        list.getRecyclerView().scrollBy(0, 1400);
        assertEquals(1, loads);
    }

    @Test
    public void noMorePagesMeansNoLoad() {
        list.setHasMore(false);
        list.getRecyclerView().scrollBy(0, 5000);
        assertEquals(0, loads);
    }

    private static final class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int count;

        RowAdapter(int count) {
            this.count = count;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = new View(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
