/*
 * Empty model that ResponseBodyConverter returns when a successful response parses to null.
 */
package com.kwai.sun.hisense.util.okhttp;

public class NONE extends BaseItem {
}
