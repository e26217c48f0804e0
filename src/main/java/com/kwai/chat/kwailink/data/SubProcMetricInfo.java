/*
 * Holds startup timestamps recorded for a subprocess, from attachBaseContext through service
 * creation and binding to connection, and carries them across processes as a Parcelable. Each
 * timestamp starts at -1, meaning not recorded. isDataValid accepts the set only when all seven
 * are positive and isValid is 1. writeToParcel and the Parcel constructor use the same field
 * order.
 */
package com.kwai.chat.kwailink.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class SubProcMetricInfo implements Parcelable {
    public long attachBaseContextTime = -1L;
    public long onCreateStart = -1L;
    public long onCreateEnd = -1L;
    public long klinkServiceCreateStart = -1L;
    public long klinkServiceCreateEnd = -1L;
    public long klinkServiceBind = -1L;
    public long klinkConnected = -1L;
    /**
     * 1 by default; any other value makes isDataValid false, whatever the timestamps hold.
     */
    public int isValid = 1;

    public SubProcMetricInfo() {

    }

    public boolean isDataValid() {
        // Only checks that each time is set, not that the times increase from one stage to the
        // next.
        if (attachBaseContextTime > 0
                && onCreateStart > 0
                && onCreateEnd > 0
                && klinkServiceCreateStart > 0
                && klinkServiceCreateEnd > 0
                && klinkServiceBind > 0
                && klinkConnected > 0
                && isValid == 1
        ) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        if (PatchProxy.isSupport(SubProcMetricInfo.class) && PatchProxy.applyVoidTwoRefs(out, flags, this, SubProcMetricInfo.class, "1")) {
            return;
        }

        // Same order as the Parcel constructor below, so a change here must be mirrored there.
        out.writeLong(attachBaseContextTime);
        out.writeLong(onCreateStart);
        out.writeLong(onCreateEnd);
        out.writeLong(klinkServiceCreateStart);
        out.writeLong(klinkServiceCreateEnd);
        out.writeLong(klinkServiceBind);
        out.writeLong(klinkConnected);
        out.writeInt(isValid);
    }

    /**
     * Public and without a PatchProxy check, unlike writeToParcel; it reads the fields in the
     * order writeToParcel wrote them.
     */
    public SubProcMetricInfo(Parcel in) {
        attachBaseContextTime = in.readLong();
        onCreateStart = in.readLong();
        onCreateEnd = in.readLong();
        klinkServiceCreateStart = in.readLong();
        klinkServiceCreateEnd = in.readLong();
        klinkServiceBind = in.readLong();
        klinkConnected = in.readLong();
        isValid = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Factory used to rebuild instances from a parcel; a PatchProxy result, when one is given,
     * replaces the normal construction.
     */
    public static final Creator<SubProcMetricInfo> CREATOR = new Creator<SubProcMetricInfo>() {
        @Override
        public SubProcMetricInfo createFromParcel(Parcel in) {
            Object result = PatchProxy.applyOneRefs(in, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
                return (SubProcMetricInfo) result;
            }

            return new SubProcMetricInfo(in);
        }

        @Override
        public SubProcMetricInfo[] newArray(int size) {

            return new SubProcMetricInfo[size];
        }
    };
}
