package app.db.cache;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.caltetix.android.sticker.db.entity.DataCache;
import com.caltetix.android.sticker.db.entity.DataCacheType;

import io.reactivex.Single;

import java.util.List;

/**
 * Rows of the data_cache table, looked up by type and host (or dataId and host). The same lookup
 * is offered as a Single, as LiveData and as a plain call.
 */
@Dao
public interface DataCacheDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(DataCache dataCache);

    @Delete
    void delete(DataCache dataCache);

    @Update
    void update(DataCache dataCache);

    @Delete
    void deleteArray(DataCache... data);

    @Delete
    void deleteList(List<DataCache> data);

    @Query("DELETE FROM data_cache WHERE type = :type")
    void deleteByType(DataCacheType type);

    @Query("DELETE FROM data_cache WHERE type in (:types)")
    void deleteByTypes(List<? extends DataCacheType> types);

    @Query("SELECT * FROM data_cache WHERE type = :type and host = :host")
    Single<DataCache> rxFindByTypeAndHost(DataCacheType type, String host);

    @Query("SELECT * FROM data_cache WHERE type = :type and host = :host")
    List<DataCache> findListByTypeAndHost(DataCacheType type, String host);

    @Query("SELECT * FROM data_cache WHERE type = :type and host = :host")
    LiveData<List<DataCache>> observeListByTypeAndHost(DataCacheType type, String host);

    @Query("SELECT * FROM data_cache WHERE type = :type and host = :host")
    LiveData<DataCache> observeByTypeAndHost(DataCacheType type, String host);

    @Query("SELECT * FROM data_cache WHERE type = :type and host = :host")
    DataCache findByTypeAndHost(DataCacheType type, String host);

    @Query("SELECT * FROM data_cache WHERE dataId = :dataId and host = :host")
    DataCache findByDataId(String dataId, String host);
}
