/*
 * Backs a list of withdrawal accounts with an MBaseAdapter. newView creates a ViewHolder for a
 * fresh row and stores it as the row's tag. holderView reads that tag back, fills the title, icon
 * and account text by account type, and ticks the checkbox from the item's checked flag. It also
 * forwards row taps to the registered CallBack with the row position.
 */
package cn.melbelia.handshake.n_adapter.user_center;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.dto.WithdrawAccountListDto;

import com.library.adapter.MBaseAdapter;
import com.library.utils.StringUtil;

import java.util.List;

public class NWithdrawAccountAdapter extends MBaseAdapter<WithdrawAccountListDto.AccountsBean> {

    /**
     * Optional listener for row taps; while it is null, taps are ignored. It is set through
     * setCallBack.
     */
    public CallBack mCallBack;

    public NWithdrawAccountAdapter(Context context, List<WithdrawAccountListDto.AccountsBean> data) {
        super(context, data, R.layout.n_item_withdraw_account_list);
    }

    @Override
    protected void newView(View convertView, int position) {
        ViewHolder viewHolder = new ViewHolder(convertView);
        // holderView finds the bound views again through this tag, so the row must carry it before
        // it is filled.
        convertView.setTag(viewHolder);
    }

    @Override
    protected void holderView(final View convertView, WithdrawAccountListDto.AccountsBean itemObject, final int position) {
        final ViewHolder viewHolder = (ViewHolder) convertView.getTag();

        // Types 1 and 2 show the account unchanged, while type 3 passes it through
        // StringUtil.phone2Unknown first. For any other type value, the title, icon and account
        // views keep whatever they last held.
        if (itemObject.getType() == 1) {
            viewHolder.mTvTitle.setText("提现到支付宝");
            viewHolder.mRbImage.setImageResource(R.drawable.zhifubaozhifu);
            viewHolder.mTvAccount.setText(itemObject.getAccount());
        } else if (itemObject.getType() == 2) {
            viewHolder.mTvTitle.setText("提现到微信");
            viewHolder.mRbImage.setImageResource(R.drawable.weixinzhifu);
            viewHolder.mTvAccount.setText(itemObject.getAccount());
        } else if (itemObject.getType() == 3) {
            viewHolder.mTvTitle.setText("提现到银行卡");
            viewHolder.mRbImage.setImageResource(R.drawable.yinhangkazhifu);
            viewHolder.mTvAccount.setText(StringUtil.phone2Unknown(itemObject.getAccount()));
        }

        // A new listener is attached on every fill, so the captured position always matches the
        // item now shown in this row.
        viewHolder.mLlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.click(position);
                }
            }
        });

        if (itemObject.isChecked()) {
            viewHolder.mCb.setChecked(true);
        } else {
            viewHolder.mCb.setChecked(false);
        }

    }

    class ViewHolder {
        @Bind(R.id.ll_container)
        LinearLayout mLlContainer;
        @Bind(R.id.rb_image)
        ImageView mRbImage;
        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.tv_account)
        TextView mTvAccount;
        @Bind(R.id.cb)
        CheckBox mCb;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Replaces any earlier callback; passing null turns click forwarding off.
     */
    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

    public interface CallBack {
        void click(int position);
    }

}
