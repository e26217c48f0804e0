package app.provider;

/**
 * Stand-in for the MVP injection library's reference type: what a field provider hands back for a
 * named accessor.
 */
public interface AccessorReference {
}
