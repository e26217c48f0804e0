/*
 * Compares the native library's post-edit version and a distribution identifier string with
 * expected values. It logs an error for each mismatch, then loads the native library. A mismatch
 * never throws and never stops the load.
 */
package org.wysaid.nativePort;

import android.util.Log;

public class LibCgeAARDistribution {
    static public final int POST_EDIT_VERSION = 2;

    static public void checkVersionAndLoadLibcge( String version ) {
        // The required post-edit version defaults to the POST_EDIT_VERSION constant.
        checkVersionAndLoadLibcge( version,POST_EDIT_VERSION );
    }

    static public void checkVersionAndLoadLibcge(String version, int postEditVersion ) {
        final int nowVersion =CGENativeLibrary.cgeGetVersionForPostEdit();
        if( nowVersion !=POST_EDIT_VERSION ) {
            Log.e("libCGE_java", "Version mismatch, please update the package!" );
        }
        // If native code reports 2 and the caller requires 3, the log reads "current 2, required
        // 3".
        if( postEditVersion !=nowVersion ) {
            Log.e("libCGE_java", "Invalid post edit version, current "+CGENativeLibrary.cgeGetVersionForPostEdit()+", required "+postEditVersion );
        }

        // version must be non-null, since equals is called on it; the comparison is an exact
        // string match.
        if( ! version.equals( "739c74d02684c64894742ad62adfa12ed62b929b" ) ) {
            Log.e("libCGE_java", "Wrong Libcge version. Contact library's owner. Check if libcge_Android's commit matches libcge-aar-distribution's. distributed version: 739c74d02684c64894742ad62adfa12ed62b929b requested version: "+version );
        }

        // Mismatches are only logged; the native library is loaded regardless.
        CGENativeLibraryLoader.load();
    }
}
