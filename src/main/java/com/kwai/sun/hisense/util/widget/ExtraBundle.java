/*
 * Plain holder for a string-keyed map of extras, which ExtraKeyProvider returns whole for the key
 * "EXTRA".
 */
package com.kwai.sun.hisense.util.widget;

import java.util.Map;

public class ExtraBundle {
    public Map<String, Object> extras;
}
