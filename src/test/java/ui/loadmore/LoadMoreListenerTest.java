package ui.loadmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadMoreListenerTest {

    private int loads;

    private PullLoadMoreRecyclerView listOf(int items) {
        PullLoadMoreRecyclerView view = new PullLoadMoreRecyclerView(RuntimeEnvironment.getApplication());
        view.initLayoutManager();
        view.setLoadMoreAnimEnable(false);
        view.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(item) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return items;
            }
        });
        view.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loads++;
            }
        });
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1000);
        return view;
    }

    @Test
    public void reachingTheEndLoadsOnceAndThenWaitsOutTheInterval() {
        PullLoadMoreRecyclerView view = listOf(5);
        RecyclerView list = view.getRecyclerView();

        view.scrollListener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, loads);
        assertTrue(view.isLoadMore());

        // The load in progress blocks a second one; once it ends, the 1000 ms window still does.
        view.scrollListener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        view.setIsLoadMore(false);
        view.scrollListener.onScrolled(list, 0, 10);
        assertEquals(1, loads);
    }

    @Test
    public void aListStoppedShortOfItsEndDoesNotLoad() {
        PullLoadMoreRecyclerView view = listOf(30);

        view.scrollListener.onScrollStateChanged(view.getRecyclerView(), RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(0, loads);
    }
}
