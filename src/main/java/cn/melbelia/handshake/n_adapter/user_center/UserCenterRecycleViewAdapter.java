/*
 * Builds the user center screen as a fixed list of eight BaseItem entries, created once in the
 * constructor: a header, a menu and six titled entries. getItemViewType returns each entry's type,
 * and onCreateViewHolder maps that type to a holder and a layout. onBindViewHolder hands the entry
 * to the holder's onBindView. The type constants therefore tie together the list, the choice of
 * holder and UserItemSettingHolder's line styles.
 */
package cn.melbelia.handshake.n_adapter.user_center;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_dao.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class UserCenterRecycleViewAdapter extends RecyclerView.Adapter<BaseItemHolder> {
    private Context mContext;
    private List<BaseItem> mItems;

    /**
     * 用户头像和一部分信息
     */
    public static final int TYPE_USER_HEADER = 101;

    /**
     * 用户菜单
     */
    public static final int TYPE_USER_MENU = 102;


    /**
     * 我的收藏，钱包，我的信用
     */
    public static final int TYPE_USER_BIG_LINE = 103;

    /**
     * 抵用卷，认证中心
     */
    public static final int TYPE_USER_SMALL_LINE = 104;

    /**
     * 设置
     */
    public static final int TYPE_USER_DOUBLE_LINE = 105;



    public UserCenterRecycleViewAdapter(Context context) {
        this.mContext = context;
        mItems = new ArrayList<>();
        initMainView();
    }

    /**
     * The order of the adds is the display order. The header and menu carry null, and each other
     * entry carries its title text, which UserItemSettingHolder shows and switches on when tapped.
     */
    private void initMainView() {
        // 用户信息头
        BaseItem<Object> banner = new BaseItem<>(TYPE_USER_HEADER, false, false, null);
        mItems.add(banner);

        // 用户菜单头
        BaseItem<Object> menu = new BaseItem<>(TYPE_USER_MENU, false, false, null);
        mItems.add(menu);

        // 我的收藏入口
        BaseItem<Object> collect = new BaseItem<>(TYPE_USER_BIG_LINE, false, false, "我的收藏");
        mItems.add(collect);

        // 钱包
        BaseItem<Object> burse = new BaseItem<>(TYPE_USER_BIG_LINE, false, false, "钱包");
        mItems.add(burse);

        // 抵用卷
        BaseItem<Object> ticket = new BaseItem<>(TYPE_USER_SMALL_LINE, false, false, "抵用卷");
        mItems.add(ticket);

        // 我的信用
        BaseItem<Object> credit = new BaseItem<>(TYPE_USER_BIG_LINE, false, false, "我的信用");
        mItems.add(credit);

        // 认证中心
        BaseItem<Object> accreditation = new BaseItem<>(TYPE_USER_SMALL_LINE, false, false, "认证中心");
        mItems.add(accreditation);

        // 设置
        BaseItem<Object> setting = new BaseItem<>(TYPE_USER_DOUBLE_LINE, false, false, "设置");
        mItems.add(setting);

        // Signals the initial list to observers; no code in this class changes mItems afterwards.
        notifyDataSetChanged();

    }

    @Override
    public BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseItemHolder holder = null;
        // Types 103, 104 and 105 share the n_item_user_setting layout and UserItemSettingHolder,
        // and the holder tells them apart when bound. A view type outside the five constants
        // leaves holder null.
        switch (viewType) {
            case TYPE_USER_HEADER:
                // Inflating with the parent and attachToRoot set to false gives the row the
                // parent's layout params, while leaving the attaching to RecyclerView.
                holder = new UserItemHeaderHolder(LayoutInflater.from(mContext).inflate(R.layout.n_item_user_header, parent, false));
                break;
            case TYPE_USER_MENU:
                holder = new UserItemMenuHolder(LayoutInflater.from(mContext).inflate(R.layout.n_item_user_menu, parent, false));
                break;
            case TYPE_USER_BIG_LINE:
                holder = new UserItemSettingHolder(LayoutInflater.from(mContext).inflate(R.layout.n_item_user_setting, parent,
                        false), mContext);
                break;
            case TYPE_USER_SMALL_LINE:
                holder = new UserItemSettingHolder(LayoutInflater.from(mContext).inflate(R.layout.n_item_user_setting, parent,
                        false), mContext);
                break;
            case TYPE_USER_DOUBLE_LINE:
                holder = new UserItemSettingHolder(LayoutInflater.from(mContext).inflate(R.layout.n_item_user_setting, parent,
                        false), mContext);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseItemHolder holder, int position) {
        // Each bind passes the whole BaseItem to the holder; for the header, this starts a new
        // user info request every time the row is bound.
        holder.onBindView(mItems.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's stored type is returned unchanged, so it has to be one of the constants that
        // onCreateViewHolder handles.
        return mItems.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

}
