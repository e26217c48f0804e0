/*
 * Room data-access interface for the redSpot table, where a row is looked up by the pair of
 * businessId and RedSpotType, and rows are counted per type or overall. Most lookups come in
 * several forms over the same SQL: a blocking call, an RxJava Single, and a LiveData that Room
 * re-queries when the table changes.
 */
package app.db.cache;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.caltetix.android.sticker.db.entity.RedSpotType;

import com.caltetix.android.sticker.db.entity.RedSpot;

import io.reactivex.Single;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface RedSpotDao {

    /**
     * REPLACE makes a row that conflicts with an existing one on its primary key or a unique
     * column overwrite that row rather than fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull RedSpot spot);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(@NotNull List<RedSpot> spots);

    /**
     * Room's Single signals an error instead of emitting null when no row matches, unlike the
     * Nullable findByBusinessId below, which returns null.
     */
    @Query("SELECT * FROM redSpot WHERE businessId = :businessId and type = :type")
    @NotNull
    Single<RedSpot> findSingleByBusinessId(@NotNull String businessId, @NotNull RedSpotType type);

    @Query("SELECT * FROM redSpot WHERE businessId = :businessId and type = :type")
    @NotNull
    LiveData<RedSpot> observeByBusinessId(@NotNull String businessId, @NotNull RedSpotType type);

    @Query("SELECT * FROM redSpot WHERE businessId = :businessId and type = :type")
    @Nullable
    RedSpot findByBusinessId(@NotNull String businessId, @NotNull RedSpotType type);

    @Query("SELECT COUNT(id) FROM redSpot WHERE type = :type")
    int countByType(@NotNull RedSpotType type);

    @Query("SELECT COUNT(id) FROM redSpot WHERE type = :type")
    @NotNull
    Single<Integer> countSingleByType(@NotNull RedSpotType type);

    @Query("SELECT * FROM redSpot WHERE  type = :type")
    @NotNull
    List<RedSpot> getByType(@NotNull RedSpotType type);

    @Query("SELECT * FROM redSpot WHERE  type = :type")
    @NotNull
    LiveData<List<RedSpot>> observeByType(@NotNull RedSpotType type);

    @Query("SELECT COUNT(id) FROM redSpot WHERE type = :type")
    @NotNull
    LiveData<Integer> countLiveByType(@NotNull RedSpotType type);

    @Query("SELECT COUNT(id) FROM redSpot")
    @NotNull
    LiveData<Integer> countLive();

    @Query("SELECT COUNT(id) FROM redSpot")
    @NotNull
    Single<Integer> countSingle();

    @Query("SELECT COUNT(id) FROM redSpot")
    int count();


}
