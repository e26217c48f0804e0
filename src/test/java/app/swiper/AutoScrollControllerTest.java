package app.swiper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The swiper's auto-play: pages turn on their own once the pager has more than one page. */
@RunWith(RobolectricTestRunner.class)
public class AutoScrollControllerTest {
    private int pages;

    @Test
    public void startAgainAfterPagesArriveTurnsThePage() {
        ViewPager2 pager = new ViewPager2(RuntimeEnvironment.getApplication());
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {}

            @Override
            public int getItemCount() {
                return pages;
            }
        });
        AutoScrollController controller = new AutoScrollController(pager, 1000L, true);

        controller.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        pages = 3;
        pager.getAdapter().notifyDataSetChanged();
        controller.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        assertEquals(1, pager.getCurrentItem());
    }
}
