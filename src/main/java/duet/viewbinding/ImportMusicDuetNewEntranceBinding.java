/*
 * Wraps the new import-music duet entrance layout, exposing its ConstraintLayout root, looping
 * avatar view, looping music view and two text views as typed fields. It looks up the same four
 * ids with the same types as ImportMusicDuetEntranceBinding, but inflate builds
 * R.layout.duet_view_import_music_duet_new_entrance instead. inflate can add the root to a parent
 * and always finishes through bind. bind throws at the first id it cannot find, and otherwise
 * constructs the binding.
 */
package duet.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalmevik.features.feed.main.view.AnimateLoopAvatar;
import com.zalmevik.framework.common.ui.view.AnimateLoopMusic;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import view.lookup.ViewBinding;
import view.lookup.ViewFinder;

public final class ImportMusicDuetNewEntranceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AnimateLoopAvatar loopAvatarView;

  /**
   * Typed as AnimateLoopMusic, so loop_music_view must hold that class or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final AnimateLoopMusic loopMusicView;

  @NonNull
  public final TextView textImportMusicEntrance;

  @NonNull
  public final TextView textImportMusicEntranceButton;

  public ImportMusicDuetNewEntranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimateLoopAvatar loopAvatarView, @NonNull AnimateLoopMusic loopMusicView,
      @NonNull TextView textImportMusicEntrance, @NonNull TextView textImportMusicEntranceButton) {
    this.rootView = rootView;
    this.loopAvatarView = loopAvatarView;
    this.loopMusicView = loopMusicView;
    this.textImportMusicEntrance = textImportMusicEntrance;
    this.textImportMusicEntranceButton = textImportMusicEntranceButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImportMusicDuetNewEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A hot patch may supply the result instead.
    if (PatchProxy.isSupport(ImportMusicDuetNewEntranceBinding.class)) {
      // Reached only when isSupport reports a patch for this class. The proxy is then given the
      // three arguments.
      Object result = PatchProxy.applyThreeRefs(inflater, parent, attachToParent, null,
          ImportMusicDuetNewEntranceBinding.class, "2");
      if (result != PatchProxyResult.class) {
        return (ImportMusicDuetNewEntranceBinding) result;
      }
    }
    // Inflates without attaching so parent only shapes layout params. A null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.duet_view_import_music_duet_new_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root always passes through bind, so a layout missing one of the four ids fails here.
    return bind(root);
  }

  @NonNull
  public static ImportMusicDuetNewEntranceBinding bind(@NonNull View rootView) {
    // A hot patch may supply the result instead.
    Object result = PatchProxy.applyOneRefs(rootView, null, ImportMusicDuetNewEntranceBinding.class, "3");
    // Only an object other than the PatchProxyResult class is treated as a supplied binding.
    if (result != PatchProxyResult.class) {
      return (ImportMusicDuetNewEntranceBinding) result;
    }
    int id;
    // Any null lookup jumps from this block to the throw, with id still set to the failed
    // resource.
    missingId:
    {
      id = R.id.loop_avatar_view;
      AnimateLoopAvatar loopAvatarView = (AnimateLoopAvatar) ViewFinder.findChildView(rootView, id);
      if (loopAvatarView == null) {
        break missingId;
      }

      id = R.id.loop_music_view;
      AnimateLoopMusic loopMusicView = (AnimateLoopMusic) ViewFinder.findChildView(rootView, id);
      if (loopMusicView == null) {
        break missingId;
      }

      id = R.id.text_import_music_entrance;
      TextView textImportMusicEntrance = (TextView) ViewFinder.findChildView(rootView, id);
      if (textImportMusicEntrance == null) {
        break missingId;
      }

      id = R.id.text_import_music_entrance_button;
      TextView textImportMusicEntranceButton = (TextView) ViewFinder.findChildView(rootView, id);
      if (textImportMusicEntranceButton == null) {
        break missingId;
      }

      // Reached after all four lookups succeed. The root cast needs the layout root to be a
      // ConstraintLayout.
      return new ImportMusicDuetNewEntranceBinding((ConstraintLayout) rootView, loopAvatarView,
          loopMusicView, textImportMusicEntrance, textImportMusicEntranceButton);
    }
    // If, for example, text_import_music_entrance is absent, the message ends in
    // <package>:id/text_import_music_entrance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
