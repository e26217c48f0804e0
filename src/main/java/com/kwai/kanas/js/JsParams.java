package com.kwai.kanas.js;

import android.support.annotation.a_2;

/**
 * Common base of JsElement, JsPage and JsTask, with no fields of its own.
 */
@a_2
public class JsParams {
}
