// Stand-in for the TK engine's global config holder (tkconfig.BaseCommentViewHolder, a shortened name in the
// outside engine): part of an outside engine that no registry serves and that is not rebuilt here. It keeps
// the config object that the engine's pages share (none is set here, so it is empty).
package tkconfig;

import com.google.gson.JsonObject;

public final class BaseCommentViewHolder {

    private static final BaseCommentViewHolder INSTANCE = new BaseCommentViewHolder();

    private final JsonObject config = new JsonObject();

    public static BaseCommentViewHolder getInstance() {
        return INSTANCE;
    }

    public JsonObject getConfig() {
        return config;
    }
}
