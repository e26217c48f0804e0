package com.kuaishou.tk.api.loader;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an int that holds the stage a TK runtime load reached (TKLoader's stage: 9 loaded, 8
 * failed, 7 waiting for the download).
 */
@Retention(RetentionPolicy.SOURCE)
public @interface LibraryLoadStage {
}
