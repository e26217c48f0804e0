/*
 * Carries a push command (message id, sub type, push-back string and a JSON payload) that Gson
 * fills from snake-case keys and that can move through an Android Parcel. The payload crosses the
 * Parcel as its JSON text: writeToParcel writes data.toString(), and both readFromParcel and the
 * Parcel constructor read the four values back in the same order and reparse that text.
 */
package com.kwai.android.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

public class CommandData implements Parcelable {

    public static final String MSG_ID = "push_msg_id";
    public static final String SUB_TYPE = "sub_type";
    public static final String PUSH_BACK = "push_back";
    public static final String COMMAND_DATA = "data";

    @SerializedName(MSG_ID)
    public String msgId;
    @SerializedName(SUB_TYPE)
    public int subType;
    @SerializedName(PUSH_BACK)
    public String pushBack;
    @SerializedName(COMMAND_DATA)
    public JsonElement data;

    public CommandData() {
    }

    public void readFromParcel(Parcel in) {
        msgId = in.readString();
        subType = in.readInt();
        pushBack = in.readString();
        // data crosses the Parcel as its string form and is rebuilt from that string by JsonParser.parseString.
        data = JsonParser.parseString(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msgId);
        dest.writeInt(subType);
        dest.writeString(pushBack);
        // data must be non-null here, since its string form is taken. The order of these four
        // writes must match both readers.
        dest.writeString(data.toString());
    }

    public static final Creator<CommandData> CREATOR = new Creator<CommandData>() {
        @Override
        public CommandData createFromParcel(Parcel source) {
            return new CommandData(source);
        }

        @Override
        public CommandData[] newArray(int size) {
            return new CommandData[size];
        }
    };

    /**
     * Mirrors readFromParcel field for field, so any change to the write order has to be made in
     * both places.
     */
    public CommandData(Parcel in) {
        msgId = in.readString();
        subType = in.readInt();
        pushBack = in.readString();
        data = JsonParser.parseString(in.readString());
    }
}
