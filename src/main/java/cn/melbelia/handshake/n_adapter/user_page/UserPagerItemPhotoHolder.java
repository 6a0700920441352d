/*
 * Shows one photo whose payload is an image URL string, loaded into the row view itself. Taps are
 * reported back to the adapter, which opens the image viewer.
 */
package cn.melbelia.handshake.n_adapter.user_page;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_dao.BaseItem;

import com.squareup.picasso.Picasso;

/**
 * 照片holder
 */
public class UserPagerItemPhotoHolder extends BaseItemHolder {
    private Context mContext;
    /**
     * Replaced on every bind, so the single listener made in the constructor reports the item
     * currently shown rather than the first one bound.
     */
    private BaseItem curBaseItem;

    public UserPagerItemPhotoHolder(View itemView, Context context, final UserPagerRecycleViewAdapter userPagerRecycleViewAdapter) {
        super(itemView);
        mContext = context;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userPagerRecycleViewAdapter.notifyPhotoClick(curBaseItem);
            }
        });
    }

    @Override
    public void onBindView(BaseItem baseItem) {
        curBaseItem = baseItem;
        // Both casts must hold: the payload is a String URL and the layout's root is an ImageView,
        // or a ClassCastException follows. Picasso crops the image to 260 by 300 pixels.
        Picasso.with(mContext).load((String)baseItem.getDate()).centerCrop()
                .resize(260, 300).into((ImageView) itemView);
    }
}
