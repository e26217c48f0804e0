package com.kwai.camerasdk;

public class R extends com.kwai.sun.hisense.R{
    /**
     * Convenience class that offers access to the main image types.
     */
    public static class mipmap extends com.kwai.sun.hisense.R.mipmap {

    }

    /**
     * Convenience class that offers access to the main anim types.
     */
    public static class anim extends com.kwai.sun.hisense.R.anim {

    }

    /**
     * Convenience class that offers access to the main animator types.
     */
    public static class animator extends com.kwai.sun.hisense.R.animator {

    }

    /**
     * Convenience class that offers access to the main array types.
     */
    public static class array extends com.kwai.sun.hisense.R.array {

    }

    /**
     * Convenience class that offers access to the main attr types.
     */
    public static class attr extends com.kwai.sun.hisense.R.attr {

    }

    /**
     * Convenience class that offers access to the main bool types.
     */
    public static class bool extends com.kwai.sun.hisense.R.bool {

    }

    /**
     * Convenience class that offers access to the main color types.
     */
    public static class color extends com.kwai.sun.hisense.R.color {

    }

    /**
     * Convenience class that offers access to the main dimen types.
     */
    public static class dimen extends com.kwai.sun.hisense.R.dimen {

    }

    /**
     * Convenience class that offers access to the main drawable types.
     */
    public static class drawable extends com.kwai.sun.hisense.R.drawable {

    }

    /**
     * Convenience class that offers access to the main font types.
     */
    public static class font extends com.kwai.sun.hisense.R.font {

    }

    /**
     * Convenience class that offers access to the main Id types.
     */
    public static class Id extends com.kwai.sun.hisense.R.id {

    }

    /**
     * Convenience class that offers access to the main integer types.
     */
    public static class integer extends com.kwai.sun.hisense.R.integer {

    }

    /**
     * Convenience class that offers access to the main interpolator types.
     */
    public static class interpolator extends com.kwai.sun.hisense.R.interpolator {

    }

    /**
     * Convenience class that offers access to the main layout types.
     */
    public static class layout extends com.kwai.sun.hisense.R.layout {

    }

    /**
     * Convenience class that offers access to the main menu types.
     */
    public static class menu extends com.kwai.sun.hisense.R.menu {

    }

    /**
     * Convenience class that offers access to the main plurals types.
     */
    public static class plurals extends com.kwai.sun.hisense.R.plurals {

    }

    /**
     * Convenience class that offers access to the main raw types.
     */
    public static class raw extends com.kwai.sun.hisense.R.raw {

    }

    /**
     * Convenience class that offers access to the main string types.
     */
    public static class string extends com.kwai.sun.hisense.R.string {

    }

    /**
     * Convenience class that offers access to the main style types.
     */
    public static class style extends com.kwai.sun.hisense.R.style {

    }

    /**
     * Convenience class that offers access to the main styleable types.
     */
    public static class styleable extends com.kwai.sun.hisense.R.styleable {

    }

    /**
     * Convenience class that offers access to the main xml types.
     */
    public static class xml extends com.kwai.sun.hisense.R.xml {

    }
}
