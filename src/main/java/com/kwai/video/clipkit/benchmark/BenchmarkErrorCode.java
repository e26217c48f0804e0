/*
 * Stores one error code per long edge (960, 1280, 1920, 3840) under Gson keys named by the edge,
 * read and written through a switch on the edge type.
 */
package com.kwai.video.clipkit.benchmark;

import com.google.gson.annotations.SerializedName;
import com.kwai.video.clipkit.ClipConstant;

public class BenchmarkErrorCode {
    @SerializedName("960")
    public int edge960Code = 0;

    @SerializedName("1280")
    public int edge1280Code = 0;

    @SerializedName("1920")
    public int edge1920Code = 0;

    @SerializedName("3840")
    public int edge3838Code = 0;

    /**
     * Edge types other than the four listed fall through the switch and read as 0, the same as an
     * unset code.
     */
    public int getErrorCode(@ClipConstant.LONG_EDGE_TYPE  int edgeType)
    {
        switch (edgeType)
        {
            case 3840:
                return  edge3838Code;
            case 1920:
                return  edge1920Code;
            case 1280:
                return  edge1280Code;
            case 960:
                return  edge960Code;
        }

        return 0;
    }

    /**
     * An unlisted edge type matches no case, so the call changes nothing.
     */
    public void setErrorCode(int code, @ClipConstant.LONG_EDGE_TYPE int edgeType)
    {
        switch (edgeType)
        {
            case 3840:
                edge3838Code = code;
                break;
            case 1920:
                edge1920Code = code;
                break;
            case 1280:
                edge1280Code = code;
                break;
            case 960:
                edge960Code = code;
                break;
        }
    }
}
