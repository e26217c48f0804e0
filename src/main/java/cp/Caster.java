/*
 * Marker interface with no methods; implementing it only tags a type.
 */
package cp;

public interface Caster {
}
