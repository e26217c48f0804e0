package com.kwai.asuka.gradle.transform.processor

import com.android.build.api.transform.TransformInvocation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * 处理输入纯文件和jar文件的转换
 *
 */
fun CoroutineScope.transformInputs(config: ProcessorConfig, transformInvocation: TransformInvocation,
                                   additionalJars: List<String>?) {
    // Each input, and each additional jar once, gets its own IO coroutine, and this function returns without waiting for them.
    // Only the receiving scope knows when all inputs are done.
    transformInvocation.inputs.forEach { input ->
        input.directoryInputs.forEach { directoryInput ->
            launch(Dispatchers.IO) {
                config.fileProcessor().handleDirInput(transformInvocation, directoryInput)
            }
        }

        input.jarInputs.forEach { jarInput ->
            // 处理 jar
            launch(Dispatchers.IO) {
                config.jarProcessor().handleJarInput(transformInvocation, jarInput)
            }
        }
    }

    // 处理额外传入的 jar 路径
    if (additionalJars != null) {
        additionalJars.forEach { jarPath ->
            val jarInput = FileJarInput(File(jarPath))
            launch(Dispatchers.IO) {
                config.jarProcessor().handleJarInput(transformInvocation, jarInput)
            }
        }
    }
}
