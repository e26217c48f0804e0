// Stand-in for the presenter library's AutoSyncHelper (outside SDK, not served). The app only names
// the type: GsonHolder leaves fields of this type out of JSON.
package com.smile.gifmaker.mvps.utils.sync;

public class AutoSyncHelper {
}
