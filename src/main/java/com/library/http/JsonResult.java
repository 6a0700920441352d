/*
 * Response envelope where isOk is true only when status equals STATUS_OK, so 201 counts as
 * failure.
 */
package com.library.http;

/**
 * 接口返回结果
 * <p>
 * status为STATUS_OK时请求成功，data为返回数据；否则message为错误信息
 */
public class JsonResult<T> {

    /**
     * 成功状态码
     */
    public static final int STATUS_OK = 200;

    public int status;

    public String message;

    public T data;

    public boolean isOk() {
        return status == STATUS_OK;
    }
}
