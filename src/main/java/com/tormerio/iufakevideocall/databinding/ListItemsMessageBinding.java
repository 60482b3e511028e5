/*
 * Abstract binding for a chat message row with two bindable values: an ArtistApi for the avatar
 * and a Message for the text. It exposes the receive layout, the artist image and both the receive
 * and send TextViews. Each value has an abstract setter and a plain getter.
 */
package com.tormerio.iufakevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.tormerio.iufakevideocall.R;
import com.tormerio.iufakevideocall.model.ArtistApi;
import com.tormerio.iufakevideocall.model.Message;

public abstract class ListItemsMessageBinding extends ViewDataBinding {
  public final LinearLayout layoutReceive;
  public final ImageView imgArtist;
  public final TextView tvReceive;
  public final TextView tvSend;

  @Bindable
  protected ArtistApi mArtist;

  @Bindable
  protected Message mData;

  protected ListItemsMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutReceive, ImageView imgArtist, TextView tvReceive, TextView tvSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutReceive = layoutReceive;
    this.imgArtist = imgArtist;
    this.tvReceive = tvReceive;
    this.tvSend = tvSend;
  }

  public abstract void setArtist(ArtistApi artist);

  public ArtistApi getArtist() {
    return mArtist;
  }

  /**
   * The artist and the data are set independently. The concrete binding keeps a separate dirty bit
   * for each, so changing one does not reload the other.
   */
  public abstract void setData(Message data);

  public Message getData() {
    return mData;
  }

  /**
   * Inflates list_items_message with the default binding component.
   */
  public static ListItemsMessageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ListItemsMessageBinding>inflateInternal(inflater,
        R.layout.list_items_message, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
