/*
 * Contract that launches the given Intent unchanged and wraps the returned result code and Intent
 * together as an ActivityResult.
 */
package app.activity.result

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult

class PassThroughIntent: ActivityResultContract<Intent, ActivityResult>()
{
	override fun createIntent(context: ComponentActivity, input: Intent): Intent = input
	
	override fun parseResult(intent: Intent?, resultCode: Int): ActivityResult = ActivityResult(resultCode, intent)
}
