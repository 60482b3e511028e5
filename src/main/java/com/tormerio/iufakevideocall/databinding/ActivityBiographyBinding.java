/*
 * A view holder for the biography screen: the toolbar with its back button, a card, a bottom sheet
 * with its arrow, chat and video buttons, and ad containers, each passed in once by the subclass.
 * It also carries one bindable variable, artist. setArtist is left to
 * ActivityBiographyBindingImpl, which stores the profile in mArtist and rebinds, while getArtist
 * reads the field directly.
 */
package com.tormerio.iufakevideocall.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.tormerio.iufakevideocall.model.ArtistProfile;

public abstract class ActivityBiographyBinding extends ViewDataBinding {
  public final Toolbar toolbar;
  public final ImageButton buttonBack;
  public final CardView cardView;
  public final LinearLayout bottomSheet;
  public final ImageView bottomSheetArrow;
  public final Button buttonChat;
  public final Button buttonVideo;
  public final TemplateView admobNativeTemplate;
  public final NativeAdLayout nativeBannerAdContainer;
  public final FrameLayout ironSourceBannerContainer;

  /**
   * Written only by the subclass's setArtist; until then it is null and the bound views receive
   * null values.
   */
  @Bindable
  protected ArtistProfile mArtist;

  protected ActivityBiographyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, ImageButton buttonBack, CardView cardView, LinearLayout bottomSheet,
      ImageView bottomSheetArrow, Button buttonChat, Button buttonVideo,
      TemplateView admobNativeTemplate, NativeAdLayout nativeBannerAdContainer,
      FrameLayout ironSourceBannerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.buttonBack = buttonBack;
    this.cardView = cardView;
    this.bottomSheet = bottomSheet;
    this.bottomSheetArrow = bottomSheetArrow;
    this.buttonChat = buttonChat;
    this.buttonVideo = buttonVideo;
    this.admobNativeTemplate = admobNativeTemplate;
    this.nativeBannerAdContainer = nativeBannerAdContainer;
    this.ironSourceBannerContainer = ironSourceBannerContainer;
  }

  /**
   * Implementations must store the value in mArtist and schedule a rebind, or the views keep
   * showing the old profile.
   */
  public abstract void setArtist(ArtistProfile artist);

  /**
   * Returns the last value given to setArtist, or null before the first call.
   */
  public ArtistProfile getArtist() {
    return mArtist;
  }
}
