/*
 * Declares an empty package-private class with no members.
 */
package jp.co.cyberagent.android.gpuimage;

class NoOpHolder {
}
