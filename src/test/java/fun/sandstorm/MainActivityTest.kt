/*
 * Drives MainActivity under Robolectric. launch builds an activity and runs it through setup, and
 * imageEdit fetches the fragment in its content view. One test covers start-up and the others
 * cover the back-press paths. Each back-press test sets the fragment's state, either a hidden
 * container or confirmBeforeClose, and reads the outcome from visibility, the latest dialog and
 * isFinishing.
 */
package `fun`.sandstorm

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import `fun`.sandstorm.api.ApiStandIn
import `fun`.sandstorm.api.EventLogger
import `fun`.sandstorm.ui.fragment.ImageEditFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Touching ApiStandIn.server starts the local API server and sets the events.api.url and
     * acme.api.url properties before any test runs.
     */
    init {
        ApiStandIn.server
    }

    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun imageEdit(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(android.R.id.content) as ImageEditFragment

    /**
     * Runs the tasks queued on the main looper, so effects posted by a dialog button click happen
     * before the asserts.
     */
    private fun idle() = shadowOf(android.os.Looper.getMainLooper()).idle()

    @Test
    fun startInitsEventLoggerOnceAndShowsTheImageEditScreen() {
        val activity = launch()
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE)
        val userId = prefs.getString(EventLogger.USER_ID_KEY, null)
        assertEquals(userId, EventLogger.userId)
        val firstRun = prefs.getLong(MainActivity.FIRST_TIME_TIMESTAMP_KEY, 0L)
        assertTrue(firstRun > 0)
        assertTrue(imageEdit(activity).binding.selectEditContainer.isShown)

        // A second launch must neither change EventLogger's user id nor overwrite the stored
        // first-run time.
        launch()
        assertEquals(userId, EventLogger.userId)
        assertEquals(firstRun, prefs.getLong(MainActivity.FIRST_TIME_TIMESTAMP_KEY, 0L))
    }

    @Test
    fun backShowsTheHiddenSelectEditContainerAgain() {
        val activity = launch()
        val container = imageEdit(activity).binding.selectEditContainer
        container.visibility = View.GONE
        activity.onBackPressed()
        assertEquals(View.VISIBLE, container.visibility)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun backAsksBeforeClosingWithChanges() {
        val activity = launch()
        // With pending changes, back must ask first, and the negative button keeps the activity
        // open.
        imageEdit(activity).confirmBeforeClose = true

        activity.onBackPressed()
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.are_you_sure_changes), dialog.findViewById<TextView>(android.R.id.message)!!.text)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(activity.isFinishing)

        // Pressing back again brings up a new dialog, and its positive button lets the activity
        // finish.
        activity.onBackPressed()
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backLeavesWithoutChanges() {
        val activity = launch()
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
