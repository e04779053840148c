/*
 * Base for request/response pairs between activities: builds the launch Intent, parses the
 * returned result, and can optionally answer immediately without launching.
 */
package app.activity.result

import android.content.Intent
import androidx.activity.ComponentActivity

abstract class ActivityResultContract<I, O>
{
	abstract fun createIntent(context: ComponentActivity, input: I): Intent

	abstract fun parseResult(intent: Intent?, resultCode: Int): O

	/**
	 * Returning null means no immediate answer, so the caller must launch the Intent from
	 * createIntent.
	 */
	open fun getSynchronousResult(context: ComponentActivity, input: I): SynchronousResult<O>? {
		return null
	}

	class SynchronousResult<T>(val value: T)
}
