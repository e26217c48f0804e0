/*
 * Request priority levels, listed from lowest to most urgent.
 */
package com.kwai.modules.imageloader;

public enum Priority {
    LOW,

    NORMAL,

    HIGH,

    IMMEDIATE
}
