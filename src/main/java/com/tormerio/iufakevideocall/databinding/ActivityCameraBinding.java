/*
 * A view holder for the call screen: a video view, a camera preview surface, a name label and an
 * end-call button, plus the bindable artist whose name fills the label. The subclass provides
 * setArtist, and getArtist returns the stored mArtist, which is null until set.
 */
package com.tormerio.iufakevideocall.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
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

  /**
   * Implementations must keep mArtist in step and schedule a rebind.
   */
  public abstract void setArtist(ArtistApi artist);

  public ArtistApi getArtist() {
    return mArtist;
  }
}
