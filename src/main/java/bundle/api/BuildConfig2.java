/*
 * Holds fixed build constants for the bundle API library, describing a release, non-debug build
 * with version code 1, plus two shared Boolean wrapper constants.
 */
package bundle.api;

public final class BuildConfig2 {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.kuaishou.zalnedex.api";
    @Deprecated
    public static final String LIBRARY_PACKAGE_NAME = "com.kuaishou.zalnedex.api";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "0.9.136.1-beta-remove_crash_monitor-8842434fc";
    /**
     * Both wrappers are assigned once in the static block below, to the Boolean.FALSE and
     * Boolean.TRUE singletons.
     */
    public static final Boolean FALSE_BOOLEAN;
    public static final Boolean TRUE_BOOLEAN;

    static {
        FALSE_BOOLEAN = Boolean.FALSE;
        TRUE_BOOLEAN = Boolean.TRUE;
    }

    public BuildConfig2() { }
}
