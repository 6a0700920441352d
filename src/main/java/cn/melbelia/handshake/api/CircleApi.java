package cn.melbelia.handshake.api;

import cn.melbelia.handshake.dto.CircleListDto;

import com.library.dto.EmptyDto;
import com.library.http.JsonResult;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The two toDynamic overloads post to the same path. The map version sends each entry as a form
 * field. Retrofit rejects a null key or value in that map with an IllegalArgumentException, so
 * leave absent entries out instead of mapping them to null.
 */
public interface CircleApi {
    /**
     * 发布圈子信息框
     *
     * @param map dId line  lonLat  content  pics  targetType  type  isPrivate
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/dynamic/toDynamic.json")
    Call<JsonResult<EmptyDto>> toDynamic(@FieldMap Map<String, Object> map);

    /**
     * 获取动态列表
     *
     * @param pageNumber 获取第几页数据
     * @param pageSize   每页多少条数据
     * @param targetType 1 获取所有数据 2获取同城数据 3获取经常关注的人的数据 4获取某个人的数据
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/dynamic/getDynamicList.json")
    Call<JsonResult<List<CircleListDto>>> getDynamicList(@Field("pageNumber") int pageNumber,
                                                         @Field("pageSize") int pageSize,
                                                         @Field("targetType") int targetType);

    /**
     * 点赞
     *
     * @param dId 动态Id
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/dynamic/toSupport.json")
    Call<JsonResult<EmptyDto>> toSupport(@Field("dId") String dId);

    /**
     * 发布动态   //暂时不用此接口！
     *
     * @param releaseType 发布类型 short - 短期 long - 长期
     * @param content     内容
     * @param times       时限  short - 短期-毫秒值 long - 长期-yyyy-MM-dd
     * @param urls        图片url
     * @param type        类型 0：正常 1:儿童（其中 儿童必须携带profileUrl，即头像，格式为: ②../资源/头像/123.jpg; ③../资源/头像/1232/jpg;）
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/dynamic/toDynamic.json")
    Call<JsonResult<EmptyDto>> toDynamic(@Field("releaseType") int releaseType,
                                         @Field("content") String content,
                                         @Field("times") String times,
                                         @Field("urls") String urls,
                                         @Field("location") String location,
                                         @Field("longitude") String longitude,
                                         @Field("latitude") String latitude,
                                         @Field("type") int type,//0：正常 1:儿童
                                         @Field("profileUrl") String profileUrl);

    /**
     * 评论
     *
     * @param type     类型 0 - 评论, 1 - 回复 , 2 - 删除
     * @param content  内容
     * @param dId      动态Id
     * @param targetId 目标或回复目标Id
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/dynamic/toDynamicComment.json")
    Call<JsonResult<EmptyDto>> toDynamicComment(@Field("type") int type,
                                                @Field("content") String content,
                                                @Field("dId") String dId,
                                                @Field("targetId") String targetId);

    /**
     * 取消点赞
     *
     * @param dId 动态Id
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/dynamic/cancelSupport.json")
    Call<JsonResult<EmptyDto>> cancelSupport(@Field("dId") String dId);


}
