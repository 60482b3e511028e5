package com.tormerio.iufakevideocall.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.tormerio.iufakevideocall.R;
import com.tormerio.iufakevideocall.model.ArtistApi;

public abstract class ActivityCameraBinding extends ViewDataBinding {
  public final VideoView videoView;
  public final SurfaceView cameraPreview;
  public final TextView tvName;
  public final Button btnEndCall;

  @Bindable
  protected ArtistApi mArtist;

  protected ActivityCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VideoView videoView, SurfaceView cameraPreview, TextView tvName, Button btnEndCall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoView = videoView;
    this.cameraPreview = cameraPreview;
    this.tvName = tvName;
    this.btnEndCall = btnEndCall;
  }

  public abstract void setArtist(ArtistApi artist);

  public ArtistApi getArtist() {
    return mArtist;
  }

  public static ActivityCameraBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityCameraBinding>inflateInternal(inflater,
        R.layout.activity_camera, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCameraBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCameraBinding bind(View view) {
    return (ActivityCameraBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.activity_camera);
  }
}
