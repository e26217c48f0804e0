/*
 * Wraps an array of PassThroughRequestMsg so that it can cross a process boundary as one
 * Parcelable. writeToParcel writes the array as a typed array. readFromParcel first checks the
 * parcel against DATA_SIZE_LIMIT, then rebuilds the array through PassThroughRequestMsg.CREATOR.
 */
package com.kwai.chat.kwailink.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.kwai.chat.kwailink.utils.Utils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * 把需要透传出去的数据包装起来
 */
public class PassThroughRequest implements Parcelable {
    /**
     * 最大数据量，如果传递超出1m的大的数据，请对数据进行分包发送
     */
    public static final int DATA_SIZE_LIMIT = 1 << 20;

    public PassThroughRequest() {

    }

    /**
     * Used by CREATOR to rebuild an instance from a parcel.
     */
    private PassThroughRequest(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public PassThroughRequestMsg[] getMessages() {
        return messages;
    }

    public void setMessages(PassThroughRequestMsg[] messages) {
        this.messages = messages;
    }

    @Override
    public void writeToParcel(Parcel out, int flag) {

        if (PatchProxy.isSupport(PassThroughRequest.class) && PatchProxy.applyVoidTwoRefs(out, flag, this, PassThroughRequest.class, "2")) {
            return;
        }

        // writeTypedArray also accepts a null array, which createTypedArray reads back as null.
        out.writeTypedArray(messages, flag);
    }

    public void readFromParcel(Parcel in) {

        if (PatchProxy.applyVoidOneRefs(in, this, PassThroughRequest.class, "1")) {
            return;
        }

        // If Utils.dataSizeValid rejects the parcel against 1 MiB, messages keeps its previous
        // value, which is null for a new instance.
        if (!Utils.dataSizeValid(in, DATA_SIZE_LIMIT)) {
            return;
        }

        messages = in.createTypedArray(PassThroughRequestMsg.CREATOR);
    }

    public static final Creator<PassThroughRequest> CREATOR = new Creator<PassThroughRequest>() {

        @Override
        public PassThroughRequest createFromParcel(Parcel in) {
            Object result = PatchProxy.applyOneRefs(in, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
                return (PassThroughRequest) result;
            }

            return new PassThroughRequest(in);
        }

        @Override
        public PassThroughRequest[] newArray(int size) {

            return new PassThroughRequest[size];
        }
    };

    /**
     * The public field and the accessors reach the same array, which is stored as given and not
     * copied.
     */
    public PassThroughRequestMsg[] messages;
}
