/*
 * A view holder for the chat screen: a back button, the artist's picture, name and status labels,
 * the message list, the text input and the send button. The bindable artist supplies the picture
 * and the name. The binding itself never writes the status, the list or the input, and setArtist
 * is implemented by the subclass.
 */
package com.tormerio.iufakevideocall.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.tormerio.iufakevideocall.model.ArtistApi;

public abstract class ActivityChatBinding extends ViewDataBinding {
  public final ImageButton btnBack;
  public final ImageView imgProfile;
  public final TextView tvName;
  public final TextView status;
  public final RecyclerView rvMessages;
  public final EditText etMessage;
  public final Button btnSend;

  /**
   * Null until setArtist runs; the subclass then binds a null picture and name.
   */
  @Bindable
  protected ArtistApi mArtist;

  protected ActivityChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, ImageView imgProfile, TextView tvName, TextView status,
      RecyclerView rvMessages, EditText etMessage, Button btnSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.imgProfile = imgProfile;
    this.tvName = tvName;
    this.status = status;
    this.rvMessages = rvMessages;
    this.etMessage = etMessage;
    this.btnSend = btnSend;
  }

  /**
   * Must store the value into mArtist and request a rebind for imgProfile and tvName to change.
   */
  public abstract void setArtist(ArtistApi artist);

  public ArtistApi getArtist() {
    return mArtist;
  }
}
