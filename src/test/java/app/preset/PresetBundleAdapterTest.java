package app.preset;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.kwai.sun.hisense.R;

import java.util.Arrays;

import kop.bundle.BundleRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PresetBundleAdapterTest {

    private static BundleRecord record(String id, int code, String name, String error) {
        BundleRecord record = new BundleRecord();
        record.setBundleId(id);
        record.setVersionCode(code);
        record.setVersionName(name);
        record.setErrorMessage(error);
        return record;
    }

    @Test
    public void rowShowsTheBundleAndClearsTheAssetTextWhenNoErrorIsGiven() {
        PresetBundleAdapter adapter = new PresetBundleAdapter();
        adapter.setBundles(Arrays.asList(record("kds-feed", 42, "1.4.2", "feed.zip"), record("kds-im", 7, "0.7", null)));
        assertEquals(2, adapter.getItemCount());

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        PresetBundleAdapter.BundleViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("kds-feed", ((TextView) holder.itemView.findViewById(R.id.bundleIdView)).getText().toString());
        assertEquals("42", ((TextView) holder.itemView.findViewById(R.id.versionValueView)).getText().toString());
        assertEquals("1.4.2", ((TextView) holder.itemView.findViewById(R.id.versionNameValueView)).getText().toString());
        assertEquals("feed.zip", ((TextView) holder.itemView.findViewById(R.id.assetFileValueView)).getText().toString());

        adapter.onBindViewHolder(holder, 1);
        assertEquals("kds-im", ((TextView) holder.itemView.findViewById(R.id.bundleIdView)).getText().toString());
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.assetFileValueView)).getText().toString());
    }
}
