/*
 * Handles back presses on the image edit screen. If another panel is open, back returns to the
 * edit selection panel. Otherwise the screen closes, after a yes/no dialog when confirmation is
 * required, by disabling this callback and sending the back press on to the activity.
 */
package `fun`.sandstorm.ui.fragment

import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog

import `fun`.sandstorm.R

class BackPressedHandler(private val fragment: ImageEditFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // A detached fragment would make requireContext and requireActivity below throw, so the
        // press is ignored.
        if (!fragment.isAdded) return

        fragment.hideKeyboard()

        if (fragment.binding.selectEditContainer.visibility != View.VISIBLE) {
            fragment.showSelectEditFragment()
            return
        }

        if (!isEnabled) return

        if (fragment.confirmBeforeClose) {
            AlertDialog.Builder(fragment.requireContext()).apply {
                setMessage(fragment.resources.getString(R.string.are_you_sure_changes))
                setPositiveButton(fragment.resources.getString(R.string.yes)) { _, _ ->
                    // Disable this callback so the activity handles the back press itself
                    isEnabled = false
                    fragment.requireActivity().onBackPressed()
                }
                setNegativeButton(fragment.resources.getString(R.string.no)) { _, _ -> }
            }.create().show()
        } else {
            // Disabling first keeps the re-sent back press from looping back into this handler.
            isEnabled = false
            fragment.requireActivity().onBackPressed()
        }
    }
}
