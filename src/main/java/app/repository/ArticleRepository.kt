package app.repository

import app.model.AnimationArticle
import jp.co.mivivio.model.Article

/**
 * Page and category are plain strings, passed to the API client unchanged by the implementation.
 */
interface ArticleRepository {
    suspend fun getArticles(page: String, category: String): List<Article>

    suspend fun getAnimationArticle(page: String, category: String): List<AnimationArticle>
}
