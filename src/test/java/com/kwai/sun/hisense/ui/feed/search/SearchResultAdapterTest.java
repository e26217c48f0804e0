package com.kwai.sun.hisense.ui.feed.search;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.sun.hisense.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SearchResultAdapterTest {

    /** A section header row gets its title view through its binder and shows the section's title. */
    @Test
    public void headerRowShowsTheSectionTitle() {
        SearchResultAdapter adapter = new SearchResultAdapter(RuntimeEnvironment.getApplication(), null, "search");
        SearchResultItem header = new SearchResultItem();
        header.title = "用户";
        adapter.updateItems(Collections.singletonList(header), false);

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);

        assertEquals("用户", ((TextView) holder.itemView.findViewById(R.id.tv_result_title)).getText().toString());
    }
}
