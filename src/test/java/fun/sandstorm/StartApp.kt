package `fun`.sandstorm

import `fun`.sandstorm.api.EventLogger
import `fun`.sandstorm.ui.fragment.ImageEditFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * The README's start command: Robolectric, the app's host here, launches MainActivity and this prints what the
 * screen shows. Its name keeps it out of the plain test command.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        ShadowLog.stream = System.out
        // setup() takes the activity through create, start and resume, so the fragment's view
        // exists.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = activity.supportFragmentManager.findFragmentById(android.R.id.content) as ImageEditFragment
        println("Screen up: ${screen.javaClass.simpleName}, " +
            "select-edit container shown: ${screen.binding.selectEditContainer.isShown}")
        println("EventLogger user id: ${EventLogger.userId}")
    }
}
