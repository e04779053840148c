/*
 * Coil mappers that turn a Uri or a String into a form Coil can fetch; map should run only on
 * values that handles accepted.
 */
package uri

import android.content.ContentResolver
import android.net.Uri
import coil.map.Mapper

import okhttp3.HttpUrl.Companion.toHttpUrl

import java.io.File

/**
 * Kind 0 maps file URIs to File, kind 1 maps http(s) URIs to HttpUrl, and any other kind
 * parses a String into a Uri.
 */
internal class UriMapper(val mapperKind: Int) : Mapper<Any, Any> {

    override fun map(data: Any) = when (mapperKind) {
        0 -> {
            // The cast throws ClassCastException for anything other than a Uri.
            val uri = data as Uri
            if (uri.scheme != ContentResolver.SCHEME_FILE) {
                throw IllegalArgumentException("Uri lacks 'file' scheme: $uri")
            }
            // A null path throws rather than building a File.
            uri.path?.let(::File) ?: throw IllegalArgumentException("Uri path is null: $uri")
        }
        1 -> {
            val uriString = (data as Uri).toString()
            // toHttpUrl throws IllegalArgumentException when the string is not a well-formed http
            // or https URL.
            uriString.toHttpUrl()
        }
        else -> {
            Uri.parse(data as String)
        }
    }

    override fun handles(data: Any): Boolean = when (mapperKind) {
        0 -> (data as Uri).let { uri ->
            uri.scheme == ContentResolver.SCHEME_FILE && uri.pathSegments.firstOrNull()?.let { firstPathSegment ->
                firstPathSegment != "android_asset"
            } == true
        }
        1 -> (data as Uri).let { uri -> uri.scheme == "http" || uri.scheme == "https" }
        else -> {
            // The cast throws for any non-String, and every String is accepted.
            data as String
            true
        }
    }
}
