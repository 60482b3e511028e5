/*
 * A view holder for the main screen: three ad containers, the meet-artist, premium, more-apps and
 * quit buttons, review and share floating buttons, a scroll container and a list of other apps. It
 * declares no variables, so the binding only finds views and sets no text, images or listeners on
 * them.
 */
package com.tormerio.iufakevideocall.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ActivityMainBinding extends ViewDataBinding {
  public final TemplateView admobNativeTemplate;
  public final NativeAdLayout fanNativeBannerAdContainer;
  public final FrameLayout ironSourceBannerContainer;
  public final Button btnMeetArtist;
  public final Button btnPremium;
  public final Button btnMoreApps;
  public final Button btnQuit;
  public final FloatingActionButton fabReview;
  public final FloatingActionButton fabShare;
  public final NestedScrollView nestedScrollView;
  public final RecyclerView rvMoreApps;

  /**
   * The eleven views arrive already looked up, in the slot order of ActivityMainBindingImpl's map;
   * _localFieldCount is 0 there because nothing is observed.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TemplateView admobNativeTemplate, NativeAdLayout fanNativeBannerAdContainer,
      FrameLayout ironSourceBannerContainer, Button btnMeetArtist, Button btnPremium,
      Button btnMoreApps, Button btnQuit, FloatingActionButton fabReview,
      FloatingActionButton fabShare, NestedScrollView nestedScrollView, RecyclerView rvMoreApps) {
    super(_bindingComponent, _root, _localFieldCount);
    this.admobNativeTemplate = admobNativeTemplate;
    this.fanNativeBannerAdContainer = fanNativeBannerAdContainer;
    this.ironSourceBannerContainer = ironSourceBannerContainer;
    this.btnMeetArtist = btnMeetArtist;
    this.btnPremium = btnPremium;
    this.btnMoreApps = btnMoreApps;
    this.btnQuit = btnQuit;
    this.fabReview = fabReview;
    this.fabShare = fabShare;
    this.nestedScrollView = nestedScrollView;
    this.rvMoreApps = rvMoreApps;
  }
}
