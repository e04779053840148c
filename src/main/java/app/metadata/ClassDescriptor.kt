/*
 * Describes a class: its supertypes, nested classes, member scope and typed properties, and
 * whether it is a subclass of another descriptor; getProperty returns whatever type the caller
 * names.
 */
package app.metadata

import app.metadata.members.MemberScope
import app.metadata.names.FqName
import app.metadata.names.Name

interface ClassDescriptor : MainFragment {
    fun getSupertypes(): MutableList<ClassDescriptor>
    fun getNestedClass(name: FqName): ClassifierDescriptor?
    fun findNestedNames(name: FqName, action: (Name)->Boolean ): Collection<FqName>
    fun getMemberScope(): MemberScope
    fun <T> getProperty(key: FormattedName): T
    fun isSubclassOf(other: ClassDescriptor): Boolean
}
