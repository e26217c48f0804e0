/*
 * Carries the settings for a shadow effect: background and icon drawables, an anchor view, a color
 * string and a radius. The constructor copies each value out of a Builder through its static
 * getters, so editing the builder afterwards does not change a built config. The drawables and the
 * view remain shared references.
 */
package app.shadow;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ShadowConfig {
    public Drawable background;
    public Drawable icon;
    public View anchor;
    public String shadowColor;
    public float radius;

    public ShadowConfig(Builder builder) {
        this.background = Builder.getBackground(builder);
        this.icon = Builder.getIcon(builder);
        this.anchor = Builder.getAnchor(builder);
        this.shadowColor = Builder.getShadowColor(builder);
        this.radius = Builder.getRadius(builder);
    }

    public static class Builder {
        public Drawable background;
        public Drawable icon;
        public View anchor;
        /**
         * Defaults used when a field is not set: black in hex string form and a radius of 8.
         */
        public String shadowColor = "#000000";
        public float radius = 8;

        public static Drawable getBackground(Builder builder) {
            return builder.background;
        }

        public static Drawable getIcon(Builder builder) {
            return builder.icon;
        }

        public static View getAnchor(Builder builder) {
            return builder.anchor;
        }

        public static String getShadowColor(Builder builder) {
            return builder.shadowColor;
        }

        public static float getRadius(Builder builder) {
            return builder.radius;
        }
    }
}
