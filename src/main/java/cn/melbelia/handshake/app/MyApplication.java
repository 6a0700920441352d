/*
 * Sets up the app's process-wide services at startup: storage directories, the HTTP client, image
 * compression, the X5 web engine and Hawk storage. It then restores the saved session id into
 * Http. The chat UI, sharing and push SDKs are set up only when initHX reports that this is the
 * main app process, so the app's helper service processes skip them. getContext gives code without
 * a Context of its own the application context captured in onCreate.
 */
package cn.melbelia.handshake.app;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDexApplication;
import android.util.Log;
import android.widget.Toast;

import cn.melbelia.handshake.n_userprovider.NUserProfileProvider;
import cn.melbelia.handshake.n_widget.cockroach.Cockroach;
import cn.jpush.android.api.JPushInterface;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;
import com.library.http.Http;
import com.library.utils.LogUtil;
import com.library.utils.SdCardUtil;
import com.mob.MobSDK;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.SqliteStorage;
import com.tencent.smtt.sdk.QbSdk;
import com.zxy.tiny.Tiny;

import java.util.Iterator;
import java.util.List;

public class MyApplication extends MultiDexApplication {

    /**
     * Set in onCreate and null until then, so callers of getContext must run after the Application
     * has been created.
     */
    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();

        SdCardUtil.initFileDir(this);
        Http.initHttp(this);
        Tiny.getInstance().init(this);


        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {

            @Override
            public void onCoreInitFinished() {
                Log.e("x5","onCoreInitFinished");
            }

            @Override
            public void onViewInitFinished(boolean b) {
                Log.e("x5","onViewInitFinished:"+b);
            }
        });

        // The storage is a SQLite database named after the package with its dots removed, so a.b.c
        // becomes abc. It must be built before the Hawk.get below, or the session id cannot be
        // read.
        Hawk.init(this).setStorage(
                new SqliteStorage(this, getPackageName().replace(".", "")))
                .build();
        // This is null when no session was saved, which is why only its presence is logged.
        Http.sessionId = Hawk.get("hawk_session_id");

        LogUtil.e("sessionId present=" + (Http.sessionId != null));
        LogUtil.e("BaseUrl=" + Http.baseUrl);



        // initHX returns true in a service process, so this block runs only in the main process,
        // after EMClient has been initialized there.
        if (!initHX()) {
            EMOptions options = new EMOptions();
            // 默认添加好友时，是不需要验证的，改成需要验证
            options.setAcceptInvitationAlways(false);
            EaseUI.getInstance().init(this, options);
            EaseUI.getInstance().setUserProfileProvider(new NUserProfileProvider());
            MobSDK.init(mContext,"YOUR_MOB_APP_KEY","YOUR_MOB_APP_SECRET");
            /**
             * 推送
             */
            JPushInterface.setDebugMode(true);
            JPushInterface.init(MyApplication.this);


        }


    }

    /**
     * Installs a handler that takes uncaught exceptions instead of letting them end the app. It
     * logs the exception, writes a crash file on a new background thread and shows a toast, which
     * is posted to the main looper because the handler may be called from any thread.
     */
    private void listenException() {
        Cockroach.install(new Cockroach.ExceptionHandler() {

            @Override
            public void handlerException(final Thread thread, 	final Throwable throwable) {

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                try {
                    Log.e("AndroidRuntime", "--->CockroachException:" + thread + "<---", throwable);

                    new Thread() {
                        @Override
                        public void run() {
                            // 在后台线程保存崩溃信息
                            Cockroach.saveCrashInfoFile(MyApplication.this,thread,throwable);
                        }
                    }.start();

                    Toast.makeText(MyApplication.this, "应用出现异常，已经收集。", Toast.LENGTH_SHORT).show();

                } catch (Throwable e) {
                    // 忽略处理过程中再次抛出的异常
                }
            }});
            }
        });
    }


    /**
     * Compares the name of the running process with the package name. A null or different name
     * means a secondary process: EMClient is not set up there and the method returns true. Only
     * the main process gets an EMClient that requires friend requests to be confirmed and deletes
     * group messages on leaving.
     */
    private boolean initHX() {
        boolean isServiceProcess = false;
        int pID = android.os.Process.myPid();
        String appName = getAppName(pID);
        /**
         * 如果appName与包名一致，则不是服务进程
         */
        if (appName == null || !appName.equalsIgnoreCase(getPackageName())) {
            isServiceProcess = true;
            Log.e("EChat", "enter the service process!");
        } else {
            //创建一个options对象
            EMOptions options = new EMOptions();
            // 默认添加好友时，是不需要验证的，改成需要验证
            options.setAcceptInvitationAlways(false);
            options.setDeleteMessagesAsExitGroup(true);

            //初始化环信
            EMClient.getInstance().init(MyApplication.this, options);
            EMClient.getInstance().setDebugMode(true);///设置sdk打印log
        }
        return isServiceProcess;
    }


    public static Context getContext() {
        return mContext;
    }

    /**
     * Finds the process with the given pid among the running app processes and returns null when
     * no entry matches.
     */
    private String getAppName(int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        this.getPackageManager();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            try {
                if (info.pid == pID) {
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }

}
