package app.memory2;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class RatioStats implements Cloneable {
    @SerializedName("count")
    @JvmField
    public int count;
    @SerializedName("total")
    @JvmField
    public int total;
    @SerializedName("current")
    @JvmField
    public int current;
    @SerializedName("ratio")
    @JvmField
    public float ratio;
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
