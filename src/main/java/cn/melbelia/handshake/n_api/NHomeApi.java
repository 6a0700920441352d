/*
 * Declares the Retrofit service for the home screen, covering banners, home data, guess-you-like
 * entries, the category list, rolling notices, popular recommendations, popular categories and
 * title search. Each method only builds a Call wrapping a JsonResult of the declared DTO type, and
 * nothing is sent until the caller executes or enqueues it. Methods marked form-encoded send every
 * parameter as a form field named by its Field annotation, not by the Java parameter name.
 * getMainClass is the only one with no fields and no form encoding. Paged lists take pageNumber
 * and pageSize, and location-aware calls take longitude and latitude as doubles.
 */
package cn.melbelia.handshake.n_api;

import cn.melbelia.handshake.n_dto.MHomeNineSkillList;
import cn.melbelia.handshake.n_dto.MPopularRecommDto;
import cn.melbelia.handshake.n_dto.NHomeBannerDto;
import cn.melbelia.handshake.n_dto.NHomeData;
import cn.melbelia.handshake.n_dto.NIndexOrderParam;
import cn.melbelia.handshake.n_dto.NIndexSkillParamExtend;
import cn.melbelia.handshake.n_dto.NMainClassDto;
import cn.melbelia.handshake.n_dto.NoticeDto;

import com.library.http.JsonResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * @des 首页接口
 */
public interface NHomeApi {

    //获取banner
    @POST("api/index/getBanner.json")
    @FormUrlEncoded
    Call<JsonResult<List<NHomeBannerDto>>> getHomeBanner(@Field("version") String version,
                                                         @Field("deviceType") int deviceType,
                                                         @Field("city") String city,
                                                         @Field("type") int type);

    //获取首页数据
    @FormUrlEncoded
    @POST("api/index/supportOrder.json")
    Call<JsonResult<NHomeData>> getHomeData(@Field("la") int la,
                                            @Field("longitude") double longitude,
                                            @Field("latitude") double latitude,
                                            @Field("city") String city);

    //获取猜你喜欢的数据
    @FormUrlEncoded
    @POST("api/index/getGuessLike.json")
    Call<JsonResult<List<NHomeBannerDto>>> getHomeEntry(@Field("version") String version,
                                                         @Field("deviceType") int deviceType,
                                                         @Field("city") String city,
                                                         @Field("type") int type);


    //获取分类
    @POST("api/index/getClass.json")
    Call<JsonResult<NMainClassDto>> getMainClass();


    /**
     * @do 首页顶部的系统通知
     */
    @FormUrlEncoded
    @POST("api/index/rolling.json")
    Call<JsonResult<List<NoticeDto>>> getNotice(@Field("la") int la);

    /**
     * @do 热门推荐
     */
    @POST("api/index/popServer")
    @FormUrlEncoded
    Call<JsonResult<List<MPopularRecommDto>>> getPopularRecommen(@Field("la") int la,
                                                                  @Field("pageNumber") int pageNumber,
                                                                  @Field("pageSize") int pageSize);

    /**
     * @do 热门分类
     */
    @FormUrlEncoded
    @POST("api/index/popCategories")
    Call<JsonResult<List<MHomeNineSkillList>>> getNineSkillList(@Field("la")int la,
                                                                 @Field("longitude")double longitude,
                                                                 @Field("latitude")double latitude,
                                                                 @Field("pageNumber")int pageNumber,
                                                                 @Field("pageSize")int pageSize);

    /**
     * @des搜索
     */
    @POST("api/index/searchOrderByTitle.json")
    @FormUrlEncoded
    Call<JsonResult<List<NIndexOrderParam>>> searchRequirementOrder(@Field("sessionId") String sessionId,
                                                                     @Field("la") int la,
                                                                     @Field("pageNumber") int pageNumber,
                                                                     @Field("pageSize") int pageSize,
                                                                     @Field("city") String city,
                                                                     @Field("title") String title,
                                                                     @Field("longitude") double longitude,
                                                                     @Field("latitude") double latitude);

    /**
     * Searches skills by title, taking the same eight form fields in the same order as
     * searchRequirementOrder but posting to a different path and parsing the list items as
     * NIndexSkillParamExtend. The title field carries the search text. pageNumber and pageSize
     * select which page of results comes back. Because longitude and latitude are primitive
     * doubles, they are always sent, even when the caller has no position fix. Retrofit leaves out
     * a form field whose String value is null, so a null sessionId or city reaches the server as
     * an absent field.
     */
    @POST("api/index/searchServerByTitle.json")
    @FormUrlEncoded
    Call<JsonResult<List<NIndexSkillParamExtend>>> searchSkillOrder(@Field("sessionId") String sessionId,
                                                              @Field("la") int la,
                                                              @Field("pageNumber") int pageNumber,
                                                              @Field("pageSize") int pageSize,
                                                              @Field("city") String city,
                                                              @Field("title") String title,
                                                              @Field("longitude") double longitude,
                                                              @Field("latitude") double latitude);



}
