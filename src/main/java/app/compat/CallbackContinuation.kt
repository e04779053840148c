/*
 * Bridges an OkHttp callback to a suspended coroutine: a response resumes it with success, an
 * IOException resumes it with failure, and invoking it with a Throwable cancels the underlying
 * call.
 */
package app.compat

import kotlinx.coroutines.CancellableContinuation as ResumableContinuationImpl
import okhttp3.Call as HttpCall
import okhttp3.Callback as HttpCallback
import okhttp3.Response as HttpResponse
import okhttp3.Call as HttpCallImpl
import java.io.IOException

/**
 * CallbackからContinuationの再開をするためのクラス
 */
class CallbackContinuation(
    private val call: HttpCall,
    private val continuation: ResumableContinuationImpl<HttpResponse>,
  ) : HttpCallback, Function1<Throwable, Unit> {

  override fun onResponse(call: HttpCallImpl, response: HttpResponse) {
    continuation.resumeWith(Result.success(response))
  }

  override fun onFailure(call: HttpCallImpl, e: IOException) {
    // キャンセル済みの場合は再開しない
    if (call.isCanceled()) return
    continuation.resumeWith(Result.failure(e))
  }

  /**
   * Has the (Throwable) -> Unit shape of a cancellation handler, and errors from cancel are
   * swallowed so this never throws.
   */
  override fun invoke(cause: Throwable) {
    try {
      call.cancel()
    } catch (e: Throwable) {
      // キャンセル時の例外は無視する
    }
  }
}
