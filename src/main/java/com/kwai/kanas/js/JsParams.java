/*
 * Memberless @Keep base type shared by JsElement, JsPage and JsTask.
 */
package com.kwai.kanas.js;

import android.support.annotation.Keep;

@Keep
public class JsParams {
}
