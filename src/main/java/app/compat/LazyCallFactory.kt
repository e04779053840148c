package app.compat

import app.http.HttpCall
import app.http.HttpRequest

class LazyCallFactory(private val lazyFactory: Lazy<HttpCall.Factory>) : HttpCall.Factory {

  /**
   * The wrapped factory is built on the first call only, and reused afterwards.
   */
  override fun newCall(request: HttpRequest): HttpCall {
    val factory = lazyFactory.value
    return factory.newCall(request)
  }
}
