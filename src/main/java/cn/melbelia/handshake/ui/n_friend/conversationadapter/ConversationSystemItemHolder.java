/*
 * Renders the fixed system-message row in the conversation list and opens the system message
 * screen when the row is tapped. The constructor looks up the views and wires the click.
 * onBindView fills the views from an NFirstSystemMsg carried in the bound item, and getTime turns
 * its timestamp into a short label. The avatar is the same bundled drawable on every bind, loaded
 * whether or not the item carries data.
 */
package cn.melbelia.handshake.ui.n_friend.conversationadapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NFirstSystemMsg;
import cn.melbelia.handshake.ui.n_friend.NSystemMessageActivity;

import com.library.activity.BaseActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;

public class ConversationSystemItemHolder extends BaseItemHolder {

    private RoundedImageView mAvatar;
    private TextView mNickName;
    private TextView mTime;
    private TextView mMessage;
    private int conversationType;
    private String time;
    private TextView redPoint;
    private String hxId;

    public ConversationSystemItemHolder(final View itemView, ConversationListRecyclerViewAdapter conversationListRecyclerViewAdapter) {
        super(itemView);
        mAvatar = (RoundedImageView) itemView.findViewById(R.id.n_item_conversation_avatar_iv);
        mNickName = (TextView) itemView.findViewById(R.id.n_item_conversation_nickname_tv);
        mTime = (TextView) itemView.findViewById(R.id.n_item_conversation_time_tv);
        mMessage = (TextView) itemView.findViewById(R.id.n_item_conversation_message_tv);
        redPoint = (TextView) itemView.findViewById(R.id.menu_red_point);


        // The tap passes null as the bundle, so the target screen gets no data from the row. The
        // cast assumes the row is hosted by a BaseActivity.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity)itemView.getContext()).startActivity(null,NSystemMessageActivity.class);
            }
        });
    }

    @Override
    public void onBindView(BaseItem baseItem) {

        // With no payload the text views and red dot keep whatever this recycled holder showed
        // last; only the avatar below is reset.
        if (baseItem.getDate() != null) {
            NFirstSystemMsg systemMsg = (NFirstSystemMsg) baseItem.getDate();
            mNickName.setText("系统消息");//昵称

            if (TextUtils.isEmpty(systemMsg.getMessage())){
                mMessage.setText("暂无系统消息!");
            }else {
                mMessage.setText(systemMsg.getMessage());
            }


            // A create time of 0 is treated as unset and shown as the current time, so it renders
            // as today's hour and minute.
            if(systemMsg.getCreateTime()==0){//消息发送时间
                mTime.setText(getTime(System.currentTimeMillis()));
            }else {
                mTime.setText(getTime(systemMsg.getCreateTime()));
            }

            // Only presence matters: any nonzero unread count shows the dot, and the count itself
            // is not displayed.
            if (systemMsg.getUnReadNum()!=0){
                redPoint.setVisibility(View.VISIBLE);
            }else {
                redPoint.setVisibility(View.GONE);
            }
        }
        Picasso.with(itemView.getContext()).load(R.drawable.xitongxiaoxi).centerCrop().resize(120, 120).into(mAvatar);//头像

    }

    /**
     * Formats both now and the message time into year;month;day;hour;minute;second parts and
     * compares them as strings. The same calendar day gives HH:mm, e.g. 09:05. The same year and
     * month with a day number exactly one lower gives the yesterday label. Anything else gives
     * yyyy-MM-dd, so a message from the last day of the previous month falls into the date branch.
     */
    private String getTime(Long time){

        SimpleDateFormat format = new SimpleDateFormat("yyyy;MM;dd;HH;mm;ss");
        long curTime=System.currentTimeMillis();
        long msgTime=time;
        String[]curTimeStr =  format.format(curTime).split(";");
        String[]msgTimeStr =  format.format(msgTime).split(";");
        // Equal year, month and day strings mean the same local day, so only hour and minute are
        // shown.
        if (curTimeStr[0].equals(msgTimeStr[0])&&curTimeStr[1].equals(msgTimeStr[1])&&curTimeStr[2].equals(msgTimeStr[2])){
            return msgTimeStr[3] +":"+ msgTimeStr[4] ;
        }
        else if (curTimeStr[0].equals(msgTimeStr[0])&&curTimeStr[1].equals(msgTimeStr[1])&&
                Integer.parseInt(curTimeStr[2])-Integer.parseInt(msgTimeStr[2])==1){
            return "昨天";
        }else {
            return msgTimeStr[0] +"-"+ msgTimeStr[1] +"-"+ msgTimeStr[2] ;
        }
    }

}
