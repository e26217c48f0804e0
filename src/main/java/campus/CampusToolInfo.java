package campus;

import com.google.gson.annotations.SerializedName;

import com.kwai.hisense.framework.model.userinfo.TeamToolInfo;

import java.io.Serializable;
import java.util.List;

/**
 * The recruiting tools of a band or campus; callers use the first one.
 */
public class CampusToolInfo implements Serializable {
    @SerializedName("toolList")
    public List<TeamToolInfo> toolList;

    public List<TeamToolInfo> getTools() {
        return toolList;
    }
}
