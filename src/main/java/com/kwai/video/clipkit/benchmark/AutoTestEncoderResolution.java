/*
 * Holds, per codec (avc, hevc) and long edge (960, 1280, 1920, 3840), a flag saying whether that
 * encode resolution still needs an automatic benchmark, read from JSON through Gson names. Callers
 * copy a shared instance and prune each copy against results already recorded, using
 * updateEncodeResolution. Its return value tells whether any requested avc resolution is still
 * unmeasured. The copies are then ORed back into the shared instance. Only the avc flags are ever
 * checked or cleared here; the hevc flags are copied and merged but never cleared.
 */
package com.kwai.video.clipkit.benchmark;

import com.google.gson.annotations.SerializedName;
import com.kwai.video.clipkit.hardware.HardwareEncoder;

public class AutoTestEncoderResolution {
    /**
     * A value above zero marks the pair as still to test; the enable methods store 1 and the
     * disable methods store 0, but values read from JSON may be any int.
     */
    @SerializedName("avc960")
    int avc960 = 0;

    @SerializedName("avc1280")
    int avc1280 = 0;

    @SerializedName("avc1920")
    int avc1920 = 0;

    @SerializedName("avc3840")
    int avc3840 = 0;

    @SerializedName("hevc960")
    int hevc960 = 0;

    @SerializedName("hevc1280")
    int hevc1280 = 0;

    @SerializedName("hevc1920")
    int hevc1920 = 0;

    @SerializedName("hevc3840")
    int hevc3840 = 0;

    public AutoTestEncoderResolution(){}
    /**
     * Copies all eight int flags, so pruning the copy leaves the source instance unchanged.
     */
    public AutoTestEncoderResolution(AutoTestEncoderResolution other){
        avc960 = other.avc960;
        avc1280 = other.avc1280;
        avc1920 = other.avc1920;
        avc3840 = other.avc3840;
        hevc960 = other.hevc960;
        hevc1280 = other.hevc1280;
        hevc1920 = other.hevc1920;
        hevc3840 = other.hevc3840;
    }

    boolean avc960()
    {
        return (avc960 > 0);
    }

    void disableAvc960()
    {
        this.avc960 = 0;
    }

    public void enableAvc960()
    {
        this.avc960 = 1;
    }

    boolean avc1280()
    {
        return (avc1280 > 0);
    }

    public void enableAvc1280()
    {
        this.avc1280 = 1;
    }

    void disableAvc1280()
    {
        this.avc1280 = 0;
    }

    public boolean avc1920()
    {
        return (avc1920 > 0);
    }

    void disableAvc1920()
    {
        this.avc1920 = 0;
    }

    public void enableAvc1920()
    {
        this.avc1920 = 1;
    }

    boolean avc3840()
    {
        return (avc3840 > 0);
    }

    void disableAvc3840()
    {
        this.avc3840 = 0;
    }

    public void enableAvc3840()
    {
        this.avc3840 = 1;
    }

    boolean hevc960()
    {
        return (hevc960 > 0);
    }

    boolean hevc1280()
    {
        return (hevc1280 > 0);
    }

    boolean hevc1920()
    {
        return (hevc1920 > 0);
    }

    boolean hevc3840()
    {
        return (hevc3840 > 0);
    }

    /**
     * Merges two pruned copies field by field with bitwise OR, so a pair stays pending if either
     * copy still has it; e.g. avc1280 being 0 in updateFrom and 1 in materFrom gives 1. Both
     * arguments must be non-null.
     */
    public void updateEncodeResolution(AutoTestEncoderResolution updateFrom, AutoTestEncoderResolution materFrom)
    {
        avc960 = updateFrom.avc960 | materFrom.avc960;
        avc1280 = updateFrom.avc1280 | materFrom.avc1280;
        avc1920 = updateFrom.avc1920 | materFrom.avc1920;
        avc3840 = updateFrom.avc3840 | materFrom.avc3840;
        hevc960 = updateFrom.hevc960 | materFrom.hevc960;
        hevc1280 = updateFrom.hevc1280 | materFrom.hevc1280;
        hevc1920 = updateFrom.hevc1920 | materFrom.hevc1920;
        hevc3840 = updateFrom.hevc3840 | materFrom.hevc3840;
    }

    /**
     * Clears each enabled avc flag whose entry in the recorded result is non-null, and returns
     * true if any enabled avc flag had no entry, meaning a test is still needed. A null result
     * returns true with nothing cleared. Example: avc960 and avc1920 enabled and the result holds
     * only avc960; avc960 is cleared and true is returned.
     */
    public boolean updateEncodeResolution(BenchmarkEncoderResult encoderResult)
    {
        if (encoderResult == null)
        {
            return true;
        }
        boolean result = false;

        if (avc960())
        {
            if (encoderResult.avc960 != null)
            {
                disableAvc960();
            }
            else
            {
                result = true;
            }
        }

        if (avc1280())
        {
            if (encoderResult.avc1280 != null)
            {
                disableAvc1280();
            }
            else
            {
                result = true;
            }
        }

        if (avc1920())
        {
            if (encoderResult.avc1920 != null)
            {
                disableAvc1920();
            }
            else
            {
                result = true;
            }
        }

        if (avc3840())
        {
            if (encoderResult.avc3840 != null)
            {
                disableAvc3840();
            }
            else
            {
                result = true;
            }
        }

        return result;
    }

    /**
     * Same pruning against the avc entries of a HardwareEncoder, which must not be null; returns
     * false once every enabled avc flag has a matching entry.
     */
    public boolean updateEncodeResolution(HardwareEncoder hardwareEncoder)
    {
        boolean result = false;

        if (avc960())
        {
            if (hardwareEncoder.avc960 == null)
            {
                result = true;
            }
            else
            {
                disableAvc960();
            }
        }

        if (avc1280())
        {
            if (hardwareEncoder.avc1280 != null)
            {
                disableAvc1280();
            }
            else
            {
                result = true;
            }
        }

        if (avc1920())
        {
            if (hardwareEncoder.avc1920 != null)
            {
                disableAvc1920();
            }
            else
            {
                result = true;
            }
        }

        if (avc3840())
        {
            if (hardwareEncoder.avc3840 != null)
            {
                disableAvc3840();
            }
            else
            {
                result = true;
            }
        }

        return result;
    }
}
