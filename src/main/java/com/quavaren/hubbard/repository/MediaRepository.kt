/*
 * Collects a background and a foreground colour per artwork URL into one shared map.
 * getPaletteTransformation gives Glide a transformation that computes the palette when the loaded
 * bitmap is transformed, then publishes it in the caller's scope. getPaletteExtract lets observers
 * wait for that URL's entry. update replaces the map atomically, so publishes for different URLs
 * do not overwrite each other, and a later extract for the same URL replaces the earlier one.
 */
package com.quavaren.hubbard.repository

import android.graphics.Bitmap
import android.graphics.Color
import androidx.palette.graphics.Palette
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The colours of artwork: a Glide transformation extracts the palette of each image it loads, and
 * the extract of a URL is published once its image has loaded.
 */
@Singleton
class MediaRepository @Inject constructor() {

    data class PaletteExtract(
        val backgroundColor: Int,
        val foregroundColor: Int,
    ) {
        companion object {
            val DEFAULT = PaletteExtract(Color.BLACK, Color.WHITE)
        }
    }

    private val paletteExtracts = MutableStateFlow<Map<String, PaletteExtract>>(emptyMap())

    /**
     * Emits nothing until the URL has an extract, then emits it again on every change to the map,
     * including changes for other URLs.
     */
    fun getPaletteExtract(url: String): Flow<PaletteExtract> = paletteExtracts.mapNotNull { it[url] }

    /**
     * Leaves the image as it is and publishes its palette for url in scope.
     */
    fun getPaletteTransformation(url: String, scope: CoroutineScope): BitmapTransformation = PaletteTransformation(url) { extract ->
        scope.launch { paletteExtracts.update { it + (url to extract) } }
    }

    private class PaletteTransformation(
        private val url: String,
        private val publish: (PaletteExtract) -> Unit,
    ) : BitmapTransformation() {
        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            // The background is the dark muted swatch, then the dominant colour, then black; the
            // foreground is the light vibrant swatch, then white.
            val palette = Palette.from(toTransform).generate()
            publish(
                PaletteExtract(
                    palette.getDarkMutedColor(palette.getDominantColor(PaletteExtract.DEFAULT.backgroundColor)),
                    palette.getLightVibrantColor(PaletteExtract.DEFAULT.foregroundColor),
                )
            )
            return toTransform
        }

        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            // Ties cached transformed results to the URL, so different URLs get different cache
            // keys.
            messageDigest.update("palette:$url".toByteArray())
        }

        /**
         * Glide compares transformations inside its cache keys, so equality and hash follow the
         * URL alone.
         */
        override fun equals(other: Any?): Boolean = other is PaletteTransformation && other.url == url

        override fun hashCode(): Int = url.hashCode()
    }
}
