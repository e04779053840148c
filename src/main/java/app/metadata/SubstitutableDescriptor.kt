/*
 * Declaration that can return its original or a copy rebuilt through a type substitution, which
 * may be null.
 */
package app.metadata

import app.metadata.types.TypeSubstitution

interface SubstitutableDescriptor : DeclarationNodeBase {
    fun getOriginal(): SubstitutableDescriptor
    fun substitute(substitutor: TypeSubstitution): SubstitutableDescriptor?
}
