/*
 * Holds a static method whose body is empty and does nothing.
 */
package utils;

import kotlin.SinceKotlin;

public final class EmptyHelper {
    @SinceKotlin(version = "1.6")
    public static void noOp(){
    }
}
