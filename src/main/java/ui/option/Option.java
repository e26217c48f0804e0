/*
 * Defines five fixed options with codes 0 to 4, each with a visibility and a deprecation flag.
 * OPTIONS lists them in code order, so OPTIONS[code] returns the option with that code; OPTION_C
 * alone is hidden and OPTION_B alone is deprecated.
 */
package ui.option;

// 选项
public class Option {
    public static final Option OPTION_A = new Option(0, true, false);
    @Deprecated
    public static final Option OPTION_B = new Option(1, true, true);
    public static final Option OPTION_C = new Option(2, false, false);
    public static final Option OPTION_D = new Option(3, true, false);
    public static final Option OPTION_E = new Option(4, true, false);
    public static final Option[] OPTIONS = new Option[]{OPTION_A, OPTION_B, OPTION_C, OPTION_D, OPTION_E};

    public final int code;// 选项代号
    public final boolean visible;// 是否显示
    public final boolean deprecated;// 是否弃用

    public Option(int code, boolean visible, boolean deprecated) {
        this.code = code;
        this.visible = visible;
        this.deprecated = deprecated;
    }
}
