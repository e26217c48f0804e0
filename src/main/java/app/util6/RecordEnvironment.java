package app.util6;

import com.kwai.video.devicepersonabenchmark.DPBenchmarkConfigManager;

import app.ktv.IxreNixView;
import service.ServiceLocator;

/**
 * Readies the app for a recording screen, as the KTV prepare page does when it opens: the device
 * benchmark stops, so it takes no CPU or audio from the recording, and the room service is told
 * that a recording runs.
 */
public final class RecordEnvironment {
    private RecordEnvironment() {
    }

    public static void prepare() {
        DPBenchmarkConfigManager.getInstance().stop();
        ServiceLocator.INSTANCE.get(IxreNixView.class).setRecording(true);
    }
}
