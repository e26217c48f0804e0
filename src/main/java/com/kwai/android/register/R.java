package com.kwai.android.register;

/**
 * 继承 com.kwai.sun.hisense.R，对外提供相同的资源类
 */
public class R extends com.kwai.sun.hisense.R {
    public static class attr extends com.kwai.sun.hisense.R.attr {
    }

    public static class animator extends com.kwai.sun.hisense.R.animator {
    }

    public static class anim extends com.kwai.sun.hisense.R.anim {
    }

    public static class bool extends com.kwai.sun.hisense.R.bool {
    }

    public static class color extends com.kwai.sun.hisense.R.color {
    }

    public static class dimen extends com.kwai.sun.hisense.R.dimen {
    }

    public static class drawable extends com.kwai.sun.hisense.R.drawable {
    }

    public static class font extends com.kwai.sun.hisense.R.font {
    }

    public static class Id extends com.kwai.sun.hisense.R.id {
    }

    public static class integer extends com.kwai.sun.hisense.R.integer {
    }

    public static class interpolator extends com.kwai.sun.hisense.R.interpolator {
    }

    public static class layout extends com.kwai.sun.hisense.R.layout {
    }

    public static class plurals extends com.kwai.sun.hisense.R.plurals {
    }

    public static class raw extends com.kwai.sun.hisense.R.raw {
    }

    public static class string extends com.kwai.sun.hisense.R.string {
    }

    public static class style extends com.kwai.sun.hisense.R.style {
    }

    public static class styleable extends com.kwai.sun.hisense.R.styleable {
    }

    public static class array extends com.kwai.sun.hisense.R.array {
    }

    public static class xml extends com.kwai.sun.hisense.R.xml {
    }

    public static class menu extends com.kwai.sun.hisense.R.menu {
    }

    public static class mipmap extends com.kwai.sun.hisense.R.mipmap {
    }

}
