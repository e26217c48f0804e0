/*
 * Stand-in for the TK dynamic-container SDK's record of a script view creation (CreateViewInfo), from
 * an outside SDK that is not in src/main/java, is served by no registry and is not rebuilt. The
 * project passes it to a log line and reports the failed bundle's version.
 */
package elvelia;

public class CreateViewInfo {
    /** The version of the bundle whose view was created. */
    public String version;
}
