/*
 * Abstract binding for the artist contact row. It exposes the row layout, the profile image
 * button, the phone number text and the chat and video buttons, and holds one bindable ArtistApi.
 * setArtist is abstract: the subclass stores the value and schedules a rebind. getArtist reads the
 * stored field.
 */
package com.tormerio.iufakevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.tormerio.iufakevideocall.R;
import com.tormerio.iufakevideocall.model.ArtistApi;

public abstract class ListItemArtistContactBinding extends ViewDataBinding {
  public final RelativeLayout relativeLayout;
  public final ImageButton buttonProfileImage;
  public final TextView phoneNumber;
  public final ImageButton buttonChat;
  public final ImageButton buttonVideo;

  @Bindable
  protected ArtistApi mArtist;

  protected ListItemArtistContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout relativeLayout, ImageButton buttonProfileImage, TextView phoneNumber,
      ImageButton buttonChat, ImageButton buttonVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.relativeLayout = relativeLayout;
    this.buttonProfileImage = buttonProfileImage;
    this.phoneNumber = phoneNumber;
    this.buttonChat = buttonChat;
    this.buttonVideo = buttonVideo;
  }

  /**
   * Implementations must store the artist before triggering a rebind, because executeBindings
   * reads mArtist rather than this argument.
   */
  public abstract void setArtist(ArtistApi artist);

  public ArtistApi getArtist() {
    return mArtist;
  }

  /**
   * Returns the binding for list_item_artist_contact. phoneNumber is exposed but never filled by
   * the binding, so whoever holds the binding sets its text.
   */
  public static ListItemArtistContactBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ListItemArtistContactBinding>inflateInternal(inflater,
        R.layout.list_item_artist_contact, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
