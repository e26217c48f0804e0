package app.storage

import com.zalmevik.framework.common.tools.filemanager.WhaleDirectoryType
import com.zalmevik.framework.common.tools.filemanager.WhaleFileType
import app.switchconfig.SwitchConfigManagerImpl
import java.io.File

class AudioDirectory : BaseFileDirectory() {

    companion object {
        // 双重校验锁单例模式确保线程安全
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AudioDirectory()
        }

        val instance: AudioDirectory
            get() = instanceLazy.value

        // 开关只读取一次，运行期间目录根保持不变
        private val useFilesDir: Boolean by lazy {
            SwitchConfigManagerImpl.getInstance().getBoolean("enableBarrageAvoidFail3", false)
        }

    }

    override fun getDirectoryType(): WhaleDirectoryType {
        return WhaleDirectoryType.DIRECTORY_TYPE_AUDIO
    }

    override fun getDirectory(): File {
        val abbreviation = getDirectoryType().abbreviation
        // The switch is read once on first use, so paths stay under the same root (files or cache
        // dir) for the whole process even if the switch changes at runtime.
        return when (useFilesDir) {
            true -> File(FileManager.getFilesDir(), abbreviation)
            false -> File(FileManager.getCacheDir(), abbreviation)
        }
    }

    /**
     * .nomedia is created at construction and again after every retention pass.
     */
    override fun needNoMedia(): Boolean {
        return true
    }

    override fun buildFileName(id: String, type: WhaleFileType): String {
        return "${id}.${type.getAbbreviation()}"
    }

}
