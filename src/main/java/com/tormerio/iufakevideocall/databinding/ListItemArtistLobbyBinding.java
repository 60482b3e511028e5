/*
 * Abstract binding for the artist lobby item. It exposes the profile image button and holds one
 * bindable ArtistApi. The abstract setArtist lets the concrete binding mark its dirty state and
 * rebind. getArtist returns the stored field without triggering anything.
 */
package com.tormerio.iufakevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.tormerio.iufakevideocall.R;
import com.tormerio.iufakevideocall.model.ArtistApi;

public abstract class ListItemArtistLobbyBinding extends ViewDataBinding {
  public final ImageButton buttonProfileImage;

  @Bindable
  protected ArtistApi mArtist;

  protected ListItemArtistLobbyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonProfileImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonProfileImage = buttonProfileImage;
  }

  public abstract void setArtist(ArtistApi artist);

  public ArtistApi getArtist() {
    return mArtist;
  }

  /**
   * Inflates list_item_artist_lobby using the default binding component.
   */
  public static ListItemArtistLobbyBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ListItemArtistLobbyBinding>inflateInternal(inflater,
        R.layout.list_item_artist_lobby, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
