/*
 * Concrete binding for the artist lobby item. Glide loads the artist's image into the profile
 * image button, and the name goes into a TextView kept privately in slot 2. Unlike the horizontal
 * item, the root here is a separate view in slot 0, and the button sits in slot 1. setArtist
 * raises bit 0x1 and requests a rebind. executeBindings then applies both image and name from
 * whatever mArtist holds at that moment.
 */
package com.tormerio.iufakevideocall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.bumptech.glide.Glide;
import com.tormerio.iufakevideocall.BR;
import com.tormerio.iufakevideocall.R;
import com.tormerio.iufakevideocall.model.ArtistApi;

public class ListItemArtistLobbyBindingImpl extends ListItemArtistLobbyBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only the button is found by id. The root is slot 0 and the name view fills slot 2 without an
    // id entry here.
    sViewsWithIds.put(R.id.buttonProfileImage, 1);
  }

  private final TextView mboundView2;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ListItemArtistLobbyBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ListItemArtistLobbyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The root in slot 0 is not passed to the base class; the constructor only clears its tag.
    super(bindingComponent, root, 0, (ImageButton) bindings[1]);
    ((View) bindings[0]).setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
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
    // Reads the field once into a local, so the image and the name in this pass come from the same
    // artist.
    ArtistApi artist = mArtist;
    if ((dirtyFlags & 0x1L) != 0) {
      String imageUrl = artist == null ? null : artist.getImageUrl();
      String name = artist == null ? null : artist.getName();
      Glide.with(this.buttonProfileImage).load(imageUrl).into(this.buttonProfileImage);
      TextViewBindingAdapter.setText(this.mboundView2, name);
    }
  }
}
