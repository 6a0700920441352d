/*
 * An activity whose three hooks do nothing; getViewId returns 0 rather than a real layout id.
 */
package cn.melbelia.handshake;

import android.os.Bundle;

import com.library.activity.BaseActivity;

public class WaitDevelopActivity extends BaseActivity {

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return 0;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }
}
