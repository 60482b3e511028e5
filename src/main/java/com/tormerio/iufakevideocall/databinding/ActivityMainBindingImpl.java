/*
 * A concrete binding for the main layout: it looks up each view once through mapBindings, casts
 * twelve slots and passes slots 1 to 11 to ActivityMainBinding. With no variables or observed
 * fields, setVariable and onFieldChange return false, and executeBindings does nothing beyond
 * clearing its flags.
 */
package com.tormerio.iufakevideocall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tormerio.iufakevideocall.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {
  /**
   * Slot numbers follow the parent constructor's parameter order, so each cast below must match
   * the view type at that id.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.admobNativeTemplate, 1);
    sViewsWithIds.put(R.id.fanNativeBannerAdContainer, 2);
    sViewsWithIds.put(R.id.ironSourceBannerContainer, 3);
    sViewsWithIds.put(R.id.btnMeetArtist, 4);
    sViewsWithIds.put(R.id.btnPremium, 5);
    sViewsWithIds.put(R.id.btnMoreApps, 6);
    sViewsWithIds.put(R.id.btnQuit, 7);
    sViewsWithIds.put(R.id.fabReview, 8);
    sViewsWithIds.put(R.id.fabShare, 9);
    sViewsWithIds.put(R.id.nestedScrollView, 10);
    sViewsWithIds.put(R.id.rvMoreApps, 11);
  }

  /**
   * Every bit is set until the constructor's invalidateAll narrows it to 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 12 slots: the root plus eleven ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }

  private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A view with the right id but a different type in the layout would throw ClassCastException
    // here.
    super(bindingComponent, root, 0, (TemplateView) bindings[1], (NativeAdLayout) bindings[2],
        (FrameLayout) bindings[3], (Button) bindings[4], (Button) bindings[5], (Button) bindings[6],
        (Button) bindings[7], (FloatingActionButton) bindings[8],
        (FloatingActionButton) bindings[9], (NestedScrollView) bindings[10],
        (RecyclerView) bindings[11]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Still marks a pass as pending though nothing is bound, so hasPendingBindings reports true
    // until the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Sets the single bit and posts a pass, which has nothing to write.
    synchronized (this) { mDirtyFlags = 0x1L; }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) { return mDirtyFlags != 0; }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // There are no variables, so every id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so a field change never asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Clearing the flags is the whole pass; afterwards hasPendingBindings returns false.
    synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
  }
}
