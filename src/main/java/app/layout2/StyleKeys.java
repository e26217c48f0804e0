/*
 * Shared string constants for the names of layout style properties.
 */
package app.layout2;

/**
 * 布局样式相关的属性名常量
 */
public final class StyleKeys {
    public static final String visible = "visible";
    public static final String overflow = "overflow";

    /**
     * overflow appears both here and as its own constant, while visible is not in this array.
     */
    public static final String[] propertyNames = {
            "direction", "flexDirection", "justifyContent", "alignContent", "alignItems",
            "paddingLeft", "paddingTop", "paddingRight", "paddingBottom",
            "paddingStart", "paddingEnd", "paddingHorizontal", "paddingVertical", "padding",
            "overflow", "flexWrap",
    };
}
