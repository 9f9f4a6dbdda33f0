package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dratedor.oversea.comic.view.custom.CustomSwitchView;
import com.dratedor.oversea.comic.view.custom.IconProgressBar;

/**
 * Holds the views of the player controls. Every field is final and set once in the constructor, so
 * each reference stays the same for the life of the binding.
 */
public final class PlayerControlBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final ConstraintLayout centerPanel;

  @NonNull
  public final ConstraintLayout controlPanel;

  @NonNull
  public final CustomSwitchView loopSwitch;

  @NonNull
  public final CustomSwitchView autoPlaySwitch;

  @NonNull
  public final IconProgressBar loadingBar;

  @NonNull
  public final ImageView fullscreenIcon;

  @NonNull
  public final ImageView muteIcon;

  @NonNull
  public final ImageView settingsIcon;

  @NonNull
  public final IconProgressBar progressBar;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final ImageView pauseIcon;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView previousIcon;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters follow a different order from the fields. Neighbours often share a type (ImageView,
   * IconProgressBar, CustomSwitchView), so a swapped argument still compiles but binds the wrong
   * view.
   */
  public PlayerControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomBar, @NonNull ConstraintLayout centerPanel,
      @NonNull ConstraintLayout controlPanel, @NonNull ImageView fullscreenIcon,
      @NonNull ImageView muteIcon, @NonNull ImageView settingsIcon, @NonNull ImageView nextIcon,
      @NonNull ImageView pauseIcon, @NonNull ImageView playIcon, @NonNull ImageView previousIcon,
      @NonNull IconProgressBar loadingBar, @NonNull IconProgressBar progressBar,
      @NonNull CustomSwitchView loopSwitch, @NonNull CustomSwitchView autoPlaySwitch,
      @NonNull ConstraintLayout topBar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.centerPanel = centerPanel;
    this.controlPanel = controlPanel;
    this.loopSwitch = loopSwitch;
    this.autoPlaySwitch = autoPlaySwitch;
    this.loadingBar = loadingBar;
    this.fullscreenIcon = fullscreenIcon;
    this.muteIcon = muteIcon;
    this.settingsIcon = settingsIcon;
    this.progressBar = progressBar;
    this.nextIcon = nextIcon;
    this.pauseIcon = pauseIcon;
    this.playIcon = playIcon;
    this.previousIcon = previousIcon;
    this.topBar = topBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
