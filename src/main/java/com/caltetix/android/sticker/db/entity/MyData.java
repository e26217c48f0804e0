package com.caltetix.android.sticker.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of the my_data table: a material the user keeps, by download type. Room's generated
 * MyDataDaoImpl reads and writes it through these accessors.
 */
@Entity(tableName = "my_data")
public class MyData {
    @PrimaryKey(autoGenerate = true)
    private int id;
    @NonNull
    private String materialId = "";
    private int downloadType;
    private String extraString;
    private String materialVersionId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @NonNull
    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(@NonNull String materialId) {
        this.materialId = materialId;
    }

    public int getDownloadType() {
        return downloadType;
    }

    public void setDownloadType(int downloadType) {
        this.downloadType = downloadType;
    }

    public String getExtraString() {
        return extraString;
    }

    public void setExtraString(String extraString) {
        this.extraString = extraString;
    }

    public String getMaterialVersionId() {
        return materialVersionId;
    }

    public void setMaterialVersionId(String materialVersionId) {
        this.materialVersionId = materialVersionId;
    }
}
