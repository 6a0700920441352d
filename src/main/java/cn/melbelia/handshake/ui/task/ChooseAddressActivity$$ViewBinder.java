/*
 * ButterKnife binder for ChooseAddressActivity. bind finds the map view, the map container, the
 * address list and the search field in the source and assigns them to the activity's fields;
 * findRequiredView fails if any of them is absent. It also routes the location button to
 * onViewClicked through a debouncing listener. unbind nulls the four field references, so the
 * activity stops holding those views.
 */
package cn.melbelia.handshake.ui.task;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

import com.amap.api.maps.MapView;

public class ChooseAddressActivity$$ViewBinder<T extends ChooseAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.map_al, "field 'mMapAl'");
    target.mMapAl = (MapView) finder.castView(view, R.id.map_al, "field 'mMapAl'");
    view = (View) finder.findRequiredView(source, R.id.fl_al_map, "field 'mFlAlMap'");
    // The container field is a plain View, so no cast is needed.
    target.mFlAlMap = view;
    view = (View) finder.findRequiredView(source, R.id.lv_address, "field 'mLvAddress'");
    target.mLvAddress = (ListView) finder.castView(view, R.id.lv_address, "field 'mLvAddress'");
    view = (View) finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = (EditText) finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    // The location button has no field; it is looked up only to attach the click handler.
    view = (View) finder.findRequiredView(source, R.id.iv_location, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mMapAl = null;
    target.mFlAlMap = null;
    target.mLvAddress = null;
    target.mEtSearch = null;
  }
}
