/*
 * Concrete binding for the more-apps row, with two dirty bits: 0x1 for the item and 0x2 for
 * isLast. setData and setIsLast, called directly or through setVariable, store the value, raise
 * their bit, notify observers and request a rebind. executeBindings applies only the marked parts.
 * For the item it loads the icon with Glide and sets the name; for the flag it hides or shows the
 * divider.
 */
package com.tormerio.iufakevideocall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.bumptech.glide.Glide;
import com.tormerio.iufakevideocall.BR;
import com.tormerio.iufakevideocall.R;
import com.tormerio.iufakevideocall.model.MoreApps;

public class ListItemsMoreAppsBindingImpl extends ListItemsMoreAppsBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Icon, name and divider fill slots 1 to 3, in the order the base constructor expects. Slot 0
    // is the root.
    sViewsWithIds.put(R.id.imgIcon, 1);
    sViewsWithIds.put(R.id.tvName, 2);
    sViewsWithIds.put(R.id.divider, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ListItemsMoreAppsBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ListItemsMoreAppsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2],
        (View) bindings[3]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Sets both bits (0x3), so the first pass fills the icon, the name and the divider together.
    synchronized (this) { mDirtyFlags = 0x3L; }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) { return mDirtyFlags != 0; }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (BR.data == variableId) {
      setData((MoreApps.MoreAppsItem) variable);
      return true;
    }
    if (BR.isLast == variableId) {
      // The variable is unboxed from Boolean, so passing null for isLast throws a
      // NullPointerException here instead of being ignored.
      setIsLast((Boolean) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setData(MoreApps.MoreAppsItem data) {
    this.mData = data;
    synchronized (this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  public void setIsLast(boolean isLast) {
    this.mIsLast = isLast;
    synchronized (this) { mDirtyFlags |= 0x2L; }
    notifyPropertyChanged(BR.isLast);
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
    MoreApps.MoreAppsItem data = mData;
    boolean isLast = mIsLast;
    if ((dirtyFlags & 0x1L) != 0) {
      // A null item gives a null icon URL and a null name. The name text is cleared and Glide is
      // handed a null model.
      String imageUrl = data == null ? null : data.getImageUrl();
      String name = data == null ? null : data.getName();
      Glide.with(this.imgIcon).load(imageUrl).into(this.imgIcon);
      TextViewBindingAdapter.setText(this.tvName, name);
    }
    if ((dirtyFlags & 0x2L) != 0) {
      // Uses GONE rather than INVISIBLE, so the divider gives up its space. For example, isLast
      // true hides it, and a later false shows it again.
      this.divider.setVisibility(isLast ? View.GONE : View.VISIBLE);
    }
  }
}
