/*
 * Connects NLocationScanActivity's annotated fields to views in its layout and routes clicks on
 * the left view to its onClick. findRequiredView fails when an id is missing, and castView checks
 * the view type. As a result, bind fills all five fields or stops with an error. unbind clears
 * those five fields so the activity no longer holds the views.
 */
package cn.melbelia.handshake.ui.n_home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

import com.amap.api.maps.MapView;

public class NLocationScanActivity$$ViewBinder<T extends cn.melbelia.handshake.ui.n_home.NLocationScanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = (MapView) finder.castView(view, R.id.mapView, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.floatingActionButton, "field 'floatingActionButton'");
    // Kept as a plain View, so no cast is needed.
    target.floatingActionButton = view;
    view = finder.findRequiredView(source, R.id.location_full_addr, "field 'fullAddr'");
    target.fullAddr = (TextView) finder.castView(view, R.id.location_full_addr, "field 'fullAddr'");
    view = finder.findRequiredView(source, R.id.location_poi_addr, "field 'poiAddr'");
    target.poiAddr = (TextView) finder.castView(view, R.id.location_poi_addr, "field 'poiAddr'");
    view = finder.findRequiredView(source, R.id.location_distance, "field 'ltDistance'");
    target.ltDistance = (TextView) finder.castView(view, R.id.location_distance, "field 'ltDistance'");
    view = finder.findRequiredView(source, R.id.left, "method 'onClick'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mapView = null;
    target.floatingActionButton = null;
    target.fullAddr = null;
    target.poiAddr = null;
    target.ltDistance = null;
  }
}
