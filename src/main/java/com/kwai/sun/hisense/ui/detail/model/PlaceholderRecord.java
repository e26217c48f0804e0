/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.kwai.sun.hisense.ui.detail.model;

public class PlaceholderRecord{
}
