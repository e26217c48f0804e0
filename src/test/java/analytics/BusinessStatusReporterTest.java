package analytics;

import static org.junit.Assert.assertTrue;

import com.kwai.kanas.Kanas;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BusinessStatusReporterTest {
    @Test
    public void aStatusCarriesAllFourFieldsEvenWithoutAFailure() {
        BusinessStatusReporter.INSTANCE.reportStatus(0, "upload", null, null);
        List<String> events = Kanas.get().events();
        String event = events.get(events.size() - 1);
        assertTrue(event, event.startsWith("custom UPLOAD_BUSINESS_STATUS"));
        assertTrue(event, event.contains("state=0"));
        assertTrue(event, event.contains("scene=upload"));
        assertTrue(event, event.contains("failType=,") || event.contains("failType=}"));
        assertTrue(event, event.contains("failDetail=,") || event.contains("failDetail=}"));
    }
}
