/*
 * A concrete binding for the artist layout: it walks the inflated view tree once, fills a slot
 * array indexed by the numbers in sViewsWithIds, and hands those views to ActivityArtistBinding's
 * constructor. The layout has no variables or expressions, so setVariable rejects every id and
 * executeBindings only clears the dirty flags.
 */
package com.tormerio.iufakevideocall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;
import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.tabs.TabLayout;
import com.tormerio.iufakevideocall.R;

public class ActivityArtistBindingImpl extends ActivityArtistBinding {
  /**
   * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root, so ids
   * start at 1.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.btnBack, 2);
    sViewsWithIds.put(R.id.premium, 3);
    sViewsWithIds.put(R.id.tabLayout, 4);
    sViewsWithIds.put(R.id.viewPager, 5);
    sViewsWithIds.put(R.id.admobNativeTemplate, 6);
    sViewsWithIds.put(R.id.nativeBannerAdContainerTop, 7);
    sViewsWithIds.put(R.id.nativeBannerAdContainerBottom, 8);
    sViewsWithIds.put(R.id.ironSourceBannerContainer, 9);
  }

  /**
   * Every bit is set until the constructor's invalidateAll narrows it to 0x1, so a pass is pending
   * from the start.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityArtistBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 10 slots: the root plus the nine ids in sViewsWithIds; a view missing from the layout leaves
    // its slot null, and the cast passes that null on to the field.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private ActivityArtistBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (Toolbar) bindings[1], (ImageButton) bindings[2],
        (Button) bindings[3], (TabLayout) bindings[4], (ViewPager) bindings[5],
        (TemplateView) bindings[6], (NativeAdLayout) bindings[7], (NativeAdLayout) bindings[8],
        (FrameLayout) bindings[9]);
    ((View) bindings[0]).setTag(null);
    // Tags the root with this binding so DataBindingUtil.getBinding can find it from the view
    // later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Bit 0x1 is the only flag this layout uses; requestRebind schedules executeBindings for a
    // later frame instead of running it now.
    synchronized (this) { mDirtyFlags = 0x1L; }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) { return mDirtyFlags != 0; }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // This layout has no variable ids, so every id returns false and the caller learns it was not
    // applied.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Reads and clears the flags in one locked step so a flag raised during the swap is not lost;
    // nothing is bound after that.
    synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
  }
}
