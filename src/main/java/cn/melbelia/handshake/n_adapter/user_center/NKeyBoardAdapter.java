/*
 * Lists keys for a grid, one Map per key, whose "name" entry becomes the key's text. newView
 * attaches a ViewHolder to a fresh row as its tag, and holderView reads that tag back. holderView
 * therefore relies on newView having already run for the same row.
 */
package cn.melbelia.handshake.n_adapter.user_center;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.melbelia.handshake.R;

import com.library.adapter.MBaseAdapter;

import java.util.List;
import java.util.Map;

public class NKeyBoardAdapter extends MBaseAdapter<Map<String, String>> {

    public NKeyBoardAdapter(Context context, List<Map<String, String>> data) {
        super(context, data, R.layout.n_item_gride);
    }


    @Override
    protected void newView(View convertView, int position) {
        NKeyBoardAdapter.ViewHolder holder = new NKeyBoardAdapter.ViewHolder(convertView);
        convertView.setTag(holder);
    }

    @Override
    protected void holderView(View convertView, Map<String, String> itemObject, int position) {
        NKeyBoardAdapter.ViewHolder holder = (NKeyBoardAdapter.ViewHolder) convertView.getTag();

        holder.mBtnKeys.setText(itemObject.get("name"));

    }


    static class ViewHolder {
        @Bind(R.id.btn_keys)
        TextView mBtnKeys;

        /**
         * ButterKnife.bind fills mBtnKeys from the row at once, so the holder is ready as soon as
         * it is constructed.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
