/*
 * A concrete binding for the chats fragment layout: it maps the tree into three slots and passes
 * the two lists to FragmentChatsBinding. There are no variables, so the dirty bit only records
 * that the first pass has not yet run, and executeBindings clears it.
 */
package com.tormerio.iufakevideocall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.tormerio.iufakevideocall.R;

public class FragmentChatsBindingImpl extends FragmentChatsBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // rvContacts goes to slot 1 and rvNames to slot 2, matching the parent constructor's order.
    sViewsWithIds.put(R.id.rvContacts, 1);
    sViewsWithIds.put(R.id.rvNames, 2);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentChatsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 3 slots: the root plus the two list ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private FragmentChatsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (RecyclerView) bindings[1], (RecyclerView) bindings[2]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Leaves a pass pending, so hasPendingBindings is true until the first executeBindings.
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
    // No variable ids exist, so every call returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Clearing the flags is all the pass does.
    synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
  }
}
