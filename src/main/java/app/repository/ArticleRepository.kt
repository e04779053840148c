/*
 * Declares suspending loaders for two kinds of article lists, each selected by page and category.
 */
package app.repository

import app.model.AnimationArticle
import jp.co.mivivio.model.Article

interface ArticleRepository {
    suspend fun fetchArticles(page: String, category: String): List<Article>

    suspend fun fetchAnimationArticles(page: String, category: String): List<AnimationArticle>
}
