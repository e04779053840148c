package app.home.item

import jp.co.mivivio.model.Article

/** A banner page: the article's code, texts and image, and the article its detail shows. */
data class ArticleItem(
    val id: String,
    val title: String,
    val imageUrl: String,
    val name: String,
    val subtitle: String,
    val detail: Article
)
