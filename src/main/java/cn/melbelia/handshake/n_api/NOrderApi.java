/*
 * Declares the Retrofit service for order and skill work: browsing the requirement and skill
 * halls, reading a requirement's detail and people to notify, applying for an order, publishing
 * orders and skills, listing the user's own orders, servers and skills, and changing a skill's
 * status. Every method is form-encoded and returns a Call that sends nothing until executed or
 * enqueued. Endpoints that return no useful payload use JsonResult of EmptyDto, and the two
 * publish calls return an Integer. The server receives the Field keys rather than the Java names,
 * so applyOrder and pushOrder send their district parameter under the key dstrict, and
 * applyOrder's moneyDetail goes out as content.
 */
package cn.melbelia.handshake.n_api;

import cn.melbelia.handshake.n_dto.NAllMyOrderDto;
import cn.melbelia.handshake.n_dto.NAllMySkillDto;
import cn.melbelia.handshake.n_dto.NIndexOrderParam;
import cn.melbelia.handshake.n_dto.NIndexSkillParam;
import cn.melbelia.handshake.n_dto.NMySkillDto;
import cn.melbelia.handshake.n_dto.NPushUserDto;
import cn.melbelia.handshake.n_dto.NRequirementDetailsDto;

import com.library.dto.EmptyDto;
import com.library.http.JsonResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * @des order接口
 */
public interface NOrderApi {

    /**
     * @des需求大厅
     */
    @POST("api/index/searchOrder.json")
    @FormUrlEncoded
    Call<JsonResult<List<NIndexOrderParam>>> searchIndexOrder(@Field("la")int la,
                                                              @Field("pageNumber")int pageNumber,
                                                              @Field("pageSize")int pageSize,
                                                              @Field("longitude")double longitude,
                                                              @Field("latitude")double latitude,
                                                              @Field("city")String city,
                                                              @Field("catId")int catId,
                                                              @Field("itemTimeType")int itemTimeType,
                                                              @Field("propName")String propName,
                                                              @Field("timeType")int timeType,
                                                              @Field("sex")int sex,
                                                              @Field("ageType")int ageType,
                                                              @Field("numberType")int numberType,
                                                              @Field("distance")int distance,
                                                              @Field("orderByType")int orderByType,
                                                              @Field("paymentMethod")int paymentMethod);
    /**
     * @des技能大厅
     */
    @POST("api/index/nearServer.json")
    @FormUrlEncoded
    Call<JsonResult<List<NIndexSkillParam>>> searchIndexSkill(@Field("la")int la,
                                                              @Field("pageNumber")int pageNumber,
                                                              @Field("pageSize")int pageSize,
                                                              @Field("longitude")double longitude,
                                                              @Field("latitude")double latitude,
                                                              @Field("city")String city,
                                                              @Field("ageType")int ageType,
                                                              @Field("sex")int sex,
                                                              @Field("serverType")int serverType,
                                                              @Field("orderByType")int orderByType,
                                                              @Field("distance")int distance,
                                                              @Field("catId")int catId,
                                                              @Field("propName")String propName);

    /**
     * @des需求大厅-详情
     */
    @POST("api/index/getOrderDetail.json")
    @FormUrlEncoded
    Call<JsonResult<NRequirementDetailsDto>> getRequirementDetail(@Field("la") int la,
                                                                   @Field("sessionId") String sessionId,
                                                                   @Field("orderId") int orderId,
                                                                   @Field("longitude") double longitude,
                                                                   @Field("latitude") double latitude);
    /**
     * @des需求大厅-通知项目负责人
     */
    @POST("api/order/returnOrderIdGeoologicalPeople.json")
    @FormUrlEncoded
    Call<JsonResult<List<NPushUserDto>>> getRequirementPushUsers(@Field("la") String la,
                                                                  @Field("sessionId") String sessionId);

    /**
     * @des需求大厅-申请接单
     */
    @POST("api/order/applyOrder.json")
    @FormUrlEncoded
    Call<JsonResult<EmptyDto>> applyOrder(@Field("la") int la,
                                          @Field("sessionId") String sessionId,
                                          @Field("orderId") int orderId,
                                          @Field("longitude") double longitude,
                                          @Field("latitude") double latitude,
                                          @Field("myPrice") float myPrice,
                                          @Field("address") String address,
                                          @Field("province") String province,
                                          @Field("city") String city,
                                          @Field("dstrict") String district,
                                          @Field("content") String moneyDetail,
                                          @Field("itemLongitude") double itemLongitude,
                                          @Field("itemLatitude") double itemLatitude,
                                          @Field("itemAddress") String itemAddress,
                                          @Field("itemProvince") String itemProvince,
                                          @Field("itemCity") String itemCity,
                                          @Field("itemDistrict") String itemDistrict,
                                          @Field("phone") String phone);

    /**
     * @des计算距离
     */
    @POST("api/index/getLocation.json ")
    @FormUrlEncoded
    Call<JsonResult<EmptyDto>> getDistance(@Field("longitude") double longitude,
                                          @Field("latitude") double latitude);

    /**
     * @des发布项目
     */
    @POST("api/order/publishOrder.json")
    @FormUrlEncoded
    Call<JsonResult<Integer>> pushOrder(@Field("sessionId") String sessionId,
                                          @Field("la") int la,
                                          @Field("propName") String propName,
                                          @Field("title") String title,
                                          @Field("address") String address,
                                          @Field("province") String province,
                                          @Field("city") String city,
                                          @Field("dstrict") String district,
                                          @Field("longitude") double longitude,
                                          @Field("latitude") double latitude,
                                          @Field("itemLongitude") double itemLongitude,
                                          @Field("itemLatitude") double itemLatitude,
                                          @Field("itemAddress") String itemAddress,
                                          @Field("itemSimpleAddress") String itemSimpleAddress,
                                          @Field("itemProvince") String itemProvince,
                                          @Field("itemCity") String itemCity,
                                          @Field("itemDistrict") String itemDistrict,
                                          @Field("content") String content,
                                          @Field("contenType") int contenType,
                                          @Field("contentUrl") String contentUrl,
                                          @Field("videoImg") String videoImg,
                                          @Field("videoTime") String videoTime,
                                          @Field("sex") int sex,
                                          @Field("itemTimeType") int itemTimeType,
                                          @Field("expectTime") long expectTime,
                                          @Field("itemPeopleNum") int itemPeopleNum,
                                          @Field("paymentMethod") int paymentMethod,
                                          @Field("itemAmount") float itemAmount,
                                          @Field("isCreateGroup") int isCreateGroup);

    /**
     * @des发布技能
     */
    @POST("api/server/editServer.json")
    @FormUrlEncoded
    Call<JsonResult<Integer>> pushSkill(@Field("sessionId") String sessionId,
                                       @Field("la") int la,
                                       @Field("catPropName") String catPropName,
                                       @Field("itemName") String itemName,
                                       @Field("itemIntroduce") String itemIntroduce,
                                       @Field("contentType") int contentType,
                                       @Field("image") String image,
                                       @Field("videoImg") String videoImg,
                                       @Field("videoTime") String videoTime,
                                       @Field("videos") String videos,
                                       @Field("relax") String relax,
                                       @Field("itemLongitude") double itemLongitude,
                                       @Field("itemLatitude") double itemLatitude,
                                       @Field("itemProvince") String itemProvince,
                                       @Field("itemCity") String itemCity,
                                       @Field("itemDistrict") String itemDistrict,
                                       @Field("itemAddress") String itemAddress,
                                       @Field("itemSimpleAddress") String itemSimpleAddress,
                                       @Field("unitFit") float unitFit,
                                       @Field("unitId") int unitId,
                                       @Field("province") String province,
                                       @Field("city") String city,
                                       @Field("district") String district,
                                       @Field("latitude") double latitude,
                                       @Field("longitude") double longitude,
                                       @Field("address") String address,
                                       @Field("id") long id);


    /**
     * @des我的-我的项目
     */
    @POST("api/order/myOrderAll.json")
    @FormUrlEncoded
    Call<JsonResult<NAllMyOrderDto>> getMyAllOrder(@Field("la") int la,
                                                          @Field("sessionId") String sessionId,
                                                          @Field("pageNumber") int pageNumber,
                                                          @Field("pageSize") int pageSize,
                                                          @Field("type") int type,
                                                          @Field("orderStatus") int orderStatus);

    /**
     * Lists the user's servers with the same six form fields as getMyAllOrder but on its own path,
     * and parses the result as an NAllMySkillDto. type and orderStatus are passed through
     * unchanged as ints, so the server alone decides which records they select. pageNumber and
     * pageSize choose the page in the same way as the other paged calls. Unlike getMyAllSkill,
     * which returns a bare List of NMySkillDto, this call wraps its result in a single DTO.
     * Callers therefore read the items from that object rather than iterating the response body
     * directly.
     */
    @POST("api/order/myServerAll.json")
    @FormUrlEncoded
    Call<JsonResult<NAllMySkillDto>> getMyAllServer(@Field("la") int la,
                                                            @Field("sessionId") String sessionId,
                                                            @Field("pageNumber") int pageNumber,
                                                            @Field("pageSize") int pageSize,
                                                            @Field("type") int type,
                                                            @Field("orderStatus") int orderStatus);

    /**
     * @des我的-我的技能
     */
    @POST("api/server/getMyServers.json")
    @FormUrlEncoded
    Call<JsonResult<List<NMySkillDto>>> getMyAllSkill(@Field("la") int la,
                                                            @Field("sessionId") String sessionId,
                                                            @Field("pageNumber") int pageNumber,
                                                            @Field("pageSize") int pageSize);
    //update skill state
    @POST("api/server/updateServer.json")
    @FormUrlEncoded
    Call<JsonResult<EmptyDto>> updateSkillState(@Field("la") int la,
                                                      @Field("sessionId") String sessionId,
                                                      @Field("serverId") int serverId,
                                                      @Field("status") int status);


}
