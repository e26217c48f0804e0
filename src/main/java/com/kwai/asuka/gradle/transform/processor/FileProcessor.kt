/*
 * Copies the files of a Gradle Transform directory input into its output location while letting a
 * TransformActor inspect, rewrite or drop each file. handleDirInput is the entry point. It
 * resolves the output directory and calls onFileRemoved for the input name. A full build then
 * walks the whole tree through handleDir; an incremental build sends the changed files, plus the
 * unchanged files picked by walkAll or pendingFiles, to processFile as coroutines. Every surviving
 * file ends in copyFile, which offers its streams to the actor first, and handleEntry runs only
 * after all jobs finish.
 */
package com.kwai.asuka.gradle.transform.processor

import com.android.build.api.transform.DirectoryInput
import com.android.build.api.transform.Format
import com.android.build.api.transform.QualifiedContent
import com.android.build.api.transform.Status
import com.android.build.api.transform.TransformInvocation
import com.kwai.asuka.gradle.Logger
import com.kwai.asuka.gradle.transform.actor.FileEntity
import com.kwai.asuka.gradle.transform.actor.TransformActor
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import okio.buffer
import okio.sink
import okio.source
import org.gradle.api.Project
import output.FileSink
import app.path.relativize
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths

/**
 * shouldWrite decides whether anything is created, copied or deleted under the output directory;
 * when it is false the actor still sees every file but gets null output streams.
 */
class FileProcessor(private val tag: String, private val project: Project, private val shouldWrite: Boolean, private val pendingFiles: Collection<String>, private val walkAll: Boolean, private val actor: TransformActor) {
    /**
     * Mirrors the file's path under outputDir, e.g. /in/a/B.class with inputDir /in becomes
     * outputDir/a/B.class.
     */
    private fun File.resolveOutputFile(inputDir: File, outputDir: File): File {
        val outputFilePath = toRelativeString(inputDir)
        return File(outputDir, outputFilePath)
    }

    private fun File.deleteOutput(inputDir: File, outputDir: File) {
        val outputFile = resolveOutputFile(inputDir, outputDir)
        if (outputFile.exists()) {
            outputFile.deleteRecursively()
        }
    }

    /**
     * 以异步协程的方式遍用dir, process file
     */
    suspend fun handleDir(inputDir: File, outputDir: File, contentTypes: Set<QualifiedContent.ContentType>, scopes: Set<QualifiedContent.Scope>) = coroutineScope {
        // Files.walk also yields inputDir itself and every subdirectory, so directories are
        // mirrored as well as files.
        Files.walk(Paths.get(inputDir.absolutePath))
                .map(Path::toFile)
                .forEach {
                    // Each path gets its own IO job; the enclosing coroutineScope does not return
                    // until all of them complete.
                    async(Dispatchers.IO) {
                        val outputFile = it.resolveOutputFile(inputDir, outputDir)
                        if (it.exists()) {
                            if (it.isDirectory) {
                                if (shouldWrite) {
                                    outputFile.mkdirs()
                                }
                            } else {
                                // A full build has no change status, so every file is reported to
                                // the actor as ADDED.
                                copyFile(it, Status.ADDED, outputFile, contentTypes, scopes, inputDir.absolutePath)
                            }
                        }
                    }
                }
    }

    suspend fun handleDirInput(transformInvocation: TransformInvocation, input: DirectoryInput) {
        val startHandleDir = System.currentTimeMillis()
        coroutineScope {
            val outputDir = transformInvocation.outputProvider.getContentLocation(
                    input.name, input.contentTypes, input.scopes,
                    Format.DIRECTORY)
            // Runs before any file is processed, so the actor receives it ahead of this input's
            // per-file calls.
            actor.onFileRemoved(input.name)
            val dirName = input.name
            if (transformInvocation.isIncremental) {
                val jobs = mutableListOf<Deferred<Unit>>()
                jobs.addAll(input.changedFiles.map {
                    // Each changed file, whatever its status, runs as a separate IO job collected
                    // into jobs.
                    async(Dispatchers.IO) {
                        processFile(dirName, it.key, input.file, outputDir, it.value, input.contentTypes, input.scopes as Set<QualifiedContent.Scope>)
                    }
                })
                // 处理未变化的文件
                if (walkAll) {
                    // Paths already listed in changedFiles are excluded so no file is processed
                    // twice.
                    val targetMemo = input.changedFiles.map { it.key.absolutePath }
                    Files.walk(input.file.toPath(), Int.MAX_VALUE)
                            .filter { path ->
                                Files.isRegularFile(path) && !targetMemo.contains(path.toFile().absolutePath)
                            }
                            .forEach { path ->
                                jobs.add(async {
                                    processFile(dirName, path.toFile(), input.file, outputDir, Status.NOTCHANGED, input.contentTypes, input.scopes as Set<QualifiedContent.Scope>)
                                })
                            }
                } else if (pendingFiles.isNotEmpty()) {
                    val targetMemo = input.changedFiles.map { it.key.absolutePath }
                    // pendingFiles are resolved against input.file, e.g. "a/B.class" becomes
                    // <input>/a/B.class; entries already changed or absent from disk are dropped.
                    val jobsTarget = pendingFiles.map { File(input.file, it).absolutePath }.filter { !targetMemo.contains(it) && File(it).exists() }
                    jobsTarget.forEach { path ->
                        jobs.add(async {
                            processFile(dirName, File(path), input.file, outputDir, Status.NOTCHANGED, input.contentTypes, input.scopes as Set<QualifiedContent.Scope>)
                        })
                    }
                }
                // Suspends until every queued job finishes and rethrows the first failure.
                jobs.awaitAll()
            } else {
                handleDir(input.file, outputDir, input.contentTypes, input.scopes as Set<QualifiedContent.Scope>)
            }
            // Reached only after all file jobs complete; the sink wraps outputDir only when output
            // is written.
            actor.handleEntry(dirName, if (shouldWrite) FileSink(outputDir) else null)
        }
        // The logged time covers output resolution, all file jobs and handleEntry.
        Logger.instance.logDebug("handle dir ${input.name} ${input.file.absolutePath} cost ${System.currentTimeMillis() - startHandleDir}")
    }

    /**
     * Routes one file by existence and status: missing files become removals, ADDED directories
     * only create their output directory, and everything else is copied.
     */
    private fun processFile(dirName: String, file: File, inputDir: File, outputDir: File, status: Status, contentTypes: Set<QualifiedContent.ContentType>, scopes: Set<QualifiedContent.Scope>) {
        val outputFile = file.resolveOutputFile(inputDir, outputDir)
        // A file missing on disk is treated as REMOVED whatever status it arrived with, and the
        // actor gets null streams.
        if (!file.exists()) {
            if (shouldWrite) {
                file.deleteOutput(inputDir, outputDir)
            }
            actor.processFile(FileEntity(relativize(inputDir.absolutePath, file.absolutePath), dirName, inputDir.absolutePath, isJarInput = false, contentTypes = contentTypes, scopes = scopes), null, null, Status.REMOVED)
        } else {
            when (status) {
                Status.NOTCHANGED, Status.CHANGED, Status.ADDED -> {
                    if (file.isDirectory && status == Status.ADDED) {
                        if (shouldWrite) {
                            outputFile.mkdirs()
                        }
                    } else {
                        copyFile(file, status, outputFile, contentTypes, scopes, inputDir.absolutePath)
                    }
                }
                // Reached only when the file still exists on disk yet was reported removed; its
                // output is deleted the same way.
                Status.REMOVED -> {
                    if (shouldWrite) {
                        file.deleteOutput(inputDir, outputDir)
                    }
                    actor.processFile(FileEntity(relativize(inputDir.absolutePath, file.absolutePath), dirName, inputDir.absolutePath, isJarInput = false, contentTypes = contentTypes, scopes = scopes), null, null, Status.REMOVED)
                }
            }
        }
    }

    /**
     * 复制文件, 递归调用者已确保文件必然存在
     */
    private fun copyFile(file: File, status: Status, outputFile: File, contentTypes: Set<QualifiedContent.ContentType>, scopes: Set<QualifiedContent.Scope>, inputDirPath: String) {
        val entity = FileEntity(relativize(inputDirPath, file.absolutePath), inputDirPath, inputDirPath, isJarInput = false, contentTypes = contentTypes, scopes = scopes)
        // Parent directories are created first so opening the output stream cannot fail on a
        // missing path.
        val fos = if (shouldWrite) {
            if (!outputFile.parentFile.exists()) {
                outputFile.parentFile.mkdirs()
            }
            FileOutputStream(outputFile)
        } else null
        val fis = FileInputStream(file)
        // The actor may consume fis and write fos itself; a false return means it did not handle
        // the file, so the raw bytes are copied unchanged.
        try {
            // 写文件之前, 先给自定义逻辑拦截的机会
            if (!actor.processFile(entity, fis, fos, status) && shouldWrite) {
                // 没有被拦截
                val buffer = fis.source().buffer()
                // The !! holds because the copy runs only when shouldWrite is true, the only case
                // where fos is created.
                val sink = fos!!.sink().buffer()
                sink.writeAll(buffer)
                sink.close()
                buffer.close()
            }
        } finally {
            // Both streams are closed even if the actor or the copy throws.
            fis.close()
            fos?.close()
        }

        // When the actor marks the entity processed, the output file written above is deleted
        // afterwards, so none of that file's content is left in the output.
        if (shouldWrite && entity.isProcessed) {
            // 如果文件已经被处理, 则不输出它之前的内容
            outputFile.deleteRecursively()
        }
    }
}
