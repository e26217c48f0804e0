/*
 * Holds the string keys for layout, colour, padding, margin, 3D and transform style properties,
 * and gathers them into two arrays: one of keys treated as numeric and one of transform-related
 * keys.
 */
package app.animation;

/**
 * Only static constants live here, with no instance state or behaviour.
 */
public class StyleProperties {
    public static final String MARGIN = "margin";
    public static final String MARGIN_LEFT = "marginLeft";
    public static final String MARGIN_RIGHT = "marginRight";
    public static final String MARGIN_TOP = "marginTop";
    public static final String MARGIN_BOTTOM = "marginBottom";
    public static final String START = "start";
    public static final String END = "end";
    public static final String MARGIN_START = "marginStart";
    public static final String MARGIN_END = "marginEnd";
    /**
     * The horizontal and vertical keys are separate strings from the side keys, so a key match
     * sees "marginHorizontal" as its own entry rather than as left plus right.
     */
    public static final String MARGIN_HORIZONTAL = "marginHorizontal";
    public static final String MARGIN_VERTICAL = "marginVertical";
    public static final String PADDING_START = "paddingStart";
    public static final String PADDING_END = "paddingEnd";
    public static final String PADDING_HORIZONTAL = "paddingHorizontal";
    public static final String PADDING_VERTICAL = "paddingVertical";

    // 3D 属性相关
    public static final String PERSPECTIVE = "perspective";

    // transform
    public static final String transformProp = "transform";
    /**
     * The shorthand keys scale, translate and rotate are in neither array below; only per-axis
     * keys such as scaleX are listed.
     */
    public static final String scaleProp = "scale";
    public static final String translateProp = "translate";
    public static final String rotateProp = "rotate";
    // 平移、缩放、旋转、透明度
    public static final String translationXProp = "translationX",
            translationYProp = "translationY",
            translationZProp = "translationZ",
            scaleXProp = "scaleX",
            scaleYProp = "scaleY",
            rotationProp = "rotation",
            rotationXProp = "rotationX",
            rotationYProp = "rotationY",
            rotationCompatProp = "rotation",
            alphaProp = "alpha";
    // 颜色相关
    public static final String backgroundColorProp = "backgroundColor";
    // 位置、尺寸
    public static final String widthProp = "width";
    public static final String heightProp = "height";
    public static final String leftProp = "left";
    public static final String topProp = "top";
    public static final String rightProp = "right";
    public static final String bottomProp = "bottom";
    // padding
    public static final String paddingProp = "padding";
    public static final String paddingLeftProp = "paddingLeft";
    public static final String paddingRightProp = "paddingRight";
    public static final String paddingTopProp = "paddingTop";
    public static final String paddingBottomProp = "paddingBottom";


    /**
     * The 36 numeric keys include backgroundColor but leave out transform, perspective and
     * opacity. The field rotationCompatProp holds the same "rotation" string as rotationProp, so
     * either one matches the same entry.
     */
    public static final String[] NUMERIC_PROPERTIES = {
            translationXProp, translationYProp, translationZProp, scaleXProp, scaleYProp, rotationProp,
            rotationXProp, rotationYProp, alphaProp, backgroundColorProp,
            widthProp, heightProp, leftProp, topProp, rightProp, bottomProp, START, END,
            paddingProp, paddingLeftProp, paddingRightProp, paddingTopProp, paddingBottomProp,
            MARGIN, MARGIN_LEFT, MARGIN_RIGHT, MARGIN_TOP, MARGIN_BOTTOM,MARGIN_START, MARGIN_END,
            MARGIN_HORIZONTAL, MARGIN_VERTICAL,PADDING_START, PADDING_END, PADDING_HORIZONTAL, PADDING_VERTICAL
    };

    /**
     * The 11 transform keys include "opacity" as a literal with no constant. The nine per-axis
     * keys from translationX to alpha also appear in the numeric array, so "alpha" is a member of
     * both.
     */
    public static final String[] TRANSFORM_PROPERTIES = {
            transformProp, "opacity",
            translationXProp, translationYProp, translationZProp, scaleXProp, scaleYProp, rotationProp,
            rotationXProp, rotationYProp, alphaProp
    };


}
