/*
 * Loads both article lists through the API client and reduces each response to a plain list, so
 * callers never handle HTTP status or null fields.
 */
package app.repository

import android.content.Context
import app.api.ApiClient
import app.model.AnimationArticle
import repository.RepositoryProvider
import jp.co.mivivio.model.Article

class ArticleRepositoryImpl(private val db: RepositoryProvider, private val api: ApiClient, context: Context) :
    ArticleRepository {


    /**
     * An unsuccessful status, or a null body, data, response or articles, yields an empty list.
     * Exceptions thrown by the call itself are not caught here.
     */
    override suspend fun fetchArticles(page: String, category: String): List<Article> {
        return api.getArticleList(
            page, category
        ).let { response ->
            if (response.isSuccessful) response.body()?.data?.response?.articles
            else null
        } ?: arrayListOf()
    }

    override suspend fun fetchAnimationArticles(
        page: String, category: String
    ): List<AnimationArticle> {
        return api.getAnimationArticleList(
            page, category
        ).let { response ->
            if (response.isSuccessful) response.body()?.data?.response?.articles
            else null
        } ?: arrayListOf()
    }

}
