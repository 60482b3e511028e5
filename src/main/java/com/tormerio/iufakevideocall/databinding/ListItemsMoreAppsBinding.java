/*
 * Abstract binding for a more-apps list row with an icon, a name and a divider. It is driven by a
 * MoreApps.MoreAppsItem and a boolean isLast flag. Each value has an abstract setter and a plain
 * getter. The concrete binding turns the item into the icon and name, and the flag into the
 * divider's visibility.
 */
package com.tormerio.iufakevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.tormerio.iufakevideocall.R;
import com.tormerio.iufakevideocall.model.MoreApps;

public abstract class ListItemsMoreAppsBinding extends ViewDataBinding {
  public final ImageView imgIcon;
  public final TextView tvName;
  public final View divider;

  @Bindable
  protected MoreApps.MoreAppsItem mData;

  /**
   * This is a primitive, so it is false until setIsLast runs, and the first pass shows the
   * divider.
   */
  @Bindable
  protected boolean mIsLast;

  protected ListItemsMoreAppsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgIcon, TextView tvName, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIcon = imgIcon;
    this.tvName = tvName;
    this.divider = divider;
  }

  public abstract void setData(MoreApps.MoreAppsItem data);

  public MoreApps.MoreAppsItem getData() {
    return mData;
  }

  public abstract void setIsLast(boolean isLast);

  public boolean getIsLast() {
    return mIsLast;
  }

  /**
   * Inflates list_items_more_apps with the default binding component.
   */
  public static ListItemsMoreAppsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ListItemsMoreAppsBinding>inflateInternal(inflater,
        R.layout.list_items_more_apps, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
