/*
 * Static helper class whose configure method takes a BarrageSurface and a maxLine count.
 */
package app.barrage4;

public final class BarrageUtils {
	public static void configure(BarrageSurface surface, int maxLine) {
	}
}
