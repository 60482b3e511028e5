/*
 * A concrete binding for the chat layout: eight slots hold the root and seven named views, all
 * handed to ActivityChatBinding. One dirty bit, 0x1, stands for the artist. When it is set,
 * executeBindings loads the artist's image into imgProfile and writes the name into tvName.
 * Nothing else in the layout is bound, so the status label, list, input and button are not written
 * here.
 */
package com.tormerio.iufakevideocall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.tormerio.iufakevideocall.BR;
import com.tormerio.iufakevideocall.R;
import com.tormerio.iufakevideocall.model.ArtistApi;

public class ActivityChatBindingImpl extends ActivityChatBinding {
  /**
   * Maps view ids to slots 1 to 7, in the order of the parent constructor's parameters.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.btnBack, 1);
    sViewsWithIds.put(R.id.imgProfile, 2);
    sViewsWithIds.put(R.id.tvName, 3);
    sViewsWithIds.put(R.id.status, 4);
    sViewsWithIds.put(R.id.rvMessages, 5);
    sViewsWithIds.put(R.id.etMessage, 6);
    sViewsWithIds.put(R.id.btnSend, 7);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityChatBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 8 slots: the root plus the seven ids listed above; a missing view yields a null field.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private ActivityChatBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (ImageButton) bindings[1], (ImageView) bindings[2],
        (TextView) bindings[3], (TextView) bindings[4], (RecyclerView) bindings[5],
        (EditText) bindings[6], (Button) bindings[7]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Only one bit exists, so invalidating means setting exactly 0x1.
    synchronized (this) { mDirtyFlags = 0x1L; }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) { return mDirtyFlags != 0; }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts only BR.artist and returns false for other ids, so the caller can see the value was
    // not applied.
    if (BR.artist == variableId) {
      setArtist((ArtistApi) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setArtist(ArtistApi artist) {
    // Assigned before the bit is raised, so the pending pass reads this artist.
    this.mArtist = artist;
    synchronized (this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(BR.artist);
    // The rebind is posted, so imgProfile and tvName change on a later frame and not inside this
    // call.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Snapshots and resets the flags under the lock; a setArtist between frames raises the bit
    // again for another pass.
    synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
    ArtistApi artist = mArtist;
    if ((dirtyFlags & 0x1L) != 0) {
      // With a null artist both values are null: Glide gets a null model and tvName is blanked.
      String imageUrl = artist == null ? null : artist.getImageUrl();
      String name = artist == null ? null : artist.getName();
      // A new load into imgProfile replaces any earlier one for that view, so quick artist changes
      // end on the last image.
      Glide.with(this.imgProfile).load(imageUrl).into(this.imgProfile);
      TextViewBindingAdapter.setText(this.tvName, name);
    }
  }
}
