/*
 * Declares an empty final class that has no fields or methods.
 */
package com.kwai.module.camera.components;

public final class ComponentManagerKt {

}
