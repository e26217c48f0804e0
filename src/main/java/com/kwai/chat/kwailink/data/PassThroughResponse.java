/*
 * Carries the result of a pass-through send across processes: two counters, instanceNum and
 * passSuccNum, and an array of PassThroughResponseMsg. writeToParcel writes the two ints and then
 * the typed array, and readFromParcel reads them back in that order. Unlike PassThroughRequest,
 * nothing checks the parcel size before reading.
 */
package com.kwai.chat.kwailink.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * 标准的数据
 */
public class PassThroughResponse implements Parcelable {

    public PassThroughResponse() {

    }

    /**
     * Used by CREATOR to rebuild an instance from a parcel.
     */
    private PassThroughResponse(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setInstanceNum(int instanceNum) {
        this.instanceNum = instanceNum;
    }

    public void setPassSuccNum(int passSuccNum) {
        this.passSuccNum = passSuccNum;
    }

    public void setMessages(PassThroughResponseMsg[] messages) {
        this.messages = messages;
    }

    public int getInstanceNum() {
        return instanceNum;
    }

    public int getPassSuccNum() {
        return passSuccNum;
    }

    public PassThroughResponseMsg[] getMessages() {
        return messages;
    }

    @Override
    public void writeToParcel(Parcel out, int flag) {

        if (PatchProxy.isSupport(PassThroughResponse.class) && PatchProxy.applyVoidTwoRefs(out, flag, this, PassThroughResponse.class, "2")) {
            return;
        }

        // Order must match readFromParcel: instanceNum, then passSuccNum, then messages.
        out.writeInt(instanceNum);
        out.writeInt(passSuccNum);
        out.writeTypedArray(messages, flag);
    }

    public void readFromParcel(Parcel in) {

        if (PatchProxy.applyVoidOneRefs(in, this, PassThroughResponse.class, "1")) {
            return;
        }

        instanceNum = in.readInt();
        passSuccNum = in.readInt();
        // A null messages array written on the other side comes back as null.
        messages = in.createTypedArray(PassThroughResponseMsg.CREATOR);
    }

    public static final Creator<PassThroughResponse> CREATOR = new Creator<PassThroughResponse>() {

        @Override
        public PassThroughResponse createFromParcel(Parcel in) {
            Object result = PatchProxy.applyOneRefs(in, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
                return (PassThroughResponse) result;
            }

            return new PassThroughResponse(in);
        }

        @Override
        public PassThroughResponse[] newArray(int size) {

            return new PassThroughResponse[size];
        }
    };

    /**
     * Both counts default to 0 until set, and nothing here ties them to messages.length.
     */
    public int instanceNum;
    public int passSuccNum;
    public PassThroughResponseMsg[] messages;
}
