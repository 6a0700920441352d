/*
 * Retrofit service declaring two POST calls whose responses are parsed into JsonResult: one posts
 * query parameters to a caller-supplied path and yields a list of WebDto, the other sends a
 * session id and a location.
 */
package com.library.api;

import com.library.dto.EmptyDto;
import com.library.dto.WebDto;
import com.library.http.JsonResult;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * * Web请求接口
 */

public interface WebApi {
    /**
     * 加载url内容
     *
     * @param path 路径
     * @param map  参数
     * @return 请求响应列表
     */
    @POST
    Call<JsonResult<List<WebDto>>> loadUrlContent(@Url String path, @QueryMap Map<String, String> map);

    @POST("api/index/getLocation.json")
    @FormUrlEncoded
    Call<JsonResult<EmptyDto>> updateUserLocation(@Field("sessionId") String sessionId, @Field("la") int la,
                                                  @Field("locLng") double locLng, @Field("locLat") double locLat);

}
