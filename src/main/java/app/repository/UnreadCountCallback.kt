package app.repository

import jp.iridge.popinfo.sdk.callback.PopinfoAsyncCallback

internal class UnreadCountCallback(
    private val repository: FanshipRepositoryImpl
) : PopinfoAsyncCallback<Int>() {
    override fun onResponse(resultStatus: Int?) {
        repository.appStateDispatcher.count.onNext(resultStatus ?: 0)
    }
}
