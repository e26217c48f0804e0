/*
 * Holds one shared Router in a public static field, with no synchronization around reads or
 * writes.
 */
package com.velbeno.retrofit.router;

public class RouterHolder {
    public static Router router;
}
