/*
 * Stores one speed value per long edge (960, 1280, 1920, 3840) under Gson keys named by the edge,
 * read and written through a switch on the edge type.
 */
package com.kwai.video.clipkit.benchmark;

import com.google.gson.annotations.SerializedName;
import com.kwai.video.clipkit.ClipConstant;

public class BenchmarkSpeed {
    @SerializedName("960")
    public double edge960Speed = 0;

    @SerializedName("1280")
    public double edge1280Speed = 0;

    @SerializedName("1920")
    public double edge1920Speed = 0;

    @SerializedName("3840")
    public double edge3838Speed = 0;

    /**
     * Edge types other than the four listed fall through the switch and read as 0, the same as an
     * unset speed.
     */
    public double getSpeed(@ClipConstant.LONG_EDGE_TYPE  int edgeType)
    {
        switch (edgeType)
        {
            case 3840:
                return  edge3838Speed;
            case 1920:
                return  edge1920Speed;
            case 1280:
                return  edge1280Speed;
            case 960:
                return  edge960Speed;
        }

        return 0;
    }

    /**
     * The speed arrives in the parameter named code; an unlisted edge type matches no case and
     * changes nothing.
     */
    public void setSpeed(double code, @ClipConstant.LONG_EDGE_TYPE int edgeType)
    {
        switch (edgeType)
        {
            case 3840:
                edge3838Speed = code;
                break;
            case 1920:
                edge1920Speed = code;
                break;
            case 1280:
                edge1280Speed = code;
                break;
            case 960:
                edge960Speed = code;
                break;
        }
    }
}
