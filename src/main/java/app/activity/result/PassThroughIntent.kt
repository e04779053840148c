package app.activity.result

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult as a_2

class PassThroughIntent: ActivityResultContract<Intent, a_2>()
{
	/**
	 * The caller's intent is launched unchanged, and the raw intent and code are returned.
	 */
	override fun createIntent(context: ComponentActivity, input: Intent): Intent = input
	
	override fun parseResult(intent: Intent?, resultCode: Int): a_2 = a_2(resultCode, intent)
}
