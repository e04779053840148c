/*
 * Declares suspending writes for article and animation-article text, plus a non-suspending flush.
 */
package app.repository

interface ArticleCacheWriter {
    suspend fun setArticleLocal(data: String)

    suspend fun setAnimationArticleLocal(data: String)

    fun flush()
}
