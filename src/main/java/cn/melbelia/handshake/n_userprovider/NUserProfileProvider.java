/*
 * Supplies user display data to the chat UI. setUserInfo fills an avatar view and an optional
 * nickname view from a static LRU cache keyed by username. On a miss it fetches the profile
 * through the friend API using the stored session token, caches the result, then fills the views.
 * getUser delegates to getUserInfo, which returns null. The cache is static, so every instance
 * shares it.
 */
package cn.melbelia.handshake.n_userprovider;

import android.content.Context;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NFriendApi;
import cn.melbelia.handshake.n_dto.NHXUserDto;

import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.library.http.CallBack;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

public class NUserProfileProvider implements EaseUI.EaseUserProfileProvider {
    private NHXUserDto easeUser;



    /**
     * sizeOf defers to LruCache's default of 1 per entry, so the 4194304 limit counts entries, not
     * bytes.
     */
    public static LruCache<String, NHXUserDto> mMemoryCache = new LruCache<String, NHXUserDto>(4194304) {

        @Override
        protected int sizeOf(String key, NHXUserDto value) {
            return super.sizeOf(key, value);
        }
    };

    public  NUserProfileProvider(){

    }




    @Override
    public EaseUser getUser(String username) {
        return getUserInfo(username);
    }

    public EaseUser getUserInfo(String username) {
        return null;
    }
    @Override
    public void setUserInfo(final Context context,final String username, final TextView nickname , final ImageView avatar) {
        // Stored in an instance field, so each call overwrites the previous lookup.
        easeUser = mMemoryCache.get(username);
        if(easeUser!=null){
            String dynamicurl=easeUser.getAvatar();
            String nick=  easeUser.getNickname();
            // An empty or null avatar URL falls back to the default drawable; both paths crop the
            // image to 100x100.
            if(TextUtils.isEmpty(dynamicurl)){
                Picasso.with(context).load(R.drawable.ease_default_avatar).centerCrop().resize(100,100).into(avatar);
            }else {
                Picasso.with(context).load(dynamicurl).centerCrop().resize(100,100).into(avatar);
            }
            if(nickname!=null){
                nickname.setText(nick);
            }
        }else{
            String token =  Hawk.get("hawk_session_id");
            Http.http.createApi(NFriendApi.class).getUserInfoBuyHxId(token,1,username).enqueue(new CallBack<NHXUserDto>() {
                @Override
                public void success(NHXUserDto response) {
                    String dynamicurl=response.getAvatar();
                    String nick=  response.getNickname();
                    // Cached before the views are filled, so later calls for this username skip
                    // the network.
                    mMemoryCache.put(username,response);
                    if(TextUtils.isEmpty(dynamicurl)){
                       Picasso.with(context).load(R.drawable.ease_default_avatar).centerCrop().resize(100,100).into(avatar);
                    }else {
                       Picasso.with(context).load(dynamicurl).centerCrop().resize(100,100).into(avatar);
                    }
                    if(nickname!=null){
                        nickname.setText(nick);
                    }

                }

                // A failure sets no views and caches nothing, so the next call for the same
                // username requests the profile again.
                @Override
                public void fail(int code, String errorMsg) {

                }
            });
        }
    }
}
