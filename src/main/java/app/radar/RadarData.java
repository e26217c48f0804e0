/*
 * Mutable holder for one title, a percent value and a highlight flag. The fields are public and
 * can also be reached through the getters and setPercent.
 */
package app.radar;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class RadarData {
    public String title;
    public double percent;
    /**
     * False unless set by the three-argument constructor or by direct field access; it has no
     * accessor.
     */
    public boolean highlighted = false;

    public RadarData() {

    }

    public double getPercent() {
        return percent;
    }

    public String getTitle() {
        return title;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    @Override
    public String toString() {
        Object proxyResult = PatchProxy.apply(null, this, RadarData.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        // highlighted is left out of the string, so two objects that differ only in it print the
        // same.
        return "RadarData{" +
                "title='" + title + '\'' +
                ", percent=" + percent +
                '}';
    }

    public RadarData(String title, double percent) {
        this.title = title;
        this.percent = percent;
    }

    public RadarData(String title, double percent, boolean highlighted) {
        this.title = title;
        this.percent = percent;
        this.highlighted = highlighted;
    }
}
