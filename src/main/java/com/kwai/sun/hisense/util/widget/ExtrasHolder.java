/*
 * Plain holder for a public, freely reassigned map of named extras.
 */
package com.kwai.sun.hisense.util.widget;

import java.util.Map;

public class ExtrasHolder {
    public Map<String, Object> extras;
}
