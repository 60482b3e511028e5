/*
 * A typed view holder for the artist screen layout: the subclass finds each view once and passes
 * it in, so callers reach views through these final fields instead of searching the tree. inflate
 * builds the layout without a parent, and the data binding runtime picks the concrete subclass for
 * this layout. No bindable variables are declared, so nothing is set on the binding after
 * inflation.
 */
package com.tormerio.iufakevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.tabs.TabLayout;
import com.tormerio.iufakevideocall.R;

public abstract class ActivityArtistBinding extends ViewDataBinding {
  public final Toolbar toolbar;
  public final ImageButton btnBack;
  public final Button premium;
  public final TabLayout tabLayout;
  public final ViewPager viewPager;
  public final TemplateView admobNativeTemplate;
  public final NativeAdLayout nativeBannerAdContainerTop;
  public final NativeAdLayout nativeBannerAdContainerBottom;
  public final FrameLayout ironSourceBannerContainer;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks;
   * ActivityArtistBindingImpl passes 0 because this layout observes none.
   */
  protected ActivityArtistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, ImageButton btnBack, Button premium, TabLayout tabLayout,
      ViewPager viewPager, TemplateView admobNativeTemplate,
      NativeAdLayout nativeBannerAdContainerTop, NativeAdLayout nativeBannerAdContainerBottom,
      FrameLayout ironSourceBannerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.btnBack = btnBack;
    this.premium = premium;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.admobNativeTemplate = admobNativeTemplate;
    this.nativeBannerAdContainerTop = nativeBannerAdContainerTop;
    this.nativeBannerAdContainerBottom = nativeBannerAdContainerBottom;
    this.ironSourceBannerContainer = ironSourceBannerContainer;
  }

  /**
   * Uses a null parent with attachToRoot false, so the root has no parent layout params and the
   * caller decides where it goes. getDefaultComponent supplies the app-wide component, which is
   * null when none was set.
   */
  public static ActivityArtistBinding inflate(LayoutInflater inflater) {
    return ViewDataBinding.<ActivityArtistBinding>inflateInternal(inflater,
        R.layout.activity_artist, null, false, DataBindingUtil.getDefaultComponent());
  }
}
