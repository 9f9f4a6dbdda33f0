/*
 * Gives typed access to the reader's control overlay. bind checks seventeen required children
 * under the root in a fixed order and reports the first missing one by resource name. Otherwise it
 * passes them in that same order to the constructor, which stores them in final fields. The
 * collect button is stored under three field names, all pointing at one view, and getRoot returns
 * the ConstraintLayout root.
 */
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

public final class PlayerControlBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final ConstraintLayout brightnessPanel;

  @NonNull
  public final ConstraintLayout progressPanel;

  @NonNull
  public final ConstraintLayout controlPanel;

  /**
   * followSystemSwitch and nightModeSwitch share a type, so their constructor order decides which
   * view each field gets.
   */
  @NonNull
  public final CustomSwitchView followSystemSwitch;

  @NonNull
  public final CustomSwitchView nightModeSwitch;

  /**
   * brightnessBar and progressBar are both IconProgressBar; the constructor takes brightnessBar
   * first, matching lookup order.
   */
  @NonNull
  public final IconProgressBar brightnessBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCatalog;

  @NonNull
  public final ImageView ivBrightness;

  @NonNull
  public final IconProgressBar progressBar;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivCollect;

  /** The collect button under the names the reader's follow handlers use. */
  public final ImageView followImage;

  /**
   * Like followImage, assigned the same ivCollect view, so changes made through any of the three
   * names affect one button.
   */
  public final ImageView followIcon;

  @NonNull
  public final ImageView ivProgress;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters follow lookup order, not field order. Four ConstraintLayout panels, seven
   * ImageViews, two progress bars and two switches each share a type, so a swapped argument
   * compiles and silently binds the wrong view.
   */
  public PlayerControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomBar, @NonNull ConstraintLayout brightnessPanel, @NonNull ConstraintLayout progressPanel,
      @NonNull ConstraintLayout controlPanel, @NonNull ImageView ivBack,
      @NonNull ImageView ivCatalog, @NonNull ImageView ivBrightness, @NonNull ImageView ivNext,
      @NonNull ImageView ivCollect, @NonNull ImageView ivProgress, @NonNull ImageView ivPrevious,
      @NonNull IconProgressBar brightnessBar, @NonNull IconProgressBar progressBar,
      @NonNull CustomSwitchView followSystemSwitch, @NonNull CustomSwitchView nightModeSwitch,
      @NonNull ConstraintLayout topBar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.brightnessPanel = brightnessPanel;
    this.progressPanel = progressPanel;
    this.controlPanel = controlPanel;
    this.followSystemSwitch = followSystemSwitch;
    this.nightModeSwitch = nightModeSwitch;
    this.brightnessBar = brightnessBar;
    this.ivBack = ivBack;
    this.ivCatalog = ivCatalog;
    this.ivBrightness = ivBrightness;
    this.progressBar = progressBar;
    this.ivNext = ivNext;
    this.ivCollect = ivCollect;
    // No separate lookup backs these aliases, so they are non-null whenever bind succeeds.
    this.followImage = ivCollect;
    this.followIcon = ivCollect;
    this.ivProgress = ivProgress;
    this.ivPrevious = ivPrevious;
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
      // Each step overwrites id before searching. If, for example, ivNext is absent after seven
      // earlier finds, the error names the ivNext resource and no later child is searched.
      id = R.id.bottom_bar;
      ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      id = R.id.brightness_panel;
      ConstraintLayout brightnessPanel = ViewBindings.findChildViewById(rootView, id);
      if (brightnessPanel == null) {
        break missingId;
      }
      id = R.id.progress_panel;
      ConstraintLayout progressPanel = ViewBindings.findChildViewById(rootView, id);
      if (progressPanel == null) {
        break missingId;
      }
      id = R.id.control_panel;
      ConstraintLayout controlPanel = ViewBindings.findChildViewById(rootView, id);
      if (controlPanel == null) {
        break missingId;
      }
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.iv_catalog;
      ImageView ivCatalog = ViewBindings.findChildViewById(rootView, id);
      if (ivCatalog == null) {
        break missingId;
      }
      id = R.id.iv_brightness;
      ImageView ivBrightness = ViewBindings.findChildViewById(rootView, id);
      if (ivBrightness == null) {
        break missingId;
      }
      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }
      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }
      id = R.id.iv_progress;
      ImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }
      id = R.id.iv_previous;
      ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }
      // The progress bars are searched after all seven image buttons, so a missing button is
      // reported before a missing bar.
      id = R.id.brightness_bar;
      IconProgressBar brightnessBar = ViewBindings.findChildViewById(rootView, id);
      if (brightnessBar == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      IconProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.follow_system_switch;
      CustomSwitchView followSystemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (followSystemSwitch == null) {
        break missingId;
      }
      id = R.id.night_mode_switch;
      CustomSwitchView nightModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (nightModeSwitch == null) {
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
      // The root cast sits inside this call, so a root of the wrong type throws ClassCastException
      // only after all seventeen children were found.
      return new PlayerControlBinding((ConstraintLayout) rootView, bottomBar, brightnessPanel, progressPanel, controlPanel, ivBack, ivCatalog, ivBrightness, ivNext, ivCollect, ivProgress, ivPrevious, brightnessBar, progressBar, followSystemSwitch, nightModeSwitch, topBar, titleText);
    }
    // Reached only through a break, so id is the ID of the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
