/*
 * Gives the new-style fragments a parameterless init hook, an optional refresh hook, and two
 * shortcuts: dialing a number and opening a single chat.
 */
package cn.melbelia.handshake.ui.n_task;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.melbelia.handshake.ui.n_friend.NChatActivity;

import com.library.activity.BaseFragment;

/**
 * 新版页面fragment的基类，子类在init()中初始化，并提供拨打电话、私聊两个公共操作
 */
public abstract class NBaseFragment extends BaseFragment {

    @Override
    protected void init(Bundle savedInstanceState) {
        // Drops savedInstanceState; a subclass that needs it has to override this method instead.
        init();
    }

    /**
     * 视图绑定完成后调用
     */
    protected abstract void init();

    /**
     * 请求并刷新本页数据，宿主Activity刷新时调用，需要的子类重写
     */
    public void doNetwork() {

    }

    /**
     * 打开拨号界面并填入号码
     */
    public void callPhone(String phone) {
        // ACTION_DIAL only prefills the dialer and the user still places the call, so no call
        // permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    /**
     * 与对方单聊
     */
    public void toChatWith(String hxId) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", NChatActivity.TYPE_SINGLE);
        bundle.putString("hxid", hxId);
        startActivity(bundle, NChatActivity.class);
    }
}
