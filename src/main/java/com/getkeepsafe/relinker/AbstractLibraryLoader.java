/*
 * Supplies the device's ABI list for ReLinker loaders and strips a library file name back to its
 * bare name.
 */
package com.getkeepsafe.relinker;

import android.os.Build;

public abstract class AbstractLibraryLoader implements ReLinker.LibraryLoader {
  @Override
  public String[] supportedAbis() {
    // Before Lollipop, or when SUPPORTED_ABIS is empty, the list falls back to CPU_ABI plus
    // CPU_ABI2 if that is non-empty.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      final String[] supportedAbis = Build.SUPPORTED_ABIS;
      if (supportedAbis.length > 0) {
        return supportedAbis;
      }
    }

    final String abi2 = Build.CPU_ABI2;
    if (TextUtils.isEmpty(abi2)) {
      return new String[] {
              Build.CPU_ABI
      };
    }

    return new String[] {
            Build.CPU_ABI, abi2
    };
  }

  @Override
  public String unmapLibraryName(final String lib) {
    // Drops three characters at each end, e.g. "libfoo.so" becomes "foo"; names shorter than six
    // characters throw.
    return lib.substring(3, lib.length() - 3);
  }
}
