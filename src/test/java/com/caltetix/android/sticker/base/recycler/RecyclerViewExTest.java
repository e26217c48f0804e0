package com.caltetix.android.sticker.base.recycler;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caltetix.android.sticker.base.ListViewBaseWrapper;
import com.kwai.sun.hisense.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.util6.AppContextHolder;
import sticker.adapter.ViewWrapperAdapter;

@RunWith(RobolectricTestRunner.class)
public class RecyclerViewExTest {

    @After
    public void tearDown() {
        AppContextHolder.instance = null;
    }

    @Test
    public void anInflatedListReleasesItsAdapterWhenTheScreenIsDestroyed() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false, "", 0, "", "");
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        RecyclerViewEx list = (RecyclerViewEx) LayoutInflater.from(controller.get())
                .inflate(R.layout.fragment_sticker_item, null);
        list.setLayoutManager(new LinearLayoutManager(controller.get()));
        list.setAdapter(new ViewWrapperAdapter() {
            @Override public int getDataCount() { return 0; }
            @Override public int getDataItemType(int position) { return 0; }
            @Override public Object getDataItem(int position) { return null; }
            @Override public ListViewBaseWrapper createWrapper(int itemType) { return null; }
        });
        assertNotNull(list.getAdapter());

        controller.pause().stop().destroy();

        assertNull(list.getAdapter());
    }
}
