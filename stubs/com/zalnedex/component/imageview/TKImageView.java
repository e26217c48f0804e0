// Stand-in for the Tachikoma (TK) engine's image node (com.zalnedex.component.imageview.TKImageView): part of an
// outside script-UI engine that no registry serves and that is not rebuilt here. It is the load callback of its
// TKImageLoadParam and keeps the script object it stands for.
package com.zalnedex.component.imageview;

import com.gardatro.v8.V8Object;
import com.zalnedex.component.imageview.model.TKImageLoadParam;

public abstract class TKImageView implements TKImageLoadParam.Callback {
    private final V8Object jsObj;

    protected TKImageView(V8Object jsObj) {
        this.jsObj = jsObj;
    }

    public V8Object getJsObj() {
        return jsObj;
    }
}
