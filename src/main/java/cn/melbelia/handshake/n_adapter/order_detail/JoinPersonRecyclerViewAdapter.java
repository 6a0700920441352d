/*
 * Holds the BaseItem rows for an order's applicants and picks a holder and layout for each row
 * from the item's type code. It also manages each item's checked flag through three actions:
 * toggling one item, checking all up to a quota, and unchecking all. Each action ends by calling
 * getCheckedNum, which reports the checked items to the onCheckChangeListener. Holders forward
 * phone and chat taps through callPhone and chatWith to an optional OnDoConnectListener.
 */
package cn.melbelia.handshake.n_adapter.order_detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_widget.popdialog.TipDialog;

import java.util.ArrayList;
import java.util.List;

public class JoinPersonRecyclerViewAdapter extends RecyclerView.Adapter<BaseItemHolder> {

    /**
     * Each item's getType must return one of these codes, because getItemViewType passes it
     * through unchanged and onCreateViewHolder has a branch only for these six.
     */
    public static int TYPE_WAIT_JOIN = 10;      //待报名
    public static int TYPE_WAIT_SERVER = 11;    //待服务
    public static int TYPE_WAIT_COMMENT = 12;   //待评论
    public static int TYPE_WAIT_FINISH = 13;    //已完成
    public static int TYPE_WAIT_CANCEL = 14;    //已取消
    public static int TYPE_SHOW_NOT_CONFIRM = 15;    //展示未确认


    private Context mContext;
    private List<BaseItem> mItemList;

    private onCheckChangeListener mListener;
    private OnDoConnectListener mConnectListener;

    public void setOnCheckChangeListener(onCheckChangeListener listener) {
        mListener = listener;
    }

    public void setOnDoConnectListener(OnDoConnectListener listener) {
        mConnectListener = listener;
    }

    public JoinPersonRecyclerViewAdapter(Context context) {
        mContext = context;
        mItemList = new ArrayList<>();
    }

    @Override
    public BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_WAIT_JOIN) {
            return new WaitJoinItemHolder(
                    LayoutInflater.from(mContext).inflate(R.layout.n_item_join_person_wait_join, parent, false),
                    JoinPersonRecyclerViewAdapter.this);
        } else if (viewType == TYPE_WAIT_SERVER) {
            return new WaitServerItemHolder(
                    LayoutInflater.from(mContext).inflate(R.layout.n_item_join_person_wait_server, parent, false),
                    JoinPersonRecyclerViewAdapter.this);
        } else if (viewType == TYPE_WAIT_COMMENT) {
            return new WaitCommentItemHolder(
                    LayoutInflater.from(mContext).inflate(R.layout.n_item_join_person_wait_comment, parent, false),
                    JoinPersonRecyclerViewAdapter.this);
        } else if (viewType == TYPE_WAIT_FINISH) {
            // Finished rows reuse the wait-comment layout, and FinishItemHolder looks up its view
            // ids from that layout.
            return new FinishItemHolder(
                    LayoutInflater.from(mContext).inflate(R.layout.n_item_join_person_wait_comment, parent, false),
                    JoinPersonRecyclerViewAdapter.this);
        } else if (viewType == TYPE_WAIT_CANCEL) {
            return new CancelItemHolder(
                    LayoutInflater.from(mContext).inflate(R.layout.n_item_join_person_wait_cancel, parent, false),
                    JoinPersonRecyclerViewAdapter.this);
        } else if (viewType == TYPE_SHOW_NOT_CONFIRM) {
            return new ShowNotConfirmItemHolder(
                    LayoutInflater.from(mContext).inflate(R.layout.n_item_join_person_show_notconfirm, parent, false),
                    JoinPersonRecyclerViewAdapter.this);
        }
        // Reached for any type code not handled above.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return mItemList.get(position).getType();
    }

    @Override
    public void onBindViewHolder(BaseItemHolder holder, int position) {
        holder.onBindView(mItemList.get(position));
    }

    /**
     * With isClear set, the list is replaced and the whole view is refreshed. Otherwise the rows
     * are appended and only the inserted range is announced. Because position is read before
     * addAll, holding 4 rows and adding 3 gives notifyItemRangeInserted(4, 3).
     */
    public void addDateList(List<BaseItem> list, boolean isClear) {
        if (isClear) {
            mItemList.clear();
        }
        int position = mItemList.size();
        mItemList.addAll(list);
        if (isClear) {
            notifyDataSetChanged();
        } else {
            this.notifyItemRangeInserted(position, list.size());
        }
    }


    public void notifyOnClick(BaseItem item) {
        /**　用来给item设置点击事件    模板 */
    }

    /**
     * indexOf uses equals, so with duplicates only the first match is toggled. An item not in the
     * list changes nothing, but the listener is still sent the current checked count.
     */
    public void onCheckItem(BaseItem item) {
        /** 用来使点击item能够check */
        if (mItemList.contains(item)) {
            int pos = mItemList.indexOf(item);
            mItemList.get(pos).setCheck(!item.isCheck());
            notifyItemChanged(pos);
        }
        // getCheckedNum calls the listener without a null check, so every caller checks for a
        // listener first.
        if (mListener != null) {
            getCheckedNum();
        }
    }

    /**
     * Checks every row, then, if the quota is smaller than the row count, unchecks the rows from
     * index goalNum on and shows a tip. For example, 5 rows with goalNum 3 leave rows 0 to 2
     * checked and rows 3 and 4 unchecked. A goalNum equal to or above the size checks all rows
     * with no tip; a goalNum of 0 unchecks all rows and still shows the tip.
     */
    public void checkAll(int goalNum) {
        /** 全选 */
        for (int i = 0; i < mItemList.size(); i++) {
            mItemList.get(i).setCheck(true);
        }

        if (goalNum < mItemList.size()) {
            for (int i = goalNum; i < mItemList.size(); i++) {
                mItemList.get(i).setCheck(false);
            }
            new TipDialog(
                    mContext,
                    "订单名额只有" + goalNum + "人,已为您勾选前面" + goalNum + "位申请人，您可以继续进行删改",
                    "好的").show();
        }

        notifyDataSetChanged();
        if (mListener != null) {
            getCheckedNum();
        }
    }

    public void uncheckAll() {
        /** 取消全选 */
        for (int i = 0; i < mItemList.size(); i++) {
            mItemList.get(i).setCheck(false);
        }
        notifyDataSetChanged();
        if (mListener != null) {
            getCheckedNum();
        }
    }

    /**
     * Reports the count and the checked items in list order. It then calls onCheckAll when every
     * row is checked and onUnCheckAll otherwise; an empty list counts as all checked, since 0
     * equals 0.
     */
    public void getCheckedNum() {
        /** 用来通知他留获得选中的总数量 */
        List<BaseItem> list = new ArrayList<>();
        for (int i = 0; i < mItemList.size(); i++) {
            if (mItemList.get(i).isCheck()) {
                list.add(mItemList.get(i));
            }
        }
        mListener.onChanged(list.size(), list);
        if (list.size() == mItemList.size()) {
            mListener.onCheckAll();
        } else {
            mListener.onUnCheckAll();
        }
    }

    /**
     * Stops at the first checked row and returns false for an empty list.
     */
    public boolean isHasChecked() {
        /** 是否有选中  用来 globalCheck */
        for (int i = 0; i < mItemList.size(); i++) {
            if (mItemList.get(i).isCheck()) {
                return true;
            }
        }
        return false;
    }


    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * When no connect listener is set, the tap is dropped without effect.
     */
    public void chatWith(String hxId) {
        if (mConnectListener != null) {
            mConnectListener.chatWith(hxId);
        }
    }

    public void callPhone(String phone) {
        if (mConnectListener != null) {
            mConnectListener.callPhone(phone);
        }
    }

    public interface onCheckChangeListener {
        /**
         * 用来控制globalCheck
         *
         * @param checkedNum
         * @param checkList
         */
        void onChanged(int checkedNum, List<BaseItem> checkList);

        void onCheckAll();

        void onUnCheckAll();
    }


    public interface OnDoConnectListener {
        void callPhone(String phone);

        void chatWith(String hxId);
    }

}
