// Stand-in for the app framework's dialog fragment base, androidx.fragment.app.KwaiDialogFragment
// (outside code, not served): a plain AndroidX DialogFragment.
package androidx.fragment.app;

public class KwaiDialogFragment extends DialogFragment {
}
