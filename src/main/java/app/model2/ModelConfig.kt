/*
 * Keeps one application Context and several path strings in a process-wide singleton: init stores
 * the context, and each setter stores a path for its getter to return. Path getters return an
 * empty string until their setter runs, and getContext throws if it is called before init, because
 * the field is lateinit.
 */
package app.model2

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak")
object ModelConfig: ModelLoader {

    private lateinit var mContext: Context

    private var modelPath:String? = null

    private var assetPath:String? = null

    private var pluginPath:String? = null

    private var resourcePath:String? = null

    private var tempPath:String? = null;

    override fun init(context: Context) {
        this.mContext = context
    }

    fun getResourcePath():String{
        return resourcePath?:""
    }

    fun getContext():Context{
        return mContext
    }

    fun getPluginPath():String{
        return pluginPath?:""
    }

    fun getAssetPath(): String {
        return assetPath?:""
    }

    fun setResourcePath(path:String){
           this.resourcePath = path
    }
    fun setPluginPath(path:String){
        this.pluginPath = path
    }
    fun setAssetPath(path:String){
        this.assetPath = path
    }

    fun setTempPath(path: String){
        this.tempPath = path;
    }

    override fun setModelPath(path:String){
        this.modelPath = path
    }
}
