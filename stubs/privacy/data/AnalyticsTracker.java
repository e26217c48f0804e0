/*
 * Stand-in for the privacy kit's app-list report result (privacy.data.AnalyticsTracker), which
 * src/main/java does not hold and no registry serves: how many apps a report carried and the tag
 * it was made under.
 */
package privacy.data;

public final class AnalyticsTracker {
    public final int appCount;
    public final String tag;

    public AnalyticsTracker(int appCount, String tag) {
        this.appCount = appCount;
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "AnalyticsTracker{appCount=" + appCount + ", tag=" + tag + "}";
    }
}
