/*
 * Opens the app: the first-run time is stored once in the private "prefs" file and passed to
 * EventLogger.init on every creation. On a fresh start with no saved state, an ImageEditFragment
 * is put in the activity's content view.
 */
package `fun`.sandstorm

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import `fun`.sandstorm.api.EventLogger
import `fun`.sandstorm.ui.fragment.ImageEditFragment

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The time of the first run is kept in EventLogger's prefs, so later runs report the same one.
        val prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE)
        if (!prefs.contains(FIRST_TIME_TIMESTAMP_KEY)) {
            prefs.edit().putLong(FIRST_TIME_TIMESTAMP_KEY, System.currentTimeMillis()).apply()
        }
        // apply() updates the in-memory prefs at once, so this read already sees a value written
        // just above.
        EventLogger.init(this, prefs.getLong(FIRST_TIME_TIMESTAMP_KEY, 0L))

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, ImageEditFragment())
                .commit()
        }
    }

    companion object {
        const val FIRST_TIME_TIMESTAMP_KEY = "first_time_timestamp"
    }
}
