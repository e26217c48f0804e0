/*
 * Creates a Fragment for the given integer position.
 */
package text.autosize;

import androidx.fragment.app.Fragment;

public interface FragmentFactory {
    Fragment createFragment(int position);
}
