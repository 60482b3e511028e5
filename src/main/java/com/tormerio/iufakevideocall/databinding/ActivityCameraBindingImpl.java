/*
 * A concrete binding for the call layout: it maps the tree into five slots, passes the four named
 * views to the parent, and binds only the artist's name into tvName. setArtist records the artist
 * and sets bit 0x1, and executeBindings copies the name across whenever that bit is set.
 */
package com.tormerio.iufakevideocall.databinding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.tormerio.iufakevideocall.BR;
import com.tormerio.iufakevideocall.R;
import com.tormerio.iufakevideocall.model.ArtistApi;

public class ActivityCameraBindingImpl extends ActivityCameraBinding {
  /**
   * Maps view ids to slots 1 to 4; slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.videoView, 1);
    sViewsWithIds.put(R.id.cameraPreview, 2);
    sViewsWithIds.put(R.id.tvName, 3);
    sViewsWithIds.put(R.id.btnEndCall, 4);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityCameraBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Five slots: the root at 0 and the four ids from sViewsWithIds; the video view and camera
    // surface are only passed on and never bound.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ActivityCameraBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (VideoView) bindings[1], (SurfaceView) bindings[2],
        (TextView) bindings[3], (Button) bindings[4]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Starts with bit 0x1 pending, so the first pass writes a null name into tvName until an
    // artist arrives.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // 0x1 is the only flag, standing for the artist.
    synchronized (this) { mDirtyFlags = 0x1L; }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) { return mDirtyFlags != 0; }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only BR.artist is accepted; a value that is not an ArtistApi fails the cast.
    if (BR.artist == variableId) {
      setArtist((ArtistApi) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setArtist(ArtistApi artist) {
    // mArtist is set before the dirty bit, so the scheduled pass sees the new value.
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
    // Swaps under the lock so a flag raised during the pass is not lost.
    synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
    ArtistApi artist = mArtist;
    if ((dirtyFlags & 0x1L) != 0) {
      // For example, a null artist gives a null name, and tvName is cleared.
      String name = artist == null ? null : artist.getName();
      TextViewBindingAdapter.setText(this.tvName, name);
    }
  }
}
