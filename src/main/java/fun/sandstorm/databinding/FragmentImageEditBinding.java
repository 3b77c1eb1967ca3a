/*
 * Holds the views of the fragment_image_edit layout. inflate builds the layout, attaches it to the
 * parent when asked, and keeps the root and the selectEditContainer frame for direct access.
 */
package fun.sandstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import fun.sandstorm.R;

/** View binding of res/layout/fragment_image_edit.xml, as Android's view binding generates it. */
public final class FragmentImageEditBinding {
  private final FrameLayout rootView;

  public final FrameLayout selectEditContainer;

  private FragmentImageEditBinding(FrameLayout rootView, FrameLayout selectEditContainer) {
    this.rootView = rootView;
    this.selectEditContainer = selectEditContainer;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentImageEditBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's own root rather than the parent, which the
    // FrameLayout casts below need, so attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.fragment_image_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentImageEditBinding(
        (FrameLayout) root, (FrameLayout) root.findViewById(R.id.selectEditContainer));
  }
}
