package com.zalmevik.component.krn.module.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import image.ImagePolicy
import image.PreparedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.UUID
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Prepares a page's picture under an ImagePolicy: copies the source into the module cache
 * (source_*.input), scales it into the policy's bounds, turns it upright if asked, re-encodes it as
 * JPEG (which drops the metadata) at the highest quality from quality down to minQuality that fits
 * maxBytes, writes output_*.partial and renames it prepared_*.jpg, which the registry then owns.
 */
internal class AndroidMediaImagePreparer(
    private val context: Context,
    private val registry: MediaPreparedAssetRegistry,
) {
    fun prepare(uri: String, policy: ImagePolicy): PreparedImage {
        checkPolicy(policy)
        val directory = cacheDirectory(context)
        val id = UUID.randomUUID().toString()
        val source = File(directory, "source_$id.input")
        val partial = File(directory, "output_$id.partial")
        val prepared = File(directory, "prepared_$id.jpg")
        try {
            openSource(uri).use { input -> source.outputStream().use { input.copyTo(it) } }
            val data = source.readBytes()
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeByteArray(data, 0, data.size, bounds)
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) invalid("The source is no picture.")
            val degrees = if (policy.normalizeOrientation) rotationOf(data) else 0
            val width = if (degrees % 180 == 0) bounds.outWidth else bounds.outHeight
            val height = if (degrees % 180 == 0) bounds.outHeight else bounds.outWidth
            var scale = min(policy.maxWidth.toFloat() / width, policy.maxHeight.toFloat() / height)
            if (policy.onlyScaleDown) scale = min(scale, 1f)
            val outWidth = max(1, (width * scale).roundToInt())
            val outHeight = max(1, (height * scale).roundToInt())
            if (outWidth < policy.minWidth || outHeight < policy.minHeight) invalid("The picture is smaller than the policy allows.")

            val options = BitmapFactory.Options().apply {
                inSampleSize = 1
                while (width / (inSampleSize * 2) >= outWidth && height / (inSampleSize * 2) >= outHeight) inSampleSize *= 2
            }
            val decoded = BitmapFactory.decodeByteArray(data, 0, data.size, options) ?: invalid("The source can't be decoded.")
            val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
            val upright = Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
            val scaled = Bitmap.createScaledBitmap(upright, outWidth, outHeight, true)
            val bytes = encode(scaled, policy)
            partial.writeBytes(bytes)
            if (!partial.renameTo(prepared)) throw IOException("Prepared image could not be written.")
            return PreparedImage(Uri.fromFile(prepared).toString(), outWidth, outHeight, bytes.size,
                registry.registerPreparedImage(prepared))
        } catch (error: IOException) {
            prepared.delete()
            throw MediaImagePreparationException(MediaImageErrorCode.IO_FAILED, "Preparing the picture failed.", error)
        } finally {
            source.delete()
            partial.delete()
        }
    }

    private fun checkPolicy(policy: ImagePolicy) {
        if (policy.schemaVersion != 1 || !policy.format.equals("jpeg", true) ||
            policy.maxWidth <= 0 || policy.maxHeight <= 0 || policy.maxBytes <= 0 ||
            policy.quality !in 1..100 || (policy.minQuality != Int.MIN_VALUE && policy.minQuality !in 1..policy.quality)
        ) {
            invalid("The image policy is invalid.")
        }
    }

    private fun openSource(uri: String): InputStream {
        val parsed = Uri.parse(uri)
        return when (parsed.scheme) {
            "file" -> FileInputStream(parsed.path ?: invalid("The uri has no path."))
            "content", "android.resource" -> context.contentResolver.openInputStream(parsed) ?: invalid("The uri can't be read.")
            else -> invalid("The uri's scheme is not supported.")
        }
    }

    private fun rotationOf(data: ByteArray): Int {
        return when (ExifInterface(data.inputStream()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    }

    /** Steps the quality down by 5 until the JPEG fits maxBytes; one that never fits is refused. */
    private fun encode(bitmap: Bitmap, policy: ImagePolicy): ByteArray {
        val lowest = if (policy.minQuality == Int.MIN_VALUE) policy.quality else policy.minQuality
        var quality = policy.quality
        while (true) {
            val out = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
            if (out.size() <= policy.maxBytes) return out.toByteArray()
            if (quality == lowest) invalid("The picture does not fit maxBytes.")
            quality = max(lowest, quality - 5)
        }
    }

    private fun invalid(message: String): Nothing =
        throw MediaImagePreparationException(MediaImageErrorCode.INVALID_INPUT, message)

    companion object {
        fun cacheDirectory(context: Context): File = File(context.cacheDir, "media_prepared").apply { mkdirs() }
    }
}
