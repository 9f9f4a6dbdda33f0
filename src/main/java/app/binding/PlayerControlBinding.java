package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;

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
  /** Binds the controller include (layout_read_controller) of the reader screen. */
  @NonNull
  public static PlayerControlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_bar;
      ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      id = R.id.center_panel;
      ConstraintLayout centerPanel = ViewBindings.findChildViewById(rootView, id);
      if (centerPanel == null) {
        break missingId;
      }
      id = R.id.control_panel;
      ConstraintLayout controlPanel = ViewBindings.findChildViewById(rootView, id);
      if (controlPanel == null) {
        break missingId;
      }
      id = R.id.fullscreen_icon;
      ImageView fullscreenIcon = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenIcon == null) {
        break missingId;
      }
      id = R.id.mute_icon;
      ImageView muteIcon = ViewBindings.findChildViewById(rootView, id);
      if (muteIcon == null) {
        break missingId;
      }
      id = R.id.settings_icon;
      ImageView settingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsIcon == null) {
        break missingId;
      }
      id = R.id.next_icon;
      ImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }
      id = R.id.pause_icon;
      ImageView pauseIcon = ViewBindings.findChildViewById(rootView, id);
      if (pauseIcon == null) {
        break missingId;
      }
      id = R.id.play_icon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }
      id = R.id.previous_icon;
      ImageView previousIcon = ViewBindings.findChildViewById(rootView, id);
      if (previousIcon == null) {
        break missingId;
      }
      id = R.id.loading_bar;
      IconProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      IconProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.loop_switch;
      CustomSwitchView loopSwitch = ViewBindings.findChildViewById(rootView, id);
      if (loopSwitch == null) {
        break missingId;
      }
      id = R.id.auto_play_switch;
      CustomSwitchView autoPlaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoPlaySwitch == null) {
        break missingId;
      }
      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      return new PlayerControlBinding((ConstraintLayout) rootView, bottomBar, centerPanel, controlPanel, fullscreenIcon, muteIcon, settingsIcon, nextIcon, pauseIcon, playIcon, previousIcon, loadingBar, progressBar, loopSwitch, autoPlaySwitch, topBar, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
