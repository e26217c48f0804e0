package fenrevik.ui;

import static org.junit.Assert.assertEquals;

import com.kwai.hisense.live.data.model.message.LordeRioRightModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The fans-team level-up rights list: what setData keeps. */
@RunWith(RobolectricTestRunner.class)
public class LordeRioRightAdapterTest {

    @Test
    public void setDataCopiesTheRowsAndNullEmptiesTheList() {
        LordeRioRightAdapter adapter = new LordeRioRightAdapter();
        List<LordeRioRightModel> rights = new ArrayList<>();
        rights.add(new LordeRioRightModel("icon", "Badge", "Shown beside the name"));
        rights.add(new LordeRioRightModel("icon", "Gift", "One free gift a day"));

        adapter.setData(rights);
        rights.clear();
        assertEquals(2, adapter.getItemCount());

        adapter.setData(null);
        assertEquals(0, adapter.getItemCount());
    }
}
