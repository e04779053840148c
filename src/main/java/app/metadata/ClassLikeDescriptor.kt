/*
 * Class-like member that exposes its class descriptor, its qualified class id and its
 * unsubstituted scope.
 */
package app.metadata

import app.metadata.names.FqName
import app.metadata.scopes.UnsubstitutedScope

interface ClassLikeDescriptor : MemberDescriptor {
    fun getStructDescriptor(): ClassDescriptor
    fun getClassId(): FqName
    fun getUnsubstitutedScope(): UnsubstitutedScope
}
