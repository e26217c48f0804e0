/*
 * Extracts the audio track embedded in a PAGFile into a cache directory beside the pag file, and
 * returns the cached file's path with the track's start time. prepareAudio builds the cache paths
 * and then tries readCache, which checks a JSON meta file; any mismatch or read error deletes the
 * cached files. On a miss it writes the audio bytes and then the meta, each through a temp file
 * renamed over the target, so a meta file exists only after a full audio write. Any exception
 * during extraction clears the cache and returns null.
 */
package gift.preload

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import app.util6.JsonUtils
import app.logging2.Logger2
import org.libpag.PAGFile

internal object PagGiftAudioExtractor {
    const val TAG = "PagGiftAudioExtractor"
    const val AUDIO_DIR_SUFFIX = ".audio"
    const val AUDIO_FILE_NAME = "gift_audio.m4a"
    const val META_FILE_NAME = "gift_audio_meta.json"
    /**
     * Stored in each meta; readCache discards any cache whose stored version differs, so raising
     * this value invalidates every existing cache.
     */
    const val EXTRACT_VERSION = 1

    fun prepareAudio(
        file: PAGFile,
        pagPath: String,
        pagUrl: String
    ): PagGiftAudioInfo? {
        // Returns null when pagPath has no parent, as for a bare "a.pag"; then nothing is read or
        // extracted.
        val cache = buildCache(pagPath) ?: return null
        readCache(cache, pagUrl)?.let { return it }

        return try {
            val audioBytes = file.audioBytes()
            // Tests capacity rather than remaining bytes, matching writeAudioFile, which writes
            // the whole capacity whatever the buffer's position.
            if (audioBytes == null || audioBytes.capacity() <= 0) {
                Logger2.log(TAG, "audioBytes empty pagUrl=$pagUrl")
                return null
            }

            // mkdirs returns false for a directory that already exists, so existence is checked
            // first.
            if (!cache.audioDir.exists() && !cache.audioDir.mkdirs()) {
                Logger2.log(TAG, "mkdir audio dir failed path=${cache.audioDir.absolutePath}")
                return null
            }

            // The audio file is written before the meta, and the recorded size is read back from
            // the written file rather than taken from the buffer.
            writeAudioFile(audioBytes, cache.audioFile)
            writeMeta(
                cache.metaFile,
                PagGiftAudioMeta(
                    pagUrl = pagUrl,
                    audioStartTimeUs = file.audioStartTime(),
                    audioSize = cache.audioFile.length(),
                    extractVersion = EXTRACT_VERSION,
                    createTimeMs = System.currentTimeMillis()
                )
            )

            PagGiftAudioInfo(
                audioPath = cache.audioFile.absolutePath,
                audioStartTimeUs = file.audioStartTime()
            )
        } catch (throwable: Exception) {
            // Only the audio and meta files are removed; the directory and any leftover .tmp files
            // stay.
            cache.delete()
            Logger2.error(TAG, "prepareAudio failed pagUrl=$pagUrl reason=${throwable.message}", throwable)
            null
        }
    }

    // The audio cache lives in a "<pag file name>.audio" directory next to the pag file.
    private fun buildCache(pagPath: String): AudioCache? {
        val pagFile = File(pagPath)
        val parent = pagFile.parentFile ?: return null
        // For example "/data/gift/rose.pag" yields "/data/gift/rose.pag.audio/gift_audio.m4a" and
        // ".../rose.pag.audio/gift_audio_meta.json".
        val audioDir = File(parent, "${pagFile.name}$AUDIO_DIR_SUFFIX")
        return AudioCache(
            audioDir = audioDir,
            audioFile = File(audioDir, AUDIO_FILE_NAME),
            metaFile = File(audioDir, META_FILE_NAME)
        )
    }

    // Returns the cached audio only if its meta matches the url, version and file size.
    private fun readCache(cache: AudioCache, pagUrl: String): PagGiftAudioInfo? {
        val audioFile = cache.audioFile
        val metaFile = cache.metaFile
        // A missing meta returns null without deleting the audio file; prepareAudio then
        // overwrites it.
        if (!audioFile.exists() || audioFile.length() <= 0L || !metaFile.exists()) {
            return null
        }

        return try {
            val meta = JsonUtils.fromJson(metaFile.readText(), PagGiftAudioMeta::class.java)
            // Comparing the stored size with the current file length rejects an audio file that
            // was truncated or replaced after the meta was written.
            if (meta == null ||
                meta.extractVersion != EXTRACT_VERSION ||
                meta.pagUrl != pagUrl ||
                meta.audioSize <= 0L ||
                meta.audioSize != audioFile.length()
            ) {
                cache.delete()
                return null
            }

            PagGiftAudioInfo(
                audioPath = audioFile.absolutePath,
                audioStartTimeUs = meta.audioStartTimeUs
            )
        } catch (throwable: Exception) {
            cache.delete()
            Logger2.error(TAG, "readCache failed reason=${throwable.message}", throwable)
            null
        }
    }

    // Writes to a temp file first and then renames it over the target.
    @Throws(IOException::class)
    private fun writeAudioFile(source: ByteBuffer, target: File) {
        val tmpFile = File(target.parentFile, "$AUDIO_FILE_NAME.tmp")
        if (tmpFile.exists()) {
            tmpFile.delete()
        }

        FileOutputStream(tmpFile).use { output ->
            val readBuffer = source.duplicate()
            readBuffer.clear()
            // Copied in 8 KiB chunks; a 20000-byte buffer is written as 8192, 8192 and 3616 bytes.
            val buffer = ByteArray(8 * 1024)
            while (readBuffer.hasRemaining()) {
                val readLength = minOf(readBuffer.remaining(), buffer.size)
                readBuffer.get(buffer, 0, readLength)
                output.write(buffer, 0, readLength)
            }
        }

        // The old target is removed first because File.renameTo can fail when the destination
        // exists.
        if (target.exists()) {
            target.delete()
        }
        // A zero-length result counts as a failure, and both files are removed before throwing.
        if (!tmpFile.renameTo(target) || target.length() <= 0L) {
            tmpFile.delete()
            target.delete()
            throw IllegalStateException("rename audio cache failed")
        }
    }

    @Throws(IOException::class)
    private fun writeMeta(target: File, meta: PagGiftAudioMeta) {
        val tmpFile = File(target.parentFile, "$META_FILE_NAME.tmp")
        if (tmpFile.exists()) {
            tmpFile.delete()
        }
        tmpFile.writeText(JsonUtils.toJson(meta))

        if (target.exists()) {
            target.delete()
        }
        if (!tmpFile.renameTo(target)) {
            tmpFile.delete()
            target.delete()
            throw IllegalStateException("rename audio meta failed")
        }
    }

    private data class AudioCache(
        val audioDir: File,
        val audioFile: File,
        val metaFile: File
    ) {
        fun delete() {
            audioFile.delete()
            metaFile.delete()
        }
    }

    /**
     * Serialized with JsonUtils; createTimeMs is written but readCache does not check it.
     */
    private data class PagGiftAudioMeta(
        val pagUrl: String,
        val audioStartTimeUs: Long,
        val audioSize: Long,
        val extractVersion: Int,
        val createTimeMs: Long
    )
}
