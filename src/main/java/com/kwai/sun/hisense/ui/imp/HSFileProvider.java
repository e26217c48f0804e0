/*
 * Subclasses FileProvider unchanged, so it can be registered as its own provider.
 */
package com.kwai.sun.hisense.ui.imp;

import androidx.core.content.FileProvider;

public class HSFileProvider extends FileProvider {
}
