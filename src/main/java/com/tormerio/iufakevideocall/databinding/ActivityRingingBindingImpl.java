/*
 * A concrete binding for the incoming-call layout: five slots hold the root and four named views,
 * which go straight to ActivityRingingBinding. setArtist stores the artist, raises bit 0x1 and
 * schedules a pass. executeBindings then loads the image into imgArtist with Glide and writes the
 * name into tvName. The accept and decline buttons are never bound here.
 */
package com.tormerio.iufakevideocall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.bumptech.glide.Glide;
import com.tormerio.iufakevideocall.BR;
import com.tormerio.iufakevideocall.R;
import com.tormerio.iufakevideocall.model.ArtistApi;

public class ActivityRingingBindingImpl extends ActivityRingingBinding {
  /**
   * Maps view ids to slots 1 to 4, matching the parent constructor's parameter order.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.imgArtist, 1);
    sViewsWithIds.put(R.id.tvName, 2);
    sViewsWithIds.put(R.id.btnAccept, 3);
    sViewsWithIds.put(R.id.btnDecline, 4);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityRingingBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 5 slots: the root plus imgArtist, tvName, btnAccept and btnDecline.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ActivityRingingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2],
        (Button) bindings[3], (Button) bindings[4]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Queues a first pass, so without setArtist the picture and name are bound from a null artist.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // 0x1 is the only bit, standing for the artist.
    synchronized (this) { mDirtyFlags = 0x1L; }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) { return mDirtyFlags != 0; }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only BR.artist maps to a setter; any other id returns false.
    if (BR.artist == variableId) {
      setArtist((ArtistApi) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setArtist(ArtistApi artist) {
    // Assigned before the dirty bit so the pass reads the new value.
    this.mArtist = artist;
    synchronized (this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(BR.artist);
    // Calls made before the pass runs share one pass, which uses the latest artist.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Reads and zeroes the flags together under the lock.
    synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
    ArtistApi artist = mArtist;
    if ((dirtyFlags & 0x1L) != 0) {
      // For example, with a null artist both values are null, the image load gets a null model and
      // tvName is cleared.
      String imageUrl = artist == null ? null : artist.getImageUrl();
      String name = artist == null ? null : artist.getName();
      // Glide binds the load to imgArtist's lifecycle and drops any earlier request on the same
      // view.
      Glide.with(this.imgArtist).load(imageUrl).into(this.imgArtist);
      TextViewBindingAdapter.setText(this.tvName, name);
    }
  }
}
