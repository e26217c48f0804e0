/*
 * Groups a name, a version code and a list of Feature entries.
 */
package feature;

import com.oplus.ocs.base.common.Feature;

import java.util.ArrayList;
import java.util.List;

public class FeatureConfig {

    public List<Feature> features;
    public String name;
    public int versionCode;

    public FeatureConfig(String n) {
        this.name = n;
        this.versionCode = 100011;
        this.features = new ArrayList<>();
    }

    /**
     * Keeps the given list itself, not a copy, so later changes by either side are seen by both.
     */
    public FeatureConfig(String n, int v, List<Feature> f) {
        this.name = n;
        this.versionCode = v;
        this.features = f;
    }

}
