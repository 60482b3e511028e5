/*
 * Concrete binding for the horizontal artist item. The root view is the profile image button
 * itself, so the bindings array has a single slot. An ArtistApi set through setArtist or
 * setVariable raises dirty bit 0x1 and schedules a rebind. executeBindings then loads the artist's
 * image URL into that button with Glide and sets no text.
 */
package com.tormerio.iufakevideocall.databinding;

import android.view.View;
import android.widget.ImageButton;
import androidx.databinding.DataBindingComponent;
import com.bumptech.glide.Glide;
import com.tormerio.iufakevideocall.BR;
import com.tormerio.iufakevideocall.R;
import com.tormerio.iufakevideocall.model.ArtistApi;

public class ListItemArtistContactsHorizontalBindingImpl extends ListItemArtistContactsHorizontalBinding {
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ListItemArtistContactsHorizontalBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private ListItemArtistContactsHorizontalBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slot 0 is the root, cast to ImageButton. The layout's root element must stay an ImageButton,
    // or this cast fails.
    super(bindingComponent, root, 0, (ImageButton) bindings[0]);
    ((View) bindings[0]).setTag(null);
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
    if ((dirtyFlags & 0x1L) != 0) {
      // A null artist gives a null URL, and Glide still receives it as its model; the load call is
      // not skipped.
      String imageUrl = artist == null ? null : artist.getImageUrl();
      Glide.with(this.buttonProfileImage).load(imageUrl).into(this.buttonProfileImage);
    }
  }
}
