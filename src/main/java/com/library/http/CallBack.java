/*
 * Retrofit callback base that maps each JsonResult response or transport failure onto two abstract
 * hooks: success with the payload, or fail with a status code and a message. An expired session
 * also posts a SessionFailEvent on the default EventBus, so listeners elsewhere can react without
 * holding the callback.
 */
package com.library.http;

import com.library.utils.CheckUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Web请求结果回调
 */

public abstract class CallBack<T> implements Callback<JsonResult<T>> {

    @Override
    public void onResponse(Call<JsonResult<T>> call, Response<JsonResult<T>> response) {
        JsonResult<T> result;
        // Any exception raised in this block is caught below and reported as fail with 500001,
        // including one thrown by a subclass's own success or fail.
        try {
            result = response.body();
            if (result == null) {
                fail(500001, "网络错误");
            } else {
                // Status 500002 reports fail and posts a SessionFailEvent, then returns
                // without running the status checks below.
                if (response.body() != null && response.body().status == 500002) {
                    fail(response.body().status, "登录信息过期，请重新登录");
                    EventBus.getDefault().post(new SessionFailEvent(response.body().status));
                    return;
                }
                if (result.isOk()) {
                    success(result.data);
                } else if (CheckUtil.isNull(result.message)) {
                    fail(500001, "网络错误");
                } else {
                    fail(result.status, result.message);
                }
            }
        } catch (Exception e) {
            fail(500001, "出现了一点小问题，请稍后再试");
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<JsonResult<T>> call, Throwable t) {
        // Failures whose message contains "but was STRING" get their own text; every other
        // failure, null included, is reported as a connection failure, both with code 500001.
        if (t != null && t.getMessage() != null && t.getMessage().contains("but was STRING")) {
            fail(500001, "填写内容包含违禁字，请修改重试");
        } else {
            fail(500001, "连接服务器失败，请检查您的网络状况");
        }
        if (t != null) {
            t.printStackTrace();
        }
    }

    public abstract void success(T data);

    public abstract void fail(int errCode, String errInfo);

}
