/*
 * Holds two integer render switches that Gson maps from JSON keys, where -1 means the value was
 * never set. getDefaultConfig returns a config with both switches at 0. mergeDefaultConfig
 * combines each field with the matching field of another config through
 * DaenerysParameterUtils.mergeIntDefaultValue, passing this object's value first. Each method
 * first asks PatchProxy, which may return early or hand back its own result.
 */
package com.kwai.camerasdk.config;

import com.google.gson.annotations.SerializedName;
import com.kwai.camerasdk.DaenerysParameterUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.Serializable;

/**
 * @Description 渲染参数配置类
 */
public class RenderConfig implements Serializable, Cloneable {

  public static final long serialVersionUID = -5152418833038627020L;

  /**
   * 是否开启渲染线程2
   * 0:关闭，默认
   * 1:开启
   */
  @SerializedName("enableRenderThread2")
  public int mEnableRenderThread2 = -1;

  /**
   * 是否使用 EglImage 纹理读取
   * 0 : 关闭，默认
   * 1 : 开启
   */
  @SerializedName("useEglImageTextureReader")
  public int mUseEglimageTextureReader = -1;

  public static RenderConfig getDefaultConfig() {
    // Any result other than the PatchProxyResult.class marker is returned in place of the config
    // built below.
    Object result = PatchProxy.apply(null, null, RenderConfig.class, "1");
    if (result != PatchProxyResult.class) {
      return (RenderConfig) result;
    }
    RenderConfig config = new RenderConfig();
    config.mEnableRenderThread2 = 0;
    config.mUseEglimageTextureReader = 0;
    return config;
  }


  public void mergeDefaultConfig(RenderConfig renderConfig) {
    if (PatchProxy.applyVoidOneRefs(renderConfig, this, RenderConfig.class, "2")) {
      return;
    }
    // A null argument leaves both fields unchanged.
    if (renderConfig != null) {
      this.mEnableRenderThread2 = DaenerysParameterUtils.mergeIntDefaultValue(this.mEnableRenderThread2, renderConfig.mEnableRenderThread2);
      this.mUseEglimageTextureReader = DaenerysParameterUtils.mergeIntDefaultValue(this.mUseEglimageTextureReader, renderConfig.mUseEglimageTextureReader);
    }
  }
}
