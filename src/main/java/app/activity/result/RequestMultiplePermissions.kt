/*
 * Contract for requesting several runtime permissions at once, mapping each permission name to
 * whether it was granted. Before launching, getSynchronousResult checks the current grants and
 * answers directly when nothing needs asking. Otherwise createIntent packs the names into a
 * permission-request Intent, and parseResult pairs the returned names with their grant codes.
 */
package app.activity.result

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat

class RequestMultiplePermissions: ActivityResultContract<Array<String>, Map<String, Boolean>>()
{
	override fun createIntent(context: ComponentActivity, input: Array<String>): Intent
	{
		return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
			.putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
	}

	override fun getSynchronousResult(context: ComponentActivity, input: Array<String>): SynchronousResult<Map<String, Boolean>>?
	{
		// An empty request is answered at once with an empty map, so no Intent is ever launched
		// for it.
		if (input.isEmpty()) return SynchronousResult(emptyMap())
		
		var permissionAccepted = true
		// Stops at the first permission not yet granted; one missing grant is enough to need the
		// system request.
		for (permission in input)
		{
			if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
			{
				permissionAccepted = false
				break
			}
		}
		
		if (permissionAccepted) return SynchronousResult(input.associateWith { true })
		// Null tells the caller to launch the Intent, because at least one permission is still
		// ungranted.
		return null
	}

	override fun parseResult(intent: Intent?, resultCode: Int): Map<String, Boolean>
	{
		// A cancelled request or a missing result Intent yields an empty map rather than marking
		// permissions as denied.
		if (resultCode != Activity.RESULT_OK || intent == null) return emptyMap()

		val permissionsArray = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
		val grantResultsArray = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")

		if (grantResultsArray == null || permissionsArray == null)
		{
			return emptyMap()
		}

		val grantState = grantResultsArray.map { it == PackageManager.PERMISSION_GRANTED }
		// zip stops at the shorter array, and toMap keeps the last entry for a repeated name. For
		// example, [A, B] with [GRANTED, DENIED] gives {A=true, B=false}.
		return permissionsArray.toList().zip(grantState).toMap()
	}
}
