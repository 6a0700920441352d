/*
 * Fills the notice row by requesting notices from NHomeApi.getNotice(1) each time the row is
 * bound. It then loads the result into NoticeView and starts it flipping; a failed request leaves
 * the view as it was.
 */
package cn.melbelia.handshake.n_adapter.home_item;

import android.view.View;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NHomeApi;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NoticeDto;
import cn.melbelia.handshake.n_widget.NoticeView;

import com.library.http.CallBack;
import com.library.http.Http;

import java.util.ArrayList;
import java.util.List;

public class NoticeItemHolder extends BaseItemHolder {

    private NoticeView mNoticeView;
    private List<NoticeDto> data;
    public NoticeItemHolder(View itemView) {
        super(itemView);
        mNoticeView = (NoticeView) itemView.findViewById(R.id.notice_view);
    }

    @Override
    public void onBindView(BaseItem baseItem) {
        // No data from the BaseItem is used; every bind, including a rebind after scrolling back,
        // issues a new request.
        getNotice();
    }

    private void getNotice() {
        Http.http.createApi(NHomeApi.class)
                .getNotice(1)
                .enqueue(new CallBack<List<NoticeDto>>() {
                    @Override
                    public void success(List<NoticeDto> response) {
                        // The response is copied into a new list on each success, replacing the
                        // field, before it is handed to the view.
                        data=new ArrayList<>();
                        for (int i = 0; i < response.size(); i++) {
                            data.add(response.get(i));
                        }
                        mNoticeView.addNotice(data);
                        mNoticeView.startFlipping();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {

                    }
                });
    }
}
