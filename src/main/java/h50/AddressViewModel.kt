package h50

import androidx.lifecycle.ViewModel

/**
 * AddressActivity's view model: the page creates it lazily and calls nothing on it yet.
 */
class AddressViewModel : ViewModel()
