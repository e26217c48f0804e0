package com.kwai.sun.hisense.ui.detail.model;

/**
 * 占位model
 */
public class PlaceholderInfo {
}
