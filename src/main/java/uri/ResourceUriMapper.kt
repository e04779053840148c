package uri

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import coil.map.Mapper

/**
 * Resolves android.resource URIs to resource IDs. Other schemes do not match.
 */
internal class ResourceUriMapper(val context: Context) : Mapper<Uri, Int> {

    override fun map(data: Uri): Int {
        val segments = data.pathSegments
        // A numeric last segment is taken as the resource ID itself.
        val directIdMatch = segments.lastOrNull()?.toIntOrNull()
        if (directIdMatch != null) {
            return directIdMatch
        }
        // Otherwise the authority is the package and the two path segments give the resource type and name.
        val authority = data.authority
        if (!authority.isNullOrBlank() && segments.size == 2) {
            val resourceType = segments[0]
            val entryName = segments[1]
            val id = context.resources.getIdentifier(entryName, resourceType, authority)
            // getIdentifier returns 0 for an unknown resource, so that case falls through to the
            // exception.
            if (id != 0) {
                return id
            }
        }
        throw IllegalStateException("Invalid android.resource URI: $data")
    }

    override fun handles(data: Uri): Boolean {
        return data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE
    }
}
