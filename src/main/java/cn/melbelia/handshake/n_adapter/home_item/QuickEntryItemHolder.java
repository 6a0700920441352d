/*
 * Shows two image entry buttons in a home-page row: the left opens NScanOrderActivity for all
 * skills, and the right opens the dinner web page. The images come from the list cached under
 * "hawk_n_entry_list", which is drawn on bind when present. doNetwork then fetches a list for the
 * user's city. It rewrites the cache and reloads the images only when the returned ids differ from
 * the cached ones.
 */
package cn.melbelia.handshake.n_adapter.home_item;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NHomeApi;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NHomeBannerDto;
import cn.melbelia.handshake.n_widget.webview.WebViewDinnerHomeActivity;
import cn.melbelia.handshake.ui.n_order.NScanOrderActivity;
import cn.melbelia.handshake.util.H5UrlConstant;

import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import java.util.List;

public class QuickEntryItemHolder extends BaseItemHolder {

    private List<NHomeBannerDto> entryList;
    private float imageWidth;
    private RoundedImageView entry1;
    private RoundedImageView entry2;

    public QuickEntryItemHolder(final View itemView) {
        super(itemView);
        Context context = itemView.getContext();
        int screenW = context.getResources().getDisplayMetrics().widthPixels;
        // Half the screen width after 40 px on each side; on a 1080 px screen that is (1080 − 80)
        // / 2 = 500.
        imageWidth = (float) (screenW - 40 * 2) / 2;

        entry1 = itemView.findViewById(R.id.item_entry_1);
        entry1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //全部 技能
                Bundle bundle = new Bundle();
                bundle.putInt("cazz", 1);
                bundle.putString("prop", "quanbu");
                bundle.putString("cnname", "全部");
                ((BaseActivity) itemView.getContext()).startActivity(bundle, NScanOrderActivity.class);

            }
        });
        entry2 = itemView.findViewById(R.id.item_entry_2);
        entry2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current session id is read at tap time and appended to the dinner page URL.
                String sessionId = Http.sessionId;
                WebViewDinnerHomeActivity.startActivity((BaseActivity) itemView.getContext(),"全城饭局",H5UrlConstant.DINNER_HOME+sessionId,null);
            }
        });
    }

    @Override
    public void onBindView(BaseItem baseItem) {
        // Cached entries are drawn before the request returns; doNetwork runs on every bind,
        // whether or not a cache exists.
        entryList = Hawk.get("hawk_n_entry_list");
        if (entryList != null && entryList.size() != 0) {
            setupEntry();
        }
        doNetwork();
    }

    private void setupEntry() {
        // With fewer than two entries nothing is loaded. Both images are resized from a 503 × 201
        // shape to the computed width: with imageWidth 500, scale is about 0.994 and the target is
        // about 500 × 199.
        if (entryList.size() >=2) {
            float scale = imageWidth / 503; //按原图宽度503等比缩放
            Picasso.with(itemView.getContext())
                    .load(entryList.get(0).getImage())
                    .resize((int) (503*scale), (int) (201*scale))
                    .into(entry1);
            Picasso.with(itemView.getContext())
                    .load(entryList.get(1).getImage())
                    .resize((int) (503*scale), (int) (201*scale))
                    .into(entry2);
        }
    }

    public void doNetwork() {
        // The request passes the user's city from Hawk, falling back to "武汉" when none is stored.
        Http.http.createApi(NHomeApi.class)
                .getHomeEntry("1.0", 2, Hawk.get("hawk_n_user_city","武汉"), 5)
                .enqueue(new CallBack<List<NHomeBannerDto>>() {
                    @Override
                    public void success(List<NHomeBannerDto> response) {
                        // A null entryList means nothing was cached at bind time, so the response
                        // itself becomes the list.
                        if (entryList == null) {
                            entryList = response;
                            Hawk.put("hawk_n_entry_list", entryList);
                            setupEntry();
                        } else {
                            // Lists match only with the same size and the same id at each index,
                            // so a reordered list counts as different. Changes are written into
                            // the existing list object, then saved and redrawn.
                            if (response.size() == entryList.size()) {
                                boolean theSame = true;
                                for (int i = 0; i<response.size(); i++) {
                                    if (response.get(i).getId() != entryList.get(i).getId()) {
                                        theSame = false;
                                        break;
                                    }
                                }
                                if (!theSame) {
                                    entryList.clear();
                                    entryList.addAll(response);
                                    Hawk.put("hawk_n_entry_list", entryList);
                                    setupEntry();
                                }
                            } else {
                                entryList.clear();
                                entryList.addAll(response);
                                Hawk.put("hawk_n_entry_list", entryList);
                                setupEntry();
                            }
                        }
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        Log.e("Banner", "fail:  " + errorMsg);
                    }
                });
    }

}
