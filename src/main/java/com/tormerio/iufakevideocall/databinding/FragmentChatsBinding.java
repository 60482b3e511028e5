/*
 * A view holder for the chats fragment: two lists, rvContacts and rvNames, with no bindable
 * variables. inflate lets the fragment choose the parent and whether to attach the root to it.
 */
package com.tormerio.iufakevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.tormerio.iufakevideocall.R;

public abstract class FragmentChatsBinding extends ViewDataBinding {
  public final RecyclerView rvContacts;
  public final RecyclerView rvNames;

  protected FragmentChatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvContacts, RecyclerView rvNames) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvContacts = rvContacts;
    this.rvNames = rvNames;
  }

  /**
   * The fragment manager adds the returned view itself, so attaching it here as well would clash
   * with that; fragments therefore pass false.
   */
  public static FragmentChatsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentChatsBinding>inflateInternal(inflater, R.layout.fragment_chats,
        root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
