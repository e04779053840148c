package app.home.feed

import androidx.recyclerview.widget.DiffUtil
import app.home.item.ArticleItem

/**
 * 最新情報の差異を処理するためのDiffUtil.ItemCallbackの実装を提供する。
 */
class ArticleDiffCallback: DiffUtil.ItemCallback<ArticleItem>(){

    /**
     * 2つのArticleItemが同じアイテムであるかを判定する。
     *
     * @param oldItem 古いArticleItem
     * @param newItem 新しいArticleItem
     * @return 同じアイテムである場合はtrue、そうでない場合はfalse
     */
    override fun areItemsTheSame(oldItem: ArticleItem, newItem: ArticleItem): Boolean {
        // Identity is the article id alone, so an article whose fields change but whose id stays
        // is updated in place rather than removed and reinserted.
        return oldItem.id == newItem.id
    }

    /**
     * 2つのArticleItemの内容が同じであるかを判定する。
     *
     * @param oldItem 古いArticleItem
     * @param newItem 新しいArticleItem
     * @return 内容が同じである場合はtrue、そうでない場合はfalse
     */
    override fun areContentsTheSame(oldItem: ArticleItem, newItem: ArticleItem): Boolean {
        // Any difference found by ArticleItem's equals rebinds the row.
        return oldItem == newItem
    }

}
