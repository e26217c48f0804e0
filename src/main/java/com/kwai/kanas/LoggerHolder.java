/*
 * Holds one shared Kanas instance, created when this holder class is first initialized.
 */
package com.kwai.kanas;

class LoggerHolder {
    static final Kanas instance = new Kanas();
}
