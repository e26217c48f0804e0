package app.download3;

import com.kwai.kop.model.KopDownloadPriority;

public final class PriorityMapper {
    public static final KopDownloadPriority toDownloadPriority(int priority) {
        return mapPriorityIndex(priority);
    }

    public static final KopDownloadPriority mapPriorityIndex(int priority) {
        // Only 2 maps to HIGH; 0, 1 and every other value, negatives included, give MIDDLE.
        switch (priority) {
            case 0:
                return KopDownloadPriority.MIDDLE;
            case 1:
                return KopDownloadPriority.MIDDLE;
            case 2:
                return KopDownloadPriority.HIGH;
            default:
                return KopDownloadPriority.MIDDLE;
        }
    }
}
