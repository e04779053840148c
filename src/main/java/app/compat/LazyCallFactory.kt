/*
 * Defers building the wrapped call factory until the first newCall, then passes every request to
 * that same factory.
 */
package app.compat

import okhttp3.Call as HttpCall
import okhttp3.Request as HttpRequest

class LazyCallFactory(private val lazyFactory: Lazy<HttpCall.Factory>) : HttpCall.Factory {

  override fun newCall(request: HttpRequest): HttpCall {
    val factory = lazyFactory.value
    return factory.newCall(request)
  }
}
