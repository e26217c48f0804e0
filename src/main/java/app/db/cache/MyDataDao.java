/*
 * Declares the Room operations on my_data, including reads and deletes keyed by downloadType and
 * materialId.
 */
package app.db.cache;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.Single;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.caltetix.android.sticker.db.entity.MyData;

@Dao
public interface MyDataDao {
    @Query("SELECT * FROM my_data WHERE downloadType=:downloadType")
    @NotNull
    Single<List<MyData>> getByDownloadType(int downloadType);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull MyData myData);

    @Delete
    void delete(@NotNull MyData myData);

    /**
     * materialIds expands to one placeholder per element; a row is deleted only if it matches the
     * type and one of the listed ids.
     */
    @Query("DELETE  FROM my_data WHERE downloadType = :type and materialId in (:materialIds)")
    void deleteByTypeAndMaterials(int type, @NotNull List<String> materialIds);
}
