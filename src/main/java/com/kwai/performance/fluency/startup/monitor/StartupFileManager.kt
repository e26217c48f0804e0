/*
 * Resolves the startup output directory and its two JSON files from a root-directory function.
 * That function must be set before the first access. Each location is computed once on first use
 * and cached, so replacing the function afterwards changes nothing.
 */
package com.kwai.performance.fluency.startup.monitor

import java.io.File

object StartupFileManager {

    fun setRootDirInvoker(rootDirInvoker: (String) -> File) {
        mRootDirInvoker = rootDirInvoker
    }

    fun getRootDir(): File {
        return rootDir.value
    }

    fun getStartupEventFile(): File {
        return startupEventFile.value
    }

    fun getTimeCostFile(): File {
        return timeCostFile.value
    }

    private lateinit var mRootDirInvoker: (String) -> File

    private val rootDir: Lazy<File> = lazy { mRootDirInvoker.invoke("startup") }

    private val startupEventFile: Lazy<File> = lazy { File(getRootDir(), "startupEvent.json") }

    private val timeCostFile: Lazy<File> = lazy { File(getRootDir(), "timeCost.json") }

}
