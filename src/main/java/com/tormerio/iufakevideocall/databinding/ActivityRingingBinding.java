package com.tormerio.iufakevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.tormerio.iufakevideocall.R;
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

  public abstract void setArtist(ArtistApi artist);

  public ArtistApi getArtist() {
    return mArtist;
  }

  public static ActivityRingingBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityRingingBinding>inflateInternal(inflater,
        R.layout.activity_ringing, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityRingingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityRingingBinding bind(View view) {
    return (ActivityRingingBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.activity_ringing);
  }
}
