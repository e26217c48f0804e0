/*
 * Groups CameraConfig instances and flattens them into one list of h_2 values per kind. The
 * varargs constructor and clone both hand a list of configs to the inherited a, and clone feeds it
 * whatever the inherited c returns. getConfigList snapshots c into a CameraConfigList, whose four
 * getters each poll every config in order and keep only non-null answers.
 */
package camera.config;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.camera.core.impl.h_2;
import androidx.camera.core.impl.o_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

@RequiresApi(21)
public final class CameraConfigs extends o_2<CameraConfig>
{
    /**
     * Every element must be non-null, because each CameraConfigList getter calls a method on every
     * config it holds.
     */
    public CameraConfigs(@NonNull final CameraConfig... array) {
        this.a(Arrays.asList(array));
    }

    @NonNull
    public static CameraConfigs createEmpty() {
        // Calling the varargs constructor with no arguments passes an empty list to a.
        return new CameraConfigs();
    }

    @NonNull
    @Override
    public o_2<CameraConfig> clone() {
        final CameraConfigs empty = createEmpty();
        empty.a(this.c());
        return empty;
    }

    @NonNull
    public CameraConfigList getConfigList() {
        return new CameraConfigList(this.c());
    }

    public static final class CameraConfigList
    {
        /**
         * Its own ArrayList, filled from the constructor's list, so later adds or removals on that
         * source list do not reach it; the config objects themselves are shared.
         */
        public final List<CameraConfig> mConfigs;

        public CameraConfigList(final List<CameraConfig> list) {
            this.mConfigs = new ArrayList<CameraConfig>();
            final Iterator<CameraConfig> iterator = list.iterator();
            while (iterator.hasNext()) {
                this.mConfigs.add(iterator.next());
            }
        }

        /**
         * Builds a new list on each call, in config order, and skips configs that keep the base
         * null default: with three configs where only the second overrides getDefaultCaptureConfig
         * the result has one element, and with none it is empty.
         */
        @NonNull
        public List<h_2> getDefaultCaptureConfigs() {
            final ArrayList<h_2> list = new ArrayList<h_2>();
            final Iterator<CameraConfig> iterator = this.mConfigs.iterator();
            while (iterator.hasNext()) {
                final h_2 defaultCaptureConfig = iterator.next().getDefaultCaptureConfig();
                if (defaultCaptureConfig != null) {
                    list.add(defaultCaptureConfig);
                }
            }
            return list;
        }

        @NonNull
        public List<h_2> getRepeatingCaptureConfigs() {
            final ArrayList<h_2> list = new ArrayList<h_2>();
            final Iterator<CameraConfig> iterator = this.mConfigs.iterator();
            while (iterator.hasNext()) {
                final h_2 repeatingCaptureConfig = iterator.next().getRepeatingCaptureConfig();
                if (repeatingCaptureConfig != null) {
                    list.add(repeatingCaptureConfig);
                }
            }
            return list;
        }

        @NonNull
        public List<h_2> getPreviewCaptureConfigs() {
            final ArrayList<h_2> list = new ArrayList<h_2>();
            final Iterator<CameraConfig> iterator = this.mConfigs.iterator();
            while (iterator.hasNext()) {
                final h_2 previewCaptureConfig = iterator.next().getPreviewCaptureConfig();
                if (previewCaptureConfig != null) {
                    list.add(previewCaptureConfig);
                }
            }
            return list;
        }

        @NonNull
        public List<h_2> getImageAnalysisConfigs() {
            final ArrayList<h_2> list = new ArrayList<h_2>();
            final Iterator<CameraConfig> iterator = this.mConfigs.iterator();
            while (iterator.hasNext()) {
                final h_2 imageAnalysisConfig = iterator.next().getImageAnalysisConfig();
                if (imageAnalysisConfig != null) {
                    list.add(imageAnalysisConfig);
                }
            }
            return list;
        }
    }
}
