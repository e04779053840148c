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
        articleItems.j(articles.toArticleItems())
    } else {
        // A failed request becomes null, so nothing is emitted or cached and the next call tries
        // the API again.
        val articles = runCatching {
            articleRepository.fetchArticles("02", dbSource.getUserId())
        }.getOrNull()
        // An empty result is never cached, so the cache stays empty and the fetch repeats next
        // time.
        if (!articles.isNullOrEmpty()) {
            dataCache.addCard(Gson().toJson(articles))
            articleItems.j(articles.toArticleItems())
        }
    }

    val cachedMenus = dataCache.cardToken()
    if (cachedMenus.isNotEmpty()) {
        val articleList: List<AnimationArticle> =
            Gson().fromJson(cachedMenus, object : TypeToken<List<AnimationArticle>>() {}.type)
        val valid = articleList.toMenuItems()
        // "1" goes to the menu, "2" to the banner
        menuItems.j(valid.filter { it.displayType == "1" })
        // Items with any other displayType reach neither list.
        bannerItems.j(valid.filter { it.displayType == "2" })
    } else {
        val articles =
            runCatching { articleRepository.fetchAnimationArticles("06", dbSource.getUserId()) }.getOrNull()
        if (!articles.isNullOrEmpty()) {
            dataCache.updateCard(Gson().toJson(articles))
            menuItems.j(articles.toMenuItems().filter { it.displayType == "1" })
            bannerItems.j(articles.toMenuItems().filter { it.displayType == "2" })
        }
    }
}
