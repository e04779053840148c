/*
 * Fills the home screen's article, menu and banner LiveData, each from a cached JSON string in
 * dataCache or, when that string is empty, from articleRepo. The article section finishes before
 * the menu section starts. Fetched lists are serialized back into dataCache before they are
 * posted.
 */
package app.home2

import app.model.AnimationArticle
import com.google.gson.Gson
import typetoken.TypeToken
import jp.co.mivivio.model.Article

// Each section prefers the cached JSON and only calls the API (then caches the result) when the cache is empty.
internal suspend fun HomeViewModel.homeInfoFetchCoroutine() {
    val cachedArticles = dataCache.sessionToken()
    if (cachedArticles.isNotEmpty()) {
        val articles: List<Article> =
            Gson().fromJson(cachedArticles, object : TypeToken<List<Article>>() {}.type)
        articleItems.postValue(toArticleItems(this, articles))
    } else {
        // Any exception from the fetch becomes null, so a failed, null or empty fetch posts
        // nothing and caches nothing.
        val articles = runCatching {
            // A missing user id is sent as an empty string.
            articleRepo.fetchArticles("02", userRepo.getUserId() ?: "")
        }.getOrNull()
        if (!articles.isNullOrEmpty()) {
            dataCache.addCard(Gson().toJson(articles))
            articleItems.postValue(toArticleItems(this, articles))
        }
    }

    val cachedMenus = dataCache.cardToken()
    if (cachedMenus.isNotEmpty()) {
        val articleList: List<AnimationArticle> =
            Gson().fromJson(cachedMenus, object : TypeToken<List<AnimationArticle>>() {}.type)
        val valid = toMenuItems(this, articleList)
        // "1" goes to the menu, "2" to the banner
        menuItems.postValue(valid.filter { it.displayType == "1" })
        bannerItems.postValue(valid.filter { it.displayType == "2" })
    } else {
        val articles =
            runCatching { articleRepo.fetchAnimationArticles("06", userRepo.getUserId() ?: "") }.getOrNull()
        if (!articles.isNullOrEmpty()) {
            dataCache.updateCard(Gson().toJson(articles))
            // Fresh results are split by the same displayType rule as the cached path.
            menuItems.postValue(toMenuItems(this, articles).filter { it.displayType == "1" })
            bannerItems.postValue(toMenuItems(this, articles).filter { it.displayType == "2" })
        }
    }
}
