/*
 * Stores one first-frame cost per long edge (960, 1280, 1920, 3840) under Gson keys named by the
 * edge, read and written through a switch on the edge type.
 */
package com.kwai.video.clipkit.benchmark;

import com.google.gson.annotations.SerializedName;
import com.kwai.video.clipkit.ClipConstant;

public class BenchmarkFirstFrameCost {
    @SerializedName("960")
    public double edge960Cost = 0;

    @SerializedName("1280")
    public double edge1280Cost = 0;

    @SerializedName("1920")
    public double edge1920Cost = 0;

    @SerializedName("3840")
    public double edge3838Cost = 0;

    /**
     * Edge types other than the four listed fall through the switch and read as 0, the same as an
     * unset cost.
     */
    public double getFirstFrameCost(@ClipConstant.LONG_EDGE_TYPE  int edgeType)
    {
        switch (edgeType)
        {
            case 3840:
                return  edge3838Cost;
            case 1920:
                return  edge1920Cost;
            case 1280:
                return  edge1280Cost;
            case 960:
                return  edge960Cost;
        }

        return 0;
    }

    /**
     * The value arrives in the parameter named code; an unlisted edge type matches no case and
     * changes nothing.
     */
    public void setFirstFrameCost(double code, @ClipConstant.LONG_EDGE_TYPE int edgeType)
    {
        switch (edgeType)
        {
            case 3840:
                edge3838Cost = code;
                break;
            case 1920:
                edge1920Cost = code;
                break;
            case 1280:
                edge1280Cost = code;
                break;
            case 960:
                edge960Cost = code;
                break;
        }
    }
}
