/*
 * Disposable that keeps the given target as a property.
 */
package request

import image.target.TypedTarget

class TargetDisposable(
  val target: TypedTarget<*>,
  request: BaseRequest
) : Disposable
