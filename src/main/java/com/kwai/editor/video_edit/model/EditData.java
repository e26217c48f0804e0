/*
 * Carries the settings of one video edit between Android components as a Parcelable, with plain
 * getters and setters for most fields. These settings are the edit type, music volume, path and
 * offset, margins, project size, watermark, feature and face-magic settings, cover, forced fps,
 * audio entities, audio effect, backup path and pitch. The Parcel constructor must read values in
 * exactly the order writeToParcel writes them. Face data is not written into the parcel bytes.
 * writeToParcel puts the list into ObjectStash and writes only the returned key. The Parcel
 * constructor then fetches the list back from ObjectStash by that key.
 */
package com.kwai.editor.video_edit.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.kwai.camerasdk.models.FaceData;
import com.kwai.common.util.CollectionUtils;
import com.kwai.editor.video_edit.service.EditService;
import com.kwai.editor.westeros.base_westeros.FaceMagicAdjustInfo;
import com.kwai.sun.hisense.util.ObjectStash;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EditData implements Parcelable, Serializable {

    public static int DEFAULT_DURATION = 3;

    private float mMusicVolume;
    private float mMusicOffset;

    private String mMusicPath;
    protected int mTopMargin = 0;
    protected int mBottomMargin = 0;
    protected int mProjectWidth;
    protected int mProjectHeight;

    protected boolean mHasWaterMark;
    protected String mWaterMarkPath;
    protected FeatureControl mFeatureControl;

    protected FaceMagicAdjustInfo mFaceMagicAdjustInfo;

    protected String mCoverImagePath;

    protected int mForceVideoFps;

    protected EditService.EditType mEditType;

    protected boolean mShowLoading;

    // key under which mFaceData is kept in the object store while parcelled
    protected String mFaceDataKey;
    protected List<FaceData> mFaceData;

    private List<RecordAudioEntity> mAudioEntities;

    /**
     * Exposed through getPageName and setPageName. It is not written to the parcel, so a copy
     * rebuilt by the Parcel constructor has it null.
     */
    private String fromPage;

    private int mAudioEffect;
    private String backupPath;

    private long mBgmPitch;

    public EditData() {
    }

    public boolean isShowLoading() {
        return mShowLoading;
    }

    public void setShowLoading(boolean mShowLoading) {
        this.mShowLoading = mShowLoading;
    }

    public EditService.EditType getEditType() {
        return mEditType;
    }

    public void setEditType(EditService.EditType mEditType) {
        this.mEditType = mEditType;
    }

    public int getTopMargin() {
        return mTopMargin;
    }

    public int getBottomMargin() {
        return mBottomMargin;
    }

    public void setTopMargin(int mTopMargin) {
        this.mTopMargin = mTopMargin;
    }

    public void setBottomMargin(int mBottomMargin) {
        this.mBottomMargin = mBottomMargin;
    }

    public float getMusicVolume() {
        return mMusicVolume;
    }

    public void setMusicVolume(float mMusicVolume) {
        this.mMusicVolume = mMusicVolume;
    }

    public String getMusicPath() {
        return mMusicPath;
    }

    public void setMusicPath(String mMusicPath) {
        this.mMusicPath = mMusicPath;
    }

    /**
     * Rebuilds an instance from a parcel produced by writeToParcel, and each read must match the
     * write at the same position. For example, height is read before width because it is written
     * first. A field added to one method must be added at the same spot in the other, or every
     * later value shifts.
     */
    protected EditData(Parcel in) {
        // writeToParcel writes -1 when mEditType is null, so what comes back in that case is
        // decided by EditType.toEnum.
        mEditType = EditService.EditType.toEnum(in.readInt());
        mMusicVolume = in.readFloat();
        mMusicPath = in.readString();
        mTopMargin = in.readInt();
        mBottomMargin = in.readInt();
        mProjectHeight = in.readInt();
        mProjectWidth = in.readInt();
        mWaterMarkPath = in.readString();
        // Booleans travel as ints: 1 reads back as true and any other value reads back as false.
        mHasWaterMark = in.readInt() == 1;
        // Nested parcelables are read with their own class's loader so their creators can be
        // found; a null written by writeParcelable comes back as null.
        mFeatureControl = in.readParcelable(FeatureControl.class.getClassLoader());
        mFaceMagicAdjustInfo = in.readParcelable(FaceMagicAdjustInfo.class.getClassLoader());
        mCoverImagePath = in.readString();
        mForceVideoFps = in.readInt();
        mShowLoading = in.readInt() == 1;
        mFaceDataKey = in.readString();
        // An empty or null key means no face data was stashed, and mFaceData then stays null
        // rather than becoming an empty list.
        if (!TextUtils.isEmpty(mFaceDataKey)) {
            // The list is taken from ObjectStash under the key, not read from the parcel bytes;
            // the unchecked cast relies on the stash holding the List<FaceData> that writeToParcel
            // stored.
            mFaceData = (List<FaceData>) ObjectStash.get(mFaceDataKey).getValue();
        }
        this.mMusicOffset = in.readFloat();
        // readList fills the list it is given, so a fresh list is created first; after
        // unparcelling mAudioEntities is a non-null list.
        mAudioEntities = new ArrayList<>();
        in.readList(mAudioEntities,RecordAudioEntity.class.getClassLoader());
        mAudioEffect = in.readInt();
        backupPath = in.readString();
        mBgmPitch = in.readLong();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a parcel.
     */
    public static final Creator<EditData> CREATOR = new EditDataCreator();

    public int describeContents() {
        return 0;
    }

    /**
     * Besides writing, this stores mFaceData into ObjectStash and records the returned key in
     * mFaceDataKey, so parcelling changes the object's own state.
     */
    public void writeToParcel(Parcel dest, int flags) {
        // -1 marks a missing edit type; otherwise the enum's getValue() code is written, and the
        // reader maps it back with toEnum.
        dest.writeInt(mEditType == null ? -1 : mEditType.getValue());
        dest.writeFloat(mMusicVolume);
        dest.writeString(mMusicPath);
        dest.writeInt(mTopMargin);
        dest.writeInt(mBottomMargin);
        dest.writeInt(mProjectHeight);
        dest.writeInt(mProjectWidth);
        dest.writeString(mWaterMarkPath);
        dest.writeInt(mHasWaterMark ? 1 : 0);
        dest.writeParcelable(mFeatureControl, flags);
        dest.writeParcelable(mFaceMagicAdjustInfo, flags);
        dest.writeString(mCoverImagePath);
        dest.writeInt(mForceVideoFps);
        dest.writeInt(mShowLoading ? 1:0);
        // With null or empty face data nothing is stashed, and whatever key mFaceDataKey already
        // holds is written as is (null on a fresh instance).
        if (!CollectionUtils.isEmpty(mFaceData)) {
            mFaceDataKey = ObjectStash.put(null, mFaceData);
        }
        // Only the key is written; the reader uses it to look the list up again in ObjectStash.
        dest.writeString(mFaceDataKey);
        dest.writeFloat(this.mMusicOffset);
        // writeList records each entry with its type, and the reader rebuilds the
        // RecordAudioEntity items using that class's loader.
        dest.writeList(mAudioEntities);
        dest.writeInt(mAudioEffect);
        dest.writeString(backupPath);
        dest.writeLong(mBgmPitch);
    }

    public int getProjectWidth() {
        return mProjectWidth;
    }

    public void setProjectWidth(int projectWidth) {
        this.mProjectWidth = projectWidth;
    }

    public int getProjectHeight() {
        return mProjectHeight;
    }

    public void setProjectHeight(int projectHeight) {
        this.mProjectHeight = projectHeight;
    }

    public String getWaterMarkPath() {
        return mWaterMarkPath;
    }

    public void setWaterMarkPath(String path) {
        this.mWaterMarkPath = path;
    }

    public FeatureControl getFeatureControl() {
        return mFeatureControl;
    }

    public void setFeatureControl(FeatureControl featureControl) {
        this.mFeatureControl = featureControl;
    }

    public FaceMagicAdjustInfo getFaceMagicAdjustInfo(){
        return mFaceMagicAdjustInfo;
    }

    public void setFaceMagicAdjustInfo(FaceMagicAdjustInfo info){
        mFaceMagicAdjustInfo = info;
    }

    public String getCoverImagePath() {
        return mCoverImagePath;
    }

    public void setCoverImagePath(String cover) {
        this.mCoverImagePath = cover;
    }

    public int getForceVideoFps() {
        return mForceVideoFps;
    }

    public void setForceVideoFps(int fps) {
        this.mForceVideoFps = fps;
    }

    public boolean isHasWaterMark() {
        return mHasWaterMark;
    }
    public void setHasWaterMark(boolean hasWaterMark) {
        this.mHasWaterMark = hasWaterMark;
    }

    @Override
    public String toString() {
        // Includes only the fields up to mForceVideoFps. The loading flag, face data, music
        // offset, audio entities, audio effect, backup path, pitch and page name are left out.
        return "EditData{" +
                "mEditType=" + mEditType +
                ", mMusicVolume=" + mMusicVolume +
                ", mMusicPath='" + mMusicPath + '\'' +
                ", mTopMargin=" + mTopMargin +
                ", mBottomMargin=" + mBottomMargin +
                ", mProjectWidth=" + mProjectWidth +
                ", mProjectHeight=" + mProjectHeight +
                ", mHasWaterMark=" + mHasWaterMark +
                ", mWaterMarkPath='" + mWaterMarkPath + '\'' +
                ", mFeatureControl=" + mFeatureControl +
                ", mFaceMagicAdjustInfo=" + mFaceMagicAdjustInfo +
                ", mCoverImagePath='" + mCoverImagePath + '\'' +
                ", mForceVideoFps=" + mForceVideoFps +
                '}';
    }

    public List<FaceData> getFaceData() {
        return mFaceData;
    }

    public void setFaceData(List<FaceData> faceData) {
        this.mFaceData = faceData;
    }

    public float getMusicOffset() {
        return mMusicOffset;
    }

    public void setMusicOffset(float musicOffset) {
        this.mMusicOffset = musicOffset;
    }

    public List<RecordAudioEntity> getAudioEntities() {
        return mAudioEntities;
    }

    public void setAudioEntities(List<RecordAudioEntity> audioEntities ) {
        this.mAudioEntities = audioEntities;
    }

    public int getAudioEffect() {
        return mAudioEffect;
    }

    public void setAudioEffect(int effect) {
        this.mAudioEffect = effect;
    }

    public String getBackupPath() {
        return backupPath;
    }

    public void setBackupPath(String backupPath) {
        this.backupPath = backupPath;
    }

    public String getPageName(){
        return fromPage;
    }

    public void setPageName(String fromPage){
        this.fromPage = fromPage;
    }

    public long getBgmPitch() {
        return mBgmPitch;
    }

    public void setBgmPitch(long mBgmPitch) {
        this.mBgmPitch = mBgmPitch;
    }
}
