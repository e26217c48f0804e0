/*
 * Runs one jar of a build transform through a TransformActor: entries are read, transformed in
 * parallel, and written back in input order to the output jar when writeOutput is set.
 * handleJarInput derives the status, output location and names from the TransformInvocation and
 * calls handleJar. handleJar calls transformEntry once per entry, then reports removed entries,
 * calls actor.handleEntry, closes the files and saves the info files. Per-jar work dirs hold input
 * and output info files, which JarFileDiffer uses to decide each entry's status from CRCs. The
 * lateinit fields must be set before any call.
 */
package com.kwai.asuka.gradle.transform.processor

import com.android.build.api.transform.Format
import com.android.build.api.transform.JarInput
import com.android.build.api.transform.QualifiedContent
import com.android.build.api.transform.Status
import com.android.build.api.transform.TransformInvocation
import com.kwai.asuka.gradle.Logger
import com.kwai.asuka.gradle.buildIntermediatesDir
import com.kwai.asuka.gradle.transform.JarFileDiffer
import com.kwai.asuka.gradle.transform.actor.FileEntity
import com.kwai.asuka.gradle.transform.actor.TransformActor
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.LinkedList
import java.util.jar.JarEntry
import java.util.jar.JarFile
import java.util.jar.JarOutputStream
import java.util.zip.CRC32
import java.util.zip.ZipEntry
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.gradle.api.Project
import output.JarSink

/**
 * 处理jar文件
 */
class JarProcessor {
    lateinit var actor: TransformActor
    /**
     * Entry names that go to the actor even when unchanged; a NOTCHANGED jar is still handled if
     * it holds any of them.
     */
    lateinit var forcedEntries: Collection<String>
    lateinit var outputDirName: String
    lateinit var project: Project
    /**
     * When true, every entry goes to the actor whatever its status, and NOTCHANGED jars are not
     * skipped.
     */
    var forceProcess = false
    var useDiffer = false
    /**
     * When false, no output jar is written or deleted, no output CRCs are kept, and handleEntry
     * gets a null sink.
     */
    var writeOutput = false

    /**
     * Builds build-intermediates/asuka/<outputDirName>/<variantName>/<jarName> and creates it if
     * missing; for example, variant "debug" and jar "foo" give
     * .../asuka/<outputDirName>/debug/foo.
     */
    fun getWorkDir(variantName: String, jarName: String):File {
        // PatchProxy is asked first, and any result other than the PatchProxyResult class object
        // is returned as is; transformEntry and hasForcedEntry follow the same pattern.
        val result = PatchProxy.applyTwoRefs(variantName, jarName, this, JarProcessor::class.java, "3")
        if (result != PatchProxyResult::class.java) {
            return result as File
        }
        val buildIntermediatesDir = project.buildIntermediatesDir()
        val asukaDir = File(buildIntermediatesDir, "asuka")
        val outputDir = File(asukaDir, outputDirName)
        val variantDir = File(outputDir, variantName)
        val jarNameDir = File(variantDir, jarName)
        if (!jarNameDir.exists()) {
            jarNameDir.mkdirs()
        }
        return jarNameDir
    }

    suspend fun handleJar(jarName: String, inputFile: File, outputFile: File, status: Status, variantName:String, incremental:Boolean, contentTypes: Set<QualifiedContent.ContentType>, scopes: Set<QualifiedContent.Scope>, from:String) {
        // A missing input counts as deletion: any stale output is removed and nothing else runs,
        // so the actor gets no callbacks and the info files stay as they were.
        if (!inputFile.exists()) {
            if (writeOutput && outputFile.exists()) {
                outputFile.delete()
            }
            return
        }
        if (status == Status.NOTCHANGED && !forceProcess && !hasForcedEntry(inputFile)) {
            return
        }
        // The old output is moved aside so that transformEntry can reuse earlier transformed bytes
        // for unchanged entries while the new jar is written to the same path.
        val bakFile = File(outputFile.absolutePath + ".bak")
        if (writeOutput && outputFile.exists()) {
            outputFile.renameTo(bakFile)
        }
        val inputJarFile = JarFile(inputFile)
        val entries = inputJarFile.entries()
        val jarOutputStream = if (writeOutput) {
            JarOutputStream(FileOutputStream(outputFile))
        } else {
            null
        }
        val inputWorkDir = getWorkDir(variantName, jarName)
        val inputInfoFile = File(inputWorkDir, "input-info.json")
        val jarInputFileDiffer = if (useDiffer) {
            JarFileDiffer(inputInfoFile)
        } else {
            null
        }
        val outputWorkDir = getWorkDir(variantName, jarName)
        val outputInfoFile = File(outputWorkDir, "output-info.json")
        val jarOutputFileDiffer = if (writeOutput && useDiffer) {
            JarFileDiffer(outputInfoFile)
        } else {
            null
        }
        // Incremental runs load the recorded CRCs; full runs delete them, so no earlier records
        // carry over.
        if (incremental) {
            jarInputFileDiffer?.let {
                it.loadInfoFile()
            }
            jarOutputFileDiffer?.let {
                it.loadInfoFile()
            }
        } else {
            jarInputFileDiffer?.let {
                it.deleteInfoFile()
            }
            jarOutputFileDiffer?.let {
                it.deleteInfoFile()
            }
        }
        val bakOutputJarFile = if (writeOutput && bakFile.exists()) {
            JarFile(bakFile)
        } else {
            null
        }
        // This is called before any entry of this jar is sent to the actor.
        actor.onFileRemoved(jarName)
         coroutineScope {
            // Only the first entry with a given name is kept, because a jar output cannot hold two
            // entries with the same name.
            val visitedEntries = hashSetOf<String>()
            val jobs = LinkedList<Deferred<Pair<JarEntry, ByteArray?>>>()
            while (entries.hasMoreElements()) {
                val jarEntry = entries.nextElement()
                val entryName = jarEntry.name
                if (visitedEntries.contains(entryName)) {
                    continue
                }
                visitedEntries.add(entryName)
                // Entries are transformed concurrently on the IO dispatcher, so actor.processFile
                // may be called from several threads at once.
                val processJob = async(Dispatchers.IO) {
                    jarEntry to transformEntry(
                        jarName,
                        inputJarFile,
                        jarEntry,
                        jarInputFileDiffer,
                        jarOutputFileDiffer,
                        bakOutputJarFile,
                        status,
                        contentTypes,
                        scopes,
                        from
                    )
                }
                jobs.add(processJob)
            }
            // Awaiting in list order keeps the output entries in input order, and only this
            // coroutine writes to the JarOutputStream.
            jobs.forEach {
                val (entry, content) = it.await()
                // Null content means the entry is dropped from the output and its records are
                // removed from both differs.
                if (content != null) {
                    jarOutputStream?.putNextEntry(ZipEntry(entry.name))
                    jarOutputStream?.write(content)
                    jarInputFileDiffer?.let {
                        // The input differ stores the input CRC; the output differ stores the CRC
                        // of the written bytes, which transformEntry later compares in its
                        // NOTCHANGED branch.
                        it.putEntryTime(entry.name, entry.crc)
                    }
                    jarOutputFileDiffer?.let {
                        val crc = CRC32()
                        crc.update(content)
                        it.putEntryTime(entry.name, crc.value)
                    }
                } else {
                    jarInputFileDiffer?.let {
                        it.removeEntry(entry.name)
                    }
                    jarOutputFileDiffer?.let {
                        it.removeEntry(entry.name)
                    }
                }
            }
        }
        // Entries recorded earlier but not seen in this jar are reported to the actor as REMOVED.
        // Each entity carries the removed entry name.
        jarInputFileDiffer?.let {dif->
            val removedEntries = dif.removedEntries
            removedEntries?.forEach {
                val fileEntity = FileEntity(it, jarName, from, true, contentTypes, scopes)
                // The removed entry has no content, so both streams are null.
                actor.processFile(fileEntity, null,null, Status.REMOVED)
            }
        }
        val sink = if (writeOutput) {
            // The stream is non-null here, because it was created whenever writeOutput is true.
            JarSink(jarOutputStream!!)
        } else {
            null
        }
        // The actor can add entries through the sink before the stream is closed on the next line.
        actor.handleEntry(jarName, sink)
        jarOutputStream?.close()
        inputJarFile.close()
        bakOutputJarFile?.close()
        // The backup is deleted only after it is closed, and the info files are saved last so they
        // reflect this run.
        bakFile.delete()
        jarInputFileDiffer?.let {
            it.saveInfoFile()
        }
        jarOutputFileDiffer?.let {
            it.saveInfoFile()
        }
    }

    fun transformEntry(
        jarName: String,
        inputJarFile: JarFile,
        entry: JarEntry,
        inputJarFileDiffer: JarFileDiffer?,
        outputJarFileDiffer: JarFileDiffer?,
        bakOutputJarFile: JarFile?,
        status: Status,
        contentTypes: Set<QualifiedContent.ContentType>,
        scopes: Set<QualifiedContent.Scope>,
        fromPath: String
    ): ByteArray? {
        if (PatchProxy.isSupport(JarProcessor::class.java)) {
            val result = PatchProxy.apply(arrayOf(jarName, inputJarFile, entry, inputJarFileDiffer, outputJarFileDiffer, bakOutputJarFile, status, contentTypes, scopes, fromPath), this, JarProcessor::class.java, "2")
            if (result != PatchProxyResult::class.java) {
                return result as ByteArray?
            }
        }
        val entryName = entry.name
        // The entry is read fully before any check, so even dropped entries are read.
        val entryInputStream = inputJarFile.getInputStream(entry)
        val bytes = entryInputStream.use {
            it.readBytes()
        }
        // Any name containing module-info.class is dropped, including versioned paths such as
        // META-INF/versions/9/module-info.class.
        if (entryName.contains("module-info.class")) {
            return null
        }
        // With a differ, the status comes from comparing the recorded and current CRC; without
        // one, the jar's status applies to every entry.
        val entryStatus = inputJarFileDiffer?.let {
            it.getEntryStatus(entryName, entry.crc)
        } ?: status

        val fileEntity = FileEntity(entryName, jarName, fromPath, true, contentTypes, scopes)
        val force = forcedEntries.contains(entryName)
        if (entryStatus == Status.REMOVED) {
            return null
        } else if (entryStatus == Status.CHANGED || entryStatus == Status.ADDED || forceProcess || force) {
            val outputStream = ByteArrayOutputStream()
            val handleResult = actor.processFile(fileEntity, ByteArrayInputStream(bytes), outputStream, entryStatus)
            // If the actor marks the entity processed, the entry is left out of this jar.
            if (fileEntity.isProcessed) {
                return null
            } else if (handleResult) {
                return outputStream.toByteArray()
            } else {
                return bytes
            }
        } else if (entryStatus == Status.NOTCHANGED) {
            // 记录的输出 CRC 与当前输入不一致时，复用备份输出 jar 中的内容
            val previousUpdateTime = outputJarFileDiffer?.let {
                it.getPreviousEntryTime(entryName)
            }
            // With no output record and no backup jar, the input is passed through unchanged.
            if (previousUpdateTime == null && bakOutputJarFile == null) {
                return bytes
            } else {
                val currentCrc = entry.crc
                // Equal CRCs mean the last written output matched this input (for example,
                // recorded 0x1234 and entry CRC 0x1234), so the input bytes are reused; a null
                // record always falls through to the backup.
                if (previousUpdateTime == currentCrc) {
                    return bytes
                }
                if (bakOutputJarFile == null) {
                    // Without a backup there are no earlier transformed bytes, so the entry is
                    // dropped.
                    return null
                }
                // A null stream yields null, which drops the entry.
                return bakOutputJarFile.getInputStream(JarEntry(entryName))?.use {
                    it.readBytes()
                }
            }
        } else {
            // Any other status passes the input bytes through.
            return bytes
        }
    }

    suspend fun handleJarInput(transformInvocation: TransformInvocation, jarInput: JarInput) {
        val startTime = System.currentTimeMillis()
        val variantName = transformInvocation.context.variantName
        val outputJar = transformInvocation.outputProvider.getContentLocation(jarInput.name, jarInput.contentTypes, jarInput.scopes, Format.JAR)
        val jarName = jarInput.name
        val inputFile = jarInput.file
        // Non-incremental invocations treat every jar as ADDED.
        val status = if (transformInvocation.isIncremental) {
            jarInput.status
        } else {
            Status.ADDED
        }
        // The absolute input path is passed as the from value stored in every FileEntity.
        handleJar(jarName, inputFile, outputJar, status, variantName, transformInvocation.isIncremental, jarInput.contentTypes, jarInput.scopes as Set<QualifiedContent.Scope>, jarInput.file.absolutePath)

        val endTime = System.currentTimeMillis()
        Logger.instance.logDebug("handle jar ${jarInput.name} ${jarInput.file.absolutePath} cost ${endTime - startTime}")
    }

    /**
     * Opens the jar and returns true at the first forced name found in it, closing the jar on both
     * paths.
     */
    fun hasForcedEntry(file: File): Boolean {
        val result = PatchProxy.applyOneRefs(file, this, JarProcessor::class.java, "4")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        val jarFile = JarFile(file)
        forcedEntries.forEach {
            val entry = jarFile.getJarEntry(it)
            if (entry != null) {
                jarFile.close()
                return true
            }
        }
        jarFile.close()
        return false
    }
}
