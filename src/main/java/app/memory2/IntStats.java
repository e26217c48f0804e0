package app.memory2;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class IntStats implements Cloneable {
    @SerializedName("count")
    @JvmField
    public int count;
    @SerializedName("total")
    @JvmField
    public long total;
    @SerializedName("max")
    @JvmField
    public int max = Integer.MIN_VALUE;
    @SerializedName("min")
    @JvmField
    public int min = Integer.MAX_VALUE;
    @SerializedName("avg")
    @JvmField
    public int avg;
    @SerializedName("start")
    @JvmField
    public int start;
    @SerializedName("end")
    @JvmField
    public int end;
    @SerializedName("trends")
    @JvmField
    @NotNull
    public Map<String, List<Integer>> trends = new LinkedHashMap<String, List<Integer>>();

    @NotNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
