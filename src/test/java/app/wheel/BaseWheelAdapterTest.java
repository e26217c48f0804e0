package app.wheel;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A looping wheel whose items have not arrived yet lays out with no rows instead of crashing. */
@RunWith(RobolectricTestRunner.class)
public class BaseWheelAdapterTest {

    @Test
    public void loopingWheelWithoutItemsLaysOutEmpty() {
        BaseWheelAdapter<String> adapter = new BaseWheelAdapter<String>() {
            @Override
            public View createItemView(int position, View convertView, ViewGroup parent) {
                return new TextView(parent.getContext());
            }
        };
        adapter.loop = true;
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 300);

        assertEquals(0, list.getChildCount());
    }
}
