/*
 * A view holder for the incoming-call screen: the artist's picture, the name, and accept and
 * decline buttons, with one bindable artist that drives the picture and the name. setArtist is
 * left to the subclass, and getArtist returns mArtist, or null before it is set.
 */
package com.tormerio.iufakevideocall.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.tormerio.iufakevideocall.model.ArtistApi;

public abstract class ActivityRingingBinding extends ViewDataBinding {
  public final ImageView imgArtist;
  public final TextView tvName;
  public final Button btnAccept;
  public final Button btnDecline;

  @Bindable
  protected ArtistApi mArtist;

  protected ActivityRingingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgArtist, TextView tvName, Button btnAccept, Button btnDecline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgArtist = imgArtist;
    this.tvName = tvName;
    this.btnAccept = btnAccept;
    this.btnDecline = btnDecline;
  }

  /**
   * Implementations must store the value and request a rebind.
   */
  public abstract void setArtist(ArtistApi artist);

  public ArtistApi getArtist() {
    return mArtist;
  }
}
