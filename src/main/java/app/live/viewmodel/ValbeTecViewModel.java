/*
 * Android ViewModel subclass that adds no state or methods of its own.
 */
package app.live.viewmodel;

import androidx.lifecycle.ViewModel;

public final class ValbeTecViewModel extends ViewModel {
}
