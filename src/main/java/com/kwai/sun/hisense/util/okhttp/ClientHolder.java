/*
 * Keeps a single ApiClient, built once when this class is first initialized.
 */
package com.kwai.sun.hisense.util.okhttp;

// Initialization-on-demand holder
class ClientHolder {
    static final ApiClient instance = new ApiClient();
}
