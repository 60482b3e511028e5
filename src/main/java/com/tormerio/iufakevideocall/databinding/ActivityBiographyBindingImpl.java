/*
 * A concrete binding for the biography layout: it maps the inflated tree into a 16-slot array,
 * hands slots 1 to 10 to the parent's named fields, and keeps slots 11 to 15 as private views for
 * the artist's image, name, birth, occupation and description. setArtist stores the profile,
 * raises dirty bit 0x1 and asks for a rebind; executeBindings later copies the profile's five
 * values into those views. Field changes are ignored, since the layout observes nothing.
 */
package com.tormerio.iufakevideocall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.tormerio.iufakevideocall.BR;
import com.tormerio.iufakevideocall.R;
import com.tormerio.iufakevideocall.model.ArtistProfile;

public class ActivityBiographyBindingImpl extends ActivityBiographyBinding {
  /**
   * Only the ten views with ids are listed, as slots 1 to 10; slots 11 to 15 hold the bound views,
   * which this map does not list.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.buttonBack, 2);
    sViewsWithIds.put(R.id.cardView, 3);
    sViewsWithIds.put(R.id.bottomSheet, 4);
    sViewsWithIds.put(R.id.bottomSheetArrow, 5);
    sViewsWithIds.put(R.id.buttonChat, 6);
    sViewsWithIds.put(R.id.buttonVideo, 7);
    sViewsWithIds.put(R.id.admobNativeTemplate, 8);
    sViewsWithIds.put(R.id.nativeBannerAdContainer, 9);
    sViewsWithIds.put(R.id.ironSourceBannerContainer, 10);
  }

  /**
   * Private views written by executeBindings: slot 11 takes the image, and slots 12 to 15 take the
   * name, birth, occupation and description texts.
   */
  private final ImageView mboundView11;
  private final TextView mboundView12;
  private final TextView mboundView13;
  private final TextView mboundView14;
  private final TextView mboundView15;

  /**
   * Every bit is set at construction; the constructor's invalidateAll replaces this with 0x1
   * before any pass runs.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityBiographyBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 16 slots: the root at 0, ten named views and five bound views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
  }

  private ActivityBiographyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (Toolbar) bindings[1], (ImageButton) bindings[2],
        (CardView) bindings[3], (LinearLayout) bindings[4], (ImageView) bindings[5],
        (Button) bindings[6], (Button) bindings[7], (TemplateView) bindings[8],
        (NativeAdLayout) bindings[9], (FrameLayout) bindings[10]);
    ((View) bindings[0]).setTag(null);
    // Each bound view's tag is cleared after lookup, leaving it null for any other use of view
    // tags.
    this.mboundView11 = (ImageView) bindings[11];
    this.mboundView11.setTag(null);
    this.mboundView12 = (TextView) bindings[12];
    this.mboundView12.setTag(null);
    this.mboundView13 = (TextView) bindings[13];
    this.mboundView13.setTag(null);
    this.mboundView14 = (TextView) bindings[14];
    this.mboundView14.setTag(null);
    this.mboundView15 = (TextView) bindings[15];
    this.mboundView15.setTag(null);
    setRootTag(root);
    // Queues a first full pass, so the views get the null-artist values even if setArtist is never
    // called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Resets the flags to just 0x1, the single artist bit; requestRebind then posts the work
    // instead of binding at once.
    synchronized (this) { mDirtyFlags = 0x1L; }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) { return mDirtyFlags != 0; }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // BR.artist is the only id handled: it casts, forwards to setArtist and returns true. Any
    // other id returns false, and an object of the wrong type throws ClassCastException.
    if (BR.artist == variableId) {
      setArtist((ArtistProfile) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setArtist(ArtistProfile artist) {
    // Stores first and then marks dirty, so the pending executeBindings reads the new profile;
    // notifyPropertyChanged tells any property listener on this binding that artist changed.
    this.mArtist = artist;
    synchronized (this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(BR.artist);
    // Several setArtist calls made before the next frame merge into one executeBindings, which
    // uses the last value.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Takes and clears the flags in one locked step, so a setArtist racing with this call leaves
    // its bit set for the next pass.
    synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
    // Read once into a local so all five views use the same profile, even if setArtist runs
    // meanwhile.
    ArtistProfile artist = mArtist;
    if ((dirtyFlags & 0x1L) != 0) {
      // Each value falls back to null when no artist is set; for example, a null artist sends null
      // to Glide and to all four texts, which blanks them.
      String imageUrl = artist == null ? null : artist.getImageUrl();
      String name = artist == null ? null : artist.getName();
      String born = artist == null ? null : artist.getBorn();
      String occupation = artist == null ? null : artist.getOccupation();
      String description = artist == null ? null : artist.getDescription();
      // Glide.with(view) ties the request to the view's host lifecycle, and into() replaces any
      // earlier load still running for the same view.
      Glide.with(this.mboundView11).load(imageUrl).into(this.mboundView11);
      // The adapter skips setText when the new text equals the current one, which avoids a
      // needless relayout.
      TextViewBindingAdapter.setText(this.mboundView12, name);
      TextViewBindingAdapter.setText(this.mboundView13, born);
      TextViewBindingAdapter.setText(this.mboundView14, occupation);
      TextViewBindingAdapter.setText(this.mboundView15, description);
    }
  }
}
