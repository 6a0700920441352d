/*
 * List adapter that shows each AddressDto as an item_choose_address row with address, distance and
 * building text. newView creates a ViewHolder that caches the row's three TextViews in its tag.
 * holderView reads that tag back and fills the views from the item, so it needs a row that newView
 * has already prepared.
 */
package cn.melbelia.handshake.ui.task.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.dto.AddressDto;

import com.library.adapter.MBaseAdapter;

import java.util.List;

public class AddressAdapter extends MBaseAdapter<AddressDto> {
    public AddressAdapter(Context context, List<AddressDto> data) {
        super(context, data, R.layout.item_choose_address);
    }

    @Override
    protected void newView(View convertView, int position) {
        ViewHolder viewHolder = new ViewHolder(convertView);
        // Storing the holder in the tag lets holderView skip looking up views again each time the
        // row is reused.
        convertView.setTag(viewHolder);
    }

    @Override
    protected void holderView(View convertView, AddressDto itemObject, int position) {
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();

        viewHolder.mTvAddress.setText(itemObject.getAddress());
        viewHolder.mTvDistance.setText(itemObject.getDistance());
        // The building line shows the DTO's address1 value, not its main address.
        viewHolder.mTvBuilding.setText(itemObject.getAddress1());

    }


    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    static class ViewHolder {
        TextView mTvAddress;
        TextView mTvDistance;
        TextView mTvBuilding;

        ViewHolder(View view) {
            this.mTvAddress = (TextView) view.findViewById(R.id.tv_address);
            this.mTvDistance = (TextView) view.findViewById(R.id.tv_distance);
            this.mTvBuilding = (TextView) view.findViewById(R.id.tv_building);
        }
    }
}
