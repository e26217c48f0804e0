/*
 * Stand-in for part of the cross-platform render engine that the Kcmp pages run on (outside code,
 * not in src/main/java, served by no registry). It renders nothing; it only lets the project's
 * render host code run. Called members only.
 */
package com.kwai.kcmp.core.render.android.expand;

/** The host of a page renderer (c1_2), as the renderer's constructor names it. */
public interface d1_2 {
}
