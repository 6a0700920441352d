/*
 * Shows one collected dinner in a list row. onBindView stores the bound item in currItem and fills
 * the views. The row and delete listeners are set once in the constructor and read currItem when
 * tapped, so they act on the item most recently bound. A row tap opens the dinner's detail page in
 * a web view. The delete icon asks the server to remove the collection and, on success, has the
 * owning adapter drop the row, so the adapter passed in must be an NCollectionDinnerAdapter.
 */
package cn.melbelia.handshake.ui.n_user.collection;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NCollectionDinnerDto;
import cn.melbelia.handshake.n_widget.webview.WebViewDinnerHomeActivity;
import cn.melbelia.handshake.util.H5UrlConstant;

import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

public class NCollectionDinnerHolder extends BaseItemHolder {



    private  TextView titleTv;
    private  TextView costTv;
    private  TextView timeTv;
    private  TextView addressTv;
    private ImageView deleteCollection;

    private RoundedImageView coverImage;
    private TextView titleCostTv;
    private BaseItem currItem;
    /**
     * Label text taken from the layout before any bind, so case "2" can restore it after case "1"
     * has overwritten the label on a recycled view.
     */
    private CharSequence defaultTitleCost;

    public NCollectionDinnerHolder(View itemView,RecyclerView.Adapter adapter) {
        super(itemView);

        final RecyclerView.Adapter mViewAdapter = adapter;

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NCollectionDinnerDto orderDto = (NCollectionDinnerDto) currItem.getDate();
                String tId=String.valueOf(orderDto.getThemeId());
                String dId=String.valueOf(orderDto.getDinnerId());
                // The detail address is DINNER_DETAIL followed by the session id, then themeId and
                // listId query parameters, with listId carrying the dinner id.
                WebViewDinnerHomeActivity.startActivity((BaseActivity) itemView.getContext(),"饭局详情", H5UrlConstant.DINNER_DETAIL + Http.sessionId+"&themeId="+tId+"&listId="+dId,"");
            }
        });


        coverImage = (RoundedImageView) itemView.findViewById(R.id.n_item_my_skill_pic_iv);
        titleTv = (TextView) itemView.findViewById(R.id.n_item_collection_dinner_title_tv);
        costTv = (TextView) itemView.findViewById(R.id.n_item_collection_dinner_sell_num_tv);
        titleCostTv= (TextView) itemView.findViewById(R.id.n_item_my_skill_price_tv);
        defaultTitleCost = titleCostTv.getText();
        timeTv= (TextView) itemView.findViewById(R.id.n_item_collection_dinner_time_tv);
        addressTv= (TextView) itemView.findViewById(R.id.n_item_collection_dinner_addrss_tv);
        deleteCollection= (ImageView) itemView.findViewById(R.id.n_item_collection_dinner_cancle_tv);
        deleteCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) itemView.getContext()).showLoading();
                NCollectionDinnerDto collectionDinnerDto=(NCollectionDinnerDto)currItem.getDate();
                // Captured before the request so the callback removes the row that was tapped,
                // even if this holder is rebound to another item before the response arrives.
                final BaseItem deleteItem = currItem;
                Http.http.createApi(NUserApi.class).removeCollection((String) Hawk.get("hawk_session_id"),1,collectionDinnerDto.getDinnerId(),4).enqueue(new CallBack<String>() {
                    @Override
                    public void success(String response) {
                        ((NCollectionDinnerAdapter)mViewAdapter).notifyDataDelete(deleteItem);
                        ((BaseActivity) itemView.getContext()).showToast("删除成功");
                        ((BaseActivity) itemView.getContext()).dismissLoading();
                    }

                    // On failure the row stays in the list. Both callbacks dismiss the loading
                    // shown before the request.
                    @Override
                    public void fail(int code, String errorMsg) {
                        ((BaseActivity) itemView.getContext()).showToast("删除失败:-" + errorMsg);
                        ((BaseActivity) itemView.getContext()).dismissLoading();
                    }
                });


            }
        });
    }

    @Override
    public void onBindView(BaseItem baseItem) {
        // Stored before the null check so the listeners see the latest bound item. When its data
        // is null the views keep what they showed before.
        currItem = baseItem;
        if (baseItem.getDate() != null) {
            loadNIndexSkillParamExtend((NCollectionDinnerDto) baseItem.getDate());
        }
    }




    private void loadNIndexSkillParamExtend(NCollectionDinnerDto dto) {

        if (!TextUtils.isEmpty(dto.getCoverImage()))
            Picasso.with(itemView.getContext()).load(dto.getCoverImage()).placeholder(R.drawable.circle_empty).into(coverImage);
        else {
            // A pending Picasso load for this recycled view is cancelled first, so an earlier
            // row's image cannot arrive later and replace the placeholder.
            Picasso.with(itemView.getContext()).cancelRequest(coverImage);
            coverImage.setImageResource(R.drawable.circle_empty);
        }

        titleTv.setText(dto.getTitle());
        timeTv.setText(dto.getStartTime());
        addressTv.setText(dto.getAddress());

        SpannableString spannableString;

        // getIsHelp is compared as a string. "1" shows the help price with the normal cost struck
        // through and greyed, and "2" shows only the normal cost under the default label.
        switch (dto.getIsHelp()){
            case "1":
                titleCostTv.setText("助力价: ");
                // Example: help cost "58" and cost "88" give "58元 88元", 7 chars long. Both spans
                // run from index 3, the space after the first 元, to 7, so " 88元" is struck through
                // and grey.
                StringBuilder span = new StringBuilder(dto.getHelpCost()+ "元 "+dto.getCost()+"元");
                spannableString = new SpannableString(span);
                spannableString.setSpan(new StrikethroughSpan(), dto.getHelpCost().length() + 1, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//文字中划线
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#666666"));
                spannableString.setSpan(colorSpan, dto.getHelpCost().length() + 1, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                costTv.setText(spannableString);
                break;
            case "2":
                titleCostTv.setText(defaultTitleCost);
                costTv.setText(dto.getCost()+"元");
                break;


        }
    }


}
