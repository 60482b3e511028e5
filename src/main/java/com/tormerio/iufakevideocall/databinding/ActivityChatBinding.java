package com.tormerio.iufakevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.tormerio.iufakevideocall.R;
import com.tormerio.iufakevideocall.model.ArtistApi;

public abstract class ActivityChatBinding extends ViewDataBinding {
  public final ImageButton btnBack;
  public final ImageView imgProfile;
  public final TextView tvName;
  public final TextView status;
  public final RecyclerView rvMessages;
  public final EditText etMessage;
  public final Button btnSend;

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

  public abstract void setArtist(ArtistApi artist);

  public ArtistApi getArtist() {
    return mArtist;
  }

  public static ActivityChatBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat,
        root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityChatBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityChatBinding bind(View view) {
    return (ActivityChatBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.activity_chat);
  }
}
