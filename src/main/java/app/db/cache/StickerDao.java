/*
 * Room data-access interface for the mySticker table, where most rows are addressed by materialId
 * rather than by the row id. Writes replace on conflict, and reads return rows either with or
 * without the stickerData column, which StickerDaoImpl converts to and from JSON.
 */
package app.db.cache;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.caltetix.android.sticker.db.entity.StickerEntity2;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface StickerDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull StickerEntity2 entity);

    /**
     * Loads every sticker row without its stickerData column.
     */
    @Query("SELECT id, materialId, fav, downloaded, updateTime, version, newVersion FROM mySticker ")
    @Nullable
    List<StickerEntity2> getAllStickers();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(@NotNull List<StickerEntity2> stickers);

    /**
     * Room expands :ids into one placeholder per list element, so the SQL grows with the list.
     */
    @Query("DELETE FROM mySticker WHERE materialId in (:ids)")
    void deleteByMaterialIds(@NotNull List<String> ids);

    @Query("UPDATE mySticker SET fav = :isFav WHERE materialId = :id")
    void updateFav(@NotNull String id, boolean isFav);

    /**
     * Unlike getAllStickers, this also reads and decodes stickerData for every row.
     */
    @Query("SELECT * FROM mySticker ")
    @Nullable
    List<StickerEntity2> getAllWithData();

    @Delete
    void delete(@NotNull StickerEntity2 entity);

    /**
     * @param stickerId 物料 id
     */
    @Query("SELECT * FROM mySticker WHERE materialId = :stickerId")
    @Nullable
    StickerEntity2 findByMaterialId(@NotNull String stickerId);

    /**
     * The newVersion argument is written to the version column, not to the newVersion column.
     */
    @Query("UPDATE mySticker SET version = :newVersion WHERE materialId = :id")
    void updateVersion(@NotNull String id, @NotNull String newVersion);

    @Query("DELETE FROM mySticker WHERE materialId = :id")
    void deleteByMaterialId(@NotNull String id);

}
