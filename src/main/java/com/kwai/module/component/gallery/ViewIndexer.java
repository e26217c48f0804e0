/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.kwai.module.component.gallery;

public final class ViewIndexer {
}
