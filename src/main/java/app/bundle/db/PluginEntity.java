/*
 * Row type for a plugin stored through Room: the columns main_id, name and installed map to public
 * fields, which the getters return unchanged; mainId and name are marked non-null.
 */
package app.bundle.db;

import androidx.room.ColumnInfo;

import org.jetbrains.annotations.NotNull;

public final class PluginEntity {

    @NotNull
    @ColumnInfo(name = "main_id")
    public String mainId;

    @NotNull
    @ColumnInfo(name = "name")
    public String name;

    @ColumnInfo(name = "installed")
    public boolean installed;

    public final @NotNull String getMainId() {
        return mainId;
    }

    public final @NotNull String getName() {
        return name;
    }

    public final boolean isInstalled() {
        return installed;
    }
}
