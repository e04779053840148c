/*
 * Predicate over CallableMember that is true only when the descriptor is an AliasDeclaration whose
 * expansion is a ClassDeclaration; plain classes and aliases of other types are rejected.
 */
package app.filter

import app.metadata.AliasDeclaration
import app.metadata.ClassDeclaration
import sg.CallableMember

object ClassAliasPredicate : Function1<CallableMember, Boolean> {
    /**
     * 要素ごとのpredicate処理.
     *
     * @param it 要素
     * @return 条件を満たすか否か.
     */
    override fun invoke(it: CallableMember): Boolean {
        val descriptor = it.info.descriptor
        return (descriptor is AliasDeclaration
                && descriptor.expanded is ClassDeclaration)
    }
}
