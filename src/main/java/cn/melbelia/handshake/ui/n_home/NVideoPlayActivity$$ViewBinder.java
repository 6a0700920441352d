/*
 * Looks up the video view and header back button by id on bind, failing if either is absent, and
 * casts them into the activity's fields; unbind nulls both fields.
 */
package cn.melbelia.handshake.ui.n_home;

import android.view.View;

import butterknife.ButterKnife;

import cn.melbelia.handshake.R;

public class NVideoPlayActivity$$ViewBinder<T extends NVideoPlayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.n_activity_video_play_vv, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.n_activity_video_play_vv, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.fragment_header_left, "field 'mLeftBtn'");
    target.mLeftBtn = finder.castView(view, R.id.fragment_header_left, "field 'mLeftBtn'");
  }

  @Override public void unbind(T target) {
    target.mVideoView = null;
    target.mLeftBtn = null;
  }
}
