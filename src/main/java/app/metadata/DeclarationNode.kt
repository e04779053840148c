/*
 * Named declaration that reports its original, visibility, containing class, index and inline,
 * hidden and external flags; copy builds a declaration with new annotations, name and index, and
 * overridden descriptors are narrowed to this type.
 */
package app.metadata

import app.metadata.annotations.Annotations
import app.metadata.names.Name
import app.metadata.types.VisibilityInfo

interface DeclarationNode : DeclarationDescriptor, Named {
    fun getOriginal(): DeclarationNode
    fun isInline(): Boolean
    fun getVisibilityInfo(): VisibilityInfo
    fun getContainingClass(): DeclarationContainer
    fun isHidden(): Boolean
    fun isExternal(): Boolean
    fun getIndex(): Int
    override fun getOverriddenDescriptors(): Collection<DeclarationNode>
    fun copy(annotations: Annotations, name: Name, index: Int): DeclarationNode
}
