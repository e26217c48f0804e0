package com.kwai.kanas.js;

import android.support.annotation.a_2;

/**
 * Declares nothing beyond JsParams; only the type itself differs.
 */
@a_2
public final class JsElement extends JsParams {
}
