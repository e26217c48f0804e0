package com.kwai.module.component.media.model;

import com.zalmevik.framework.common.model.modules.middleware.model.IModel;

/**
 * A folder of the media store as the gallery lists it: its name, its path, the file shown as
 * its cover (surface) and how many files it holds.
 */
public class QAlbum extends IModel {

    private String mName;
    private String mPath;
    private String mSurface;
    private int mNumOfFiles;

    public QAlbum(String name, String path) {
        mName = name;
        mPath = path;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getPath() {
        return mPath;
    }

    public String getSurface() {
        return mSurface;
    }

    public void setSurface(String surface) {
        mSurface = surface;
    }

    public int getNumOfFiles() {
        return mNumOfFiles;
    }

    public void setNumOfFiles(int numOfFiles) {
        mNumOfFiles = numOfFiles;
    }
}
