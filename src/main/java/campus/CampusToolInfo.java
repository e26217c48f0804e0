package campus;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The recruiting tools of a band or campus; callers use the first one.
 */
public class CampusToolInfo implements Serializable {
    @SerializedName("toolList")
    public List<Tool> toolList;

    public List<Tool> getTools() {
        return toolList;
    }

    public static class Tool implements Serializable {
        @SerializedName("id")
        public String id;

        @SerializedName("status")
        public int status;
    }
}
