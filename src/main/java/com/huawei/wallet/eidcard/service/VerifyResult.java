/*
 * Carries the outcome of a wallet service call across processes as a Parcelable: an integer return
 * code, a description string and a free-form info string. Callers check the code first and, on
 * success, interpret info themselves. The nested creator rebuilds instances through the Parcel
 * constructor, which reads the fields in the order writeToParcel wrote them.
 */
package com.huawei.wallet.eidcard.service;

import android.os.Parcel;
import android.os.Parcelable;

public class VerifyResult implements Parcelable {
    public static final Parcelable.Creator<VerifyResult> CREATOR = new VerifyResultCreator();
    public static final int RETURN_CODE_ERROR_CANCEL = 3;
    public static final int RETURN_CODE_ERROR_CHECK_FACE = 5;
    public static final int RETURN_CODE_ERROR_CHECK_PARA = 4;
    public static final int RETURN_CODE_ERROR_CHECK_SIGN = 1;
    public static final int RETURN_CODE_ERROR_LOGIN = 2;
    public static final int RETURN_CODE_SUCCESS = 0;
    /**
     * Not written to or read from the parcel, so an instance rebuilt from a Parcel always has this
     * false.
     */
    public boolean isCompleted = false;
    public String info;
    public int returnCode;
    public String returnDesc;

    @Override
    public int describeContents() {
        return 0;
    }

    public String getInfo() {
        return this.info;
    }

    public int getReturnCode() {
        return this.returnCode;
    }

    public String getReturnDesc() {
        return this.returnDesc;
    }

    public boolean isCompleted() {
        return this.isCompleted;
    }

    public void setCompleted(boolean isCompleted) {
        this.isCompleted = isCompleted;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnDesc(String returnDesc) {
        this.returnDesc = returnDesc;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order is returnCode, returnDesc, info. The Parcel constructor must read in exactly
        // this order, or values shift into the wrong fields.
        parcel.writeInt(this.returnCode);
        parcel.writeString(this.returnDesc);
        parcel.writeString(this.info);
    }

    public VerifyResult() {
    }

    public VerifyResult(Parcel parcel) {
        this.returnCode = parcel.readInt();
        this.returnDesc = parcel.readString();
        this.info = parcel.readString();
    }

    static class VerifyResultCreator implements Parcelable.Creator<VerifyResult> {
        @Override
        public VerifyResult createFromParcel(Parcel parcel) {
            return new VerifyResult(parcel);
        }

        @Override
        public VerifyResult[] newArray(int size) {
            return new VerifyResult[size];
        }
    }
}
