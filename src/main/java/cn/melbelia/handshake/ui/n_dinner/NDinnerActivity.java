/*
 * Supplies the layout resource for this screen to BaseActivity and overrides the bundle and init
 * hooks to do nothing.
 */
package cn.melbelia.handshake.ui.n_dinner;

import android.os.Bundle;

import cn.melbelia.handshake.R;

import com.library.activity.BaseActivity;

/*
 * 饭聚主页
 */
public class NDinnerActivity extends BaseActivity {
    @Override
    protected int getViewId() {
        return R.layout.n_activity_dinner;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }
}
