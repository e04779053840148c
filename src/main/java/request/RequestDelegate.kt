/*
 * Disposable that keeps the lifecycle it was given, typed as w0_2.
 */
package request

import dh.k1_2
import dh.w0_2

class RequestDelegate(
  lifecycle: k1_2
) : Disposable {

  val lifecycle: w0_2 = lifecycle
}
