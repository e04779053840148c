/*
 * Looks up class-like descriptors by fully qualified name and lists nested names that the given
 * predicate accepts.
 */
package app.metadata

import app.metadata.names.FqName
import app.metadata.names.Name

interface ClassFinder {
    fun findClasses(className: FqName): List<ClassLikeDescriptor>
    fun findNestedNames(name: FqName, action: (Name)->Boolean ): Collection<FqName>
}
