package cn.melbelia.handshake.jobs;

import android.support.v7.widget.RecyclerView;

import cn.melbelia.handshake.AppTest;
import cn.melbelia.handshake.MainActivity;
import cn.melbelia.handshake.R;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** Job 1: the launcher opens the splash, which opens MainActivity with the home tab filled. */
public class StartTest extends AppTest {

    @Test
    public void splashOpensMainWithHomeData() {
        MainActivity main = launch();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.home_list_rv);
        assertTrue(list.getAdapter().getItemCount() > 0);
    }
}
