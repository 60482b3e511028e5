/*
 * Concrete binding for the message row, which tracks two dirty bits: 0x1 for the artist and 0x2
 * for the message. Each setter stores its value, raises its bit, notifies its BR id and requests a
 * rebind. executeBindings then applies only the parts whose bits are set. For the artist it loads
 * the avatar with Glide; for the data it writes the message text.
 */
package com.tormerio.iufakevideocall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.bumptech.glide.Glide;
import com.tormerio.iufakevideocall.BR;
import com.tormerio.iufakevideocall.R;
import com.tormerio.iufakevideocall.model.ArtistApi;
import com.tormerio.iufakevideocall.model.Message;

public class ListItemsMessageBindingImpl extends ListItemsMessageBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // All four exposed views are found by id and fill slots 1 to 4. Slot 0 is the root; its tag is
    // cleared, but it is not stored as a field.
    sViewsWithIds.put(R.id.layoutReceive, 1);
    sViewsWithIds.put(R.id.imgArtist, 2);
    sViewsWithIds.put(R.id.tvReceive, 3);
    sViewsWithIds.put(R.id.tvSend, 4);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ListItemsMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ListItemsMessageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (LinearLayout) bindings[1], (ImageView) bindings[2],
        (TextView) bindings[3], (TextView) bindings[4]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Sets both bits (0x3), so the first pass after construction fills the avatar and the message
    // text even before either setter runs.
    synchronized (this) { mDirtyFlags = 0x3L; }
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
    // Checked after the artist id. An id that matches neither returns false, so the caller knows
    // the variable was ignored.
    if (BR.data == variableId) {
      setData((Message) variable);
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
  public void setData(Message data) {
    this.mData = data;
    synchronized (this) { mDirtyFlags |= 0x2L; }
    notifyPropertyChanged(BR.data);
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
    Message data = mData;
    if ((dirtyFlags & 0x1L) != 0) {
      String imageUrl = artist == null ? null : artist.getImageUrl();
      Glide.with(this.imgArtist).load(imageUrl).into(this.imgArtist);
    }
    // Example: after only setData, dirtyFlags is 0x2, so the avatar load is skipped and only the
    // text changes.
    if ((dirtyFlags & 0x2L) != 0) {
      String message = data == null ? null : data.getMessage();
      TextViewBindingAdapter.setText(this.tvReceive, message);
      // The same text goes into both the receive and send views. This pass changes the visibility
      // of neither.
      TextViewBindingAdapter.setText(this.tvSend, message);
    }
  }
}
