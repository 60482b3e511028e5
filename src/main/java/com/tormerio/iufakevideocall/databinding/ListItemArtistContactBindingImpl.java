/*
 * Concrete binding for the artist contact row, where one ArtistApi drives two views. Glide loads
 * the profile image into the image button, and the name goes into a TextView kept privately in
 * slot 5. Slots 0 to 4 hold the root and the four id-mapped views and are passed to the base
 * constructor. Setting the artist raises bit 0x1, notifies observers of BR.artist and requests a
 * rebind; executeBindings performs it later.
 */
package com.tormerio.iufakevideocall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.bumptech.glide.Glide;
import com.tormerio.iufakevideocall.BR;
import com.tormerio.iufakevideocall.R;
import com.tormerio.iufakevideocall.model.ArtistApi;

public class ListItemArtistContactBindingImpl extends ListItemArtistContactBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These ids map to slots 1 to 4, in the order the base constructor takes them. Slot 0 is the
    // root and slot 5 is the name view.
    sViewsWithIds.put(R.id.buttonProfileImage, 1);
    sViewsWithIds.put(R.id.phoneNumber, 2);
    sViewsWithIds.put(R.id.buttonChat, 3);
    sViewsWithIds.put(R.id.buttonVideo, 4);
  }

  private final TextView mboundView5;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ListItemArtistContactBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six slots in all. If a layout change shifted these indexes, the casts in the private
    // constructor would fail.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ListItemArtistContactBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (ImageButton) bindings[1],
        (TextView) bindings[2], (ImageButton) bindings[3], (ImageButton) bindings[4]);
    ((View) bindings[0]).setTag(null);
    // The name is written into this view, not into phoneNumber, so phoneNumber keeps whatever text
    // it is otherwise given.
    this.mboundView5 = (TextView) bindings[5];
    this.mboundView5.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) { mDirtyFlags = 0x1L; }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) { return mDirtyFlags != 0; }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (BR.artist == variableId) {
      setArtist((ArtistApi) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setArtist(ArtistApi artist) {
    this.mArtist = artist;
    synchronized (this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(BR.artist);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
    ArtistApi artist = mArtist;
    // 0x1 is the only flag, so every invalidateAll or setArtist refreshes the image and the name
    // together.
    if ((dirtyFlags & 0x1L) != 0) {
      String imageUrl = artist == null ? null : artist.getImageUrl();
      String name = artist == null ? null : artist.getName();
      Glide.with(this.buttonProfileImage).load(imageUrl).into(this.buttonProfileImage);
      TextViewBindingAdapter.setText(this.mboundView5, name);
    }
  }
}
