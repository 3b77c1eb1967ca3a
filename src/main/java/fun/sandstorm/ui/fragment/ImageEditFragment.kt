/*
 * Shows the image-edit layout through its binding and, once the view exists, registers a
 * BackPressedHandler built on this fragment with the activity's back dispatcher. hideKeyboard and
 * showSelectEditFragment both act on that view, so they work only while it exists.
 */
package `fun`.sandstorm.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import `fun`.sandstorm.databinding.FragmentImageEditBinding

/** The image-edit screen; back presses on it go through BackPressedHandler. */
class ImageEditFragment : Fragment() {

    lateinit var binding: FragmentImageEditBinding

    /** Set while there are changes that a back press would lose. */
    var confirmBeforeClose = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentImageEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because the callback is bound to the view's lifecycle, it goes away with the view, and a
        // rebuilt view adds no second one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressedHandler(this))
    }

    fun hideKeyboard() {
        val inputMethodManager = requireContext().getSystemService(InputMethodManager::class.java)
        inputMethodManager?.hideSoftInputFromWindow(requireView().windowToken, 0)
    }

    fun showSelectEditFragment() {
        binding.selectEditContainer.visibility = View.VISIBLE
    }
}
