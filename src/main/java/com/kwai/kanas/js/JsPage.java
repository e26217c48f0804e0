/*
 * Memberless JsParams subtype, also kept by @Keep through code shrinking.
 */
package com.kwai.kanas.js;

import android.support.annotation.Keep;

@Keep
public final class JsPage extends JsParams {
}
