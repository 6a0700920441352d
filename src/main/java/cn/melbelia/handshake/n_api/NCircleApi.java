/*
 * Declares the Retrofit HTTP calls for dynamic posts: listing them (all, personal or by id),
 * reading and saving comments, listing likes, publishing, liking and unliking, deleting and
 * reporting. Every method is a form-encoded POST whose parameters become form fields named by
 * @Field. Each returns a Call wrapping a JsonResult, so nothing is sent until the caller executes
 * or enqueues it. Every call sends la, and all but getSurportList also send sessionId. List calls
 * page with pageNumber and pageSize, and several also send longitude and latitude as doubles.
 */
package cn.melbelia.handshake.n_api;

import cn.melbelia.handshake.n_dto.NCircleCommentListNewDto;
import cn.melbelia.handshake.n_dto.NCircleDetailDto;
import cn.melbelia.handshake.n_dto.NCircleListDto;
import cn.melbelia.handshake.n_dto.SurportDto;

import com.library.dto.EmptyDto;
import com.library.http.JsonResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit creates the implementation from these annotations. The paths have no leading slash, so
 * they resolve against the base URL the Retrofit instance was built with. Similar pairs differ in
 * more than the path: getCommentListNews calls newGetDynamicInfo and parses
 * NCircleCommentListNewDto instead of comment beans, and toDynamicCommentNews leaves out the type
 * field that toDynamicComment sends. reportDynamic posts under a different path prefix and sends
 * type as a String but targetType as an int.
 */
public interface NCircleApi {

    /**
     * 获取朋友圈列表
     */
    @POST("api/app/dynamic/getDynamicList.json")
    @FormUrlEncoded
    Call<JsonResult<List<NCircleListDto>>> getCircleList(@Field("sessionId")String sessionId,
                                                         @Field("la") int la,
                                                         @Field("pageNumber") int pageNumber,
                                                         @Field("pageSize") int pageSize,
                                                         @Field("targetType") int targetType,
                                                         @Field("longitude") double longitude,
                                                         @Field("latitude") double latitude);

    /**
     * 根据动态Id获取动态详情
     * dId - 动态Id
     */
    @POST("api/app/dynamic/getDynamicInfo.json")
    @FormUrlEncoded
    Call<JsonResult<List<NCircleDetailDto>>> getCircleDetail(@Field("sessionId")String sessionId,
                                                             @Field("la") int la,
                                                             @Field("pageNumber") int pageNumber,
                                                             @Field("pageSize") int pageSize,
                                                             @Field("dId") int dId,
                                                             @Field("longitude") double longitude,
                                                             @Field("latitude") double latitude);

    /**
     * 根据动态Id获取评论列表
     * dId - 动态Id
     */
    @POST("api/app/dynamic/getCommentList.json")
    @FormUrlEncoded
    Call<JsonResult<List<NCircleDetailDto.CommentListBean>>> getCommentList(@Field("sessionId")String sessionId,
                                                                            @Field("la") int la,
                                                                            @Field("pageNumber") int pageNumber,
                                                                            @Field("pageSize") int pageSize,
                                                                            @Field("dId") int dId);

    /**
     * 根据动态Id获取评论列表
     * dId - 动态Id
     */
    @POST("api/app/dynamic/newGetDynamicInfo.json")
    @FormUrlEncoded
    Call<JsonResult<List<NCircleCommentListNewDto>>> getCommentListNews(@Field("sessionId")String sessionId,
                                                                         @Field("la") int la,
                                                                         @Field("pageNumber") int pageNumber,
                                                                         @Field("pageSize") int pageSize,
                                                                         @Field("dId") int dId);

    /**
     * 根据动态Id保存评论
     * dId - 动态Id
     */
    @POST("api/app/dynamic/getSaveCommentList.json")
    @FormUrlEncoded
    Call<JsonResult<EmptyDto>> toDynamicCommentNews(@Field("sessionId")String sessionId,
                                                          @Field("la") int la,
                                                          @Field("content") String content,
                                                          @Field("dId") int dId,
                                                          @Field("cId") int cId,
                                                          @Field("uId") int uId);

    /**
     * 根据动态Id获取点赞列表
     * dId - 动态Id
     */
    @POST("api/app/dynamic/getLikeList.json")
    @FormUrlEncoded
    Call<JsonResult<List<SurportDto>>> getSurportList(@Field("la") int la,
                                                      @Field("dId") int dId,
                                                      @Field("pageNumber") int pageNumber,
                                                      @Field("pageSize") int pageSize);

    /**
     * 发布动态
     */
    @POST("api/app/dynamic/toDynamic.json")
    @FormUrlEncoded
    Call<JsonResult<EmptyDto>> pushCircle(@Field("sessionId") String sessionId,
                                          @Field("la") int la,
                                          @Field("releaseType") int releaseType,
                                          @Field("contentType") int contentType,
                                          @Field("title") String title,
                                          @Field("content") String content,
                                          @Field("times") int times,
                                          @Field("voiceUrls") String voiceUrls,
                                          @Field("urls") String urls,
                                          @Field("profileUrl") String profileUrl,
                                          @Field("longitude") double longitude,
                                          @Field("latitude") double latitude,
                                          @Field("width") String width,
                                          @Field("height") String height);


    /**
     * 发布评论
     * dId - 动态Id
     */
    @POST("api/app/dynamic/toDynamicComment.json")
    @FormUrlEncoded
    Call<JsonResult<EmptyDto>> toDynamicComment(@Field("sessionId") String sessionId,
                                                @Field("la") int la,
                                                @Field("content") String content,
                                                @Field("type") int type,
                                                @Field("dId") int dId,
                                                @Field("cId") int cId,
                                                @Field("uId") int uId);

    /**
     * 点赞
     * dId - 动态Id
     */
    @POST("api/app/dynamic/toSupport.json")
    @FormUrlEncoded
    Call<JsonResult<EmptyDto>> toSupport(@Field("sessionId") String sessionId,
                                                @Field("la") int la,
                                                @Field("dId") int dId);

    /**
     * 取消点赞
     * dId - 动态Id
     */
    @POST("api/app/dynamic/cancelSupport.json")
    @FormUrlEncoded
    Call<JsonResult<EmptyDto>> cancleSupport(@Field("sessionId") String sessionId,
                                         @Field("la") int la,
                                         @Field("dId") int dId);

    /**
     * 删除动态
     * dId - 动态Id
     */
    @POST("api/app/dynamic/deleteDynamic.json")
    @FormUrlEncoded
    Call<JsonResult<EmptyDto>> deleteDynamic(@Field("sessionId") String sessionId,
                                             @Field("la") int la,
                                             @Field("dId") int dId);

    /**
     * 个人动态
     */
    @POST("api/app/dynamic/getPersonalDynamicList.json")
    @FormUrlEncoded
    Call<JsonResult<List<NCircleListDto>>> getPersonalDynamicList(@Field("sessionId")String sessionId,
                                                                  @Field("la") int la,
                                                                  @Field("uId") int uId,
                                                                  @Field("pageNumber") int pageNumber,
                                                                  @Field("pageSize") int pageSize,
                                                                  @Field("longitude") double longitude,
                                                                  @Field("latitude") double latitude);

    /**
     * Tip Off 动态举报
     */
    @POST("api/myZoe/tipOff.json")
    @FormUrlEncoded
    Call<JsonResult<EmptyDto>> reportDynamic(@Field("sessionId") String sessionId,
                                               @Field("la") int la,
                                               @Field("targetId") int targetId,
                                               @Field("content") String content,
                                               @Field("type") String type,
                                               @Field("longitude") double longitude,
                                               @Field("latitude") double latitude,
                                               @Field("province") String province,
                                               @Field("city") String city,
                                               @Field("district") String district,
                                               @Field("targetType") int targetType);
}
