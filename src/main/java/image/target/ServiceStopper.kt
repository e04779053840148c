/*
 * Stops target whenever it is invoked, ignoring the throwable, which may be null.
 */
package image.target

class ServiceStopper(
    val target: o2.a_2,
) : (Throwable?) -> Unit {

    override fun invoke(t: Throwable?) {
        target.stop()
    }
}
