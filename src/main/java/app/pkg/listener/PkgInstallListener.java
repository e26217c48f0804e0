/*
 * Callback contract for package installs: a finish notice, a check of a package against a
 * PkgModel, and a filter on intent type.
 */
package app.pkg.listener;

import com.kwai.wake.pojo.PkgModel;

import org.jetbrains.annotations.NotNull;

public interface PkgInstallListener {

  void onInstallFinished(@NotNull String pkgName);

  boolean checkPackage(@NotNull String pkgName, @NotNull PkgModel model);
  boolean canHandle(int intentType);
}
