package com.caltetix.android.sticker.report;

import static org.junit.Assert.assertEquals;

import java.util.HashSet;

import org.junit.Test;

public class MaterialShowReportItemDataTest {

    @Test
    public void theSameVisibleItemIsReportedOncePerBatch() {
        HashSet<MaterialShowReportItemData> batch = new HashSet<>();

        batch.add(new MaterialShowReportItemData("m1", "5", "hot", 0, true, "l1"));
        batch.add(new MaterialShowReportItemData("m1", "5", "hot", 0, true, "l1"));

        assertEquals(1, batch.size());
    }
}
