/*
 * Abstract binding for the contact fragment's layout. It exposes the layout's one RecyclerView, so
 * a fragment can give it an adapter. inflate returns the concrete binding that the data binding
 * runtime resolves for R.layout.fragment_contact.
 */
package com.tormerio.iufakevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.tormerio.iufakevideocall.R;

public abstract class FragmentContactBinding extends ViewDataBinding {
  public final RecyclerView rvNames;

  protected FragmentContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvNames) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvNames = rvNames;
  }

  /**
   * Passes the default binding component, so any app-wide component set on DataBindingUtil applies
   * here too. attachToRoot follows the usual LayoutInflater rules.
   */
  public static FragmentContactBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentContactBinding>inflateInternal(inflater,
        R.layout.fragment_contact, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
