package app.repository

import android.content.Context
import app.popinfo.PopinfoLink
import app.state.AppState
import jp.iridge.popinfo.sdk.PopinfoUtilsAsync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FanshipRepositoryImpl(
    private val context: Context,
    val appStateDispatcher: AppState
) : ArticleCacheWriter {
    override suspend fun setArticleLocal(id: String) {
        if (id.isNotEmpty()) {
            withContext(Dispatchers.IO) { PopinfoLink.updateLink(context, id, 2) }
        }
    }

    override suspend fun setAnimationArticleLocal(id: String) {
        if (id.isNotEmpty()) {
            withContext(Dispatchers.IO) { PopinfoLink.updateLink(context, id, 1) }
        }
    }

    override fun flush() = PopinfoUtilsAsync.getUnreadMessagesCount(context, UnreadCountCallback(this))
}
