/*
 * Abstract binding for the artist-chats list row. It exposes the row's RelativeLayout and message
 * TextView and holds one bindable ArtistApi. setArtist is abstract, so the concrete binding can
 * mark its dirty bit and rebind. getArtist just returns the stored field.
 */
package com.tormerio.iufakevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.tormerio.iufakevideocall.R;
import com.tormerio.iufakevideocall.model.ArtistApi;

public abstract class ListItemArtistChatsBinding extends ViewDataBinding {
  public final RelativeLayout relativeLayout;
  public final TextView message;

  @Bindable
  protected ArtistApi mArtist;

  protected ListItemArtistChatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout relativeLayout, TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.relativeLayout = relativeLayout;
    this.message = message;
  }

  public abstract void setArtist(ArtistApi artist);

  public ArtistApi getArtist() {
    return mArtist;
  }

  /**
   * Inflates list_item_artist_chats with the default binding component. The image and name views
   * stay empty of artist data until setArtist is called.
   */
  public static ListItemArtistChatsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ListItemArtistChatsBinding>inflateInternal(inflater,
        R.layout.list_item_artist_chats, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
