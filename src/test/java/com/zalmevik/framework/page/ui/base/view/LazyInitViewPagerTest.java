package com.zalmevik.framework.page.ui.base.view;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LazyInitViewPagerTest {

    public static class CountingFragment extends BaseLazyInitFragment {
        int lazyInits;

        @Override
        public void tryLazyInit() {
            lazyInits++;
        }
    }

    @Test
    public void selectingAPageStartsTheLazyInitOfItsFragmentOnly() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LazyInitViewPager pager = new LazyInitViewPager(activity);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);

        CountingFragment first = new CountingFragment();
        CountingFragment second = new CountingFragment();
        List<Fragment> pages = Arrays.asList(first, second);
        pager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });

        pager.setCurrentItem(1, false);

        assertEquals(1, second.lazyInits);
        assertEquals(0, first.lazyInits);
    }
}
