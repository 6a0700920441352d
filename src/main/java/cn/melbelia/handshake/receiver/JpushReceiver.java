/*
 * Reacts to JPush broadcast intents by their action. Registration ids and custom messages are only
 * logged. When a notification arrives, its alert text and the receive time are saved in Hawk, an
 * NSysMsgEvent is posted on the default EventBus, and the extra JSON goes to HandleJson, which may
 * post an order-tip event and play a sound. Opening a notification starts NSystemMessageActivity.
 */
package cn.melbelia.handshake.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.melbelia.handshake.n_event.NSysMsgEvent;
import cn.melbelia.handshake.n_event.NUserOrderTipsEvent;
import cn.melbelia.handshake.ui.n_friend.NSystemMessageActivity;
import cn.melbelia.handshake.util.SoundPoolUtil;

import com.library.utils.LogUtil;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class JpushReceiver extends BroadcastReceiver {

    public static final String PUSH_MESSAGE_DTO = "push_system_message_dto";
    private static final String TAG = "RepeatReceiver";
    /**
     * Overwritten on every onReceive call, so it holds the context of the latest broadcast.
     */
    public Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        Bundle bundle = intent.getExtras();

        // An intent with no extras is ignored whatever its action.
        if (bundle != null) {
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.e(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.e(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                String t = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
                Log.e(TAG, "[MyReceiver] 接收到推送下来的通知的标题: " + t);
                String message = bundle.getString("cn.jpush.android.ALERT");
                Log.e(TAG, "[MyReceiver] 接收到推送下来的通知的内容: " + message);

                // Only the newest notification is kept, since each one overwrites both keys.
                Hawk.put("hawk_n_sysymsg", message);
                Hawk.put("hawk_n_sysymsg_time", System.currentTimeMillis());
                // Posted before the extra JSON is parsed, so a bad or incomplete extra payload
                // cannot stop subscribers from getting the message.
                EventBus.getDefault().post(new NSysMsgEvent(message));

                String jsonStr = bundle.getString("cn.jpush.android.EXTRA");
                Log.e(TAG, "[MyReceiver] 接收到推送下来的通知的jsonStr: " + jsonStr);
                HandleJson(context, jsonStr);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.e(TAG, "[MyReceiver] 用户点击打开了通知");
                String t = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
                Log.e(TAG, "[MyReceiver] 接收到推送下来的通知的标题: " + t);
                String message = bundle.getString("cn.jpush.android.ALERT");
                Log.e(TAG, "[MyReceiver] 接收到推送下来的通知的内容: " + message);
                String jsonStr = bundle.getString("cn.jpush.android.EXTRA");
                LogUtil.e(TAG, "[MyReceiver] 接收到推送下来的通知的jsonStr: " + jsonStr);

                try {
                    Intent tartgetIntent = new Intent(context, NSystemMessageActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
                    // activity and cannot start one into an existing task.
                    tartgetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    // The bundle is empty, so the activity receives no data about which
                    // notification was opened.
                    Bundle bundles = new Bundle();
                    tartgetIntent.putExtras(bundles);   //将bundle添加到intent中
                    context.startActivity(tartgetIntent);
                } catch (Exception e) {
                    // Failures, such as the activity not being found, are only printed and the
                    // broadcast ends normally.
                    e.printStackTrace();
                }

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            }
        }
    }

    /**
     * Reads the notification's extra JSON. It posts an NUserOrderTipsEvent when "mark" is true and
     * then picks a sound from "sound".
     */
    private void HandleJson(Context context, String jsonStr) {

        Log.e("VVV", "HandleJson: " + jsonStr);

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);

            // Both keys are required. If either is missing, JSONException skips the rest of the
            // method, including the sound.
            boolean isMark = jsonObject.getBoolean("mark");
            int markType = jsonObject.getInt("markType");

            if (isMark) {//如果为true
                // Only markType 1, 2 or 3 posts an event, carrying that same number. Any other
                // value posts nothing.
                switch (markType) {

                    case 1:

                        EventBus.getDefault().post(new NUserOrderTipsEvent(1));
                        break;
                    case 2:
                        EventBus.getDefault().post(new NUserOrderTipsEvent(2));
                        break;
                    case 3:
                        EventBus.getDefault().post(new NUserOrderTipsEvent(3));
                        break;
                }

            }

            // This runs whether or not "mark" was true, but a missing "sound" key throws before
            // any sound plays.
            String sound = jsonObject.getString("sound");

            // Maps each name to a SoundPoolUtil id. For example, "order_pass" plays id 3, and an
            // unknown name plays nothing.
            switch (sound) {

                case "new_order":
                    SoundPoolUtil.play(context, 1);
                    break;
                case "new_server":
                    SoundPoolUtil.play(context, 2);
                    break;

                case "order_pass":
                    SoundPoolUtil.play(context, 3);
                    break;
                case "server_pass":
                    SoundPoolUtil.play(context, 4);
                    break;
                default:
                    break;
            }


        } catch (JSONException e) {
            // Parse errors are only printed. Events posted before the error still stand.
            e.printStackTrace();
        }

    }
}
