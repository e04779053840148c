/*
 * Predicate over CallableMember that accepts any ClassDeclaration or AliasDeclaration descriptor
 * without checking what an alias expands to, so it admits everything that ClassAliasPredicate
 * admits.
 */
package app.filter

import app.metadata.AliasDeclaration
import app.metadata.ClassDeclaration
import sg.CallableMember

object ClassOrAliasPredicate : Function1<CallableMember, Boolean> {
    /**
     * 要素ごとのpredicate処理.
     *
     * @param it 要素
     * @return 条件を満たすか否か.
     */
    override fun invoke(it: CallableMember): Boolean {
        val descriptor = it.info.descriptor
        return (descriptor is ClassDeclaration
                || descriptor is AliasDeclaration)
    }

}
