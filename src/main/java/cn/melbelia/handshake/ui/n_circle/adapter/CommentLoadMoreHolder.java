/*
 * Row at the end of a comment or like list that shows "点击加载更多" and, when tapped, calls loadMore on
 * the adapter it was built with. Each constructor sets one of the two adapter fields and leaves
 * the other null, and onClick calls whichever one is set.
 */
package cn.melbelia.handshake.ui.n_circle.adapter;

import android.view.View;
import android.widget.TextView;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_dao.BaseItem;

/**
 * 点击加载更多条目
 */

public class CommentLoadMoreHolder extends BaseItemHolder implements View.OnClickListener {


    private NCricleDetailReviewAdapter mAdapter;
    private SurportAdapter sadapter;
    private TextView loadMore;

    public CommentLoadMoreHolder(View itemView, NCricleDetailReviewAdapter adapter) {
        super(itemView);
        mAdapter = adapter;
        loadMore = (TextView) itemView.findViewById(R.id.text);

    }
    public CommentLoadMoreHolder(View itemView, SurportAdapter adapter) {
        super(itemView);
        sadapter = adapter;
        loadMore = (TextView) itemView.findViewById(R.id.text);

    }


    @Override
    public void onBindView(BaseItem baseItem) {
        loadMore.setText("点击加载更多");
        // The item passed in is ignored; every bind sets the same text and listener.
        loadMore.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mAdapter!=null){
            mAdapter.loadMore();
        }
        if (sadapter!=null){
            sadapter.loadMore();
        }

    }
}
