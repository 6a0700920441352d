package cn.melbelia.handshake.api;

import cn.melbelia.handshake.dto.FriendListDto;
import cn.melbelia.handshake.dto.FriendRequestListDto;
import cn.melbelia.handshake.dto.FriendResultDto;
import cn.melbelia.handshake.dto.GroupDetailDto;
import cn.melbelia.handshake.dto.GroupListDto;
import cn.melbelia.handshake.dto.PhoneResultDto;

import com.library.dto.EmptyDto;
import com.library.http.JsonResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Paging fields here are named pageNum, unlike pageNumber in CircleApi and OrderApi. The server
 * sees only the annotation name, so check it when copying a call between interfaces.
 */
public interface FriendApi {

    /**
     * 获取我的好友
     *
     * @param sessionId
     * @param destName  查询名称
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/friends/getFriends.json")
    Call<JsonResult<List<FriendListDto>>> getFriends(@Field("sessionId") String sessionId,
                                                     @Field("destName") String destName);

    /**
     * 查询新好友
     *
     * @param pageNum
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/friends/getnewFriends.json")
    Call<JsonResult<List<FriendRequestListDto>>> getnewFriends(@Field("pageNum") int pageNum,
                                                               @Field("pageSize") int pageSize);

    /**
     * 发送站内信息给目标用户
     *
     * @param uid 被加入用户ID
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/friends/addFriend.json")
    Call<JsonResult<EmptyDto>> addFriend(@Field("uid") String uid);

    /**
     * 通过手机通讯录查询
     *
     * @param phones 通讯录的list
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/friends/toMobileDirectory.json")
    Call<JsonResult<List<PhoneResultDto>>> toMobileDirectory(@Field("phones") String phones);

    /**
     * 同意，新增，拒绝好友
     *
     * @param id   被加入用户ID
     * @param type id 消息主键id 拒绝= -1 , 同意 = 1
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/friends/agreeFriends.json")
    Call<JsonResult<EmptyDto>> agreeFriends(@Field("id") String id, @Field("type") int type);

    /**
     * 查询用户
     *
     * @param content  查询关键字
     * @param type     1：只查询好友, 2：查询所有
     * @param pageNum
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/friends/seachUser.json")
    Call<JsonResult<List<FriendResultDto>>> searchUser(@Field("type") int type,
                                                       @Field("content") String content,
                                                       @Field("pageNum") int pageNum,
                                                       @Field("pageSize") int pageSize);

    /**
     * 删除好友
     *
     * @param uid 被加入用户主键ID
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/friends/delFriend.json")
    Call<JsonResult<EmptyDto>> delFriend(@Field("uid") String uid);

    /**
     * 给好友添加备注
     *
     * @param uid  好友用户ID
     * @param note 备注内容
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/friends/editNote.json")
    Call<JsonResult<EmptyDto>> editNote(@Field("uid") String uid,
                                        @Field("note") String note);

    /**
     * 好友邀请
     *
     * @param phones 手机号，多个逗号隔开
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/friends/inviteFriend.json")
    Call<JsonResult<EmptyDto>> inviteFriend(@Field("phones") String phones);

    /**
     * 查询全部
     *
     * @param content  查询关键字
     * @param pageNum
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/friends/seachAll.json")
    Call<JsonResult<List<FriendResultDto>>> seachAll(@Field("content") String content,
                                                     @Field("pageNum") int pageNum,
                                                     @Field("pageSize") int pageSize);

    /**
     * 创建群
     *
     * @param userHxIds 被邀请加入群的用户环信ID，中间逗号隔开
     * @param groupName 群名称
     * @param type      0:私密,1:公开
     * @param time      付费时间时间（日期时间）
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/group/createGroup.json")
    Call<JsonResult<EmptyDto>> createGroup(@Field("userHxIds") String userHxIds,
                                           @Field("groupName") String groupName,
                                           @Field("type") String type,
                                           @Field("time") String time);

    /**
     * 申请加入群/生意群
     *
     * @param hxGroupId   群主环信ID
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/group/applyForGroup.json")
    Call<JsonResult<EmptyDto>> applyForGroup(@Field("hxGroupId") String hxGroupId);

    /**
     * 群信息
     *
     * @param hxGroupId   群主环信ID
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/group/groupDetails.json")
    Call<JsonResult<GroupDetailDto>> groupDetails(@Field("hxGroupId") String hxGroupId);

    /**
     * 修改群信息
     *
     * @param hxGroupId   群主环信ID
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/group/updateGroup.json")
    Call<JsonResult<EmptyDto>> updateGroup(@Field("hxGroupId") String hxGroupId,
                                           @Field("describes") String describes,/*群描述*/
                                           @Field("logo") String logo,/*群logo*/
                                           @Field("name") String name,/*群名称*/
                                           @Field("isShutup") Integer isShutup,/*是否禁言 0开启 1禁止*/
                                           @Field("isShare") Integer isShare/*是否禁止分享 0开启 1禁止*/);

    /**
     * 删除群
     *
     * @param hxGroupId
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/group/deleteGroup.json")
    Call<JsonResult<EmptyDto>> deleteGroup(@Field("hxGroupId") String hxGroupId);

    /**
     * 我的群主列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/group/groupList.json")
    Call<JsonResult<List<GroupListDto>>> groupList(@Field("sessionId") String sessionId);

    /**
     * 邀请好友加入群
     *
     * @param userHxIds 被邀请加入群的用户环信ID，多个逗号隔开
     * @param hxGroupId
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/group/inviteFriends.json")
    Call<JsonResult<EmptyDto>> inviteFriends(@Field("hxGroupId") String hxGroupId, @Field("userHxIds") String userHxIds);

    /**
     * 退出群组
     *
     * @param hxGroupId
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/group/quitGroup.json")
    Call<JsonResult<EmptyDto>> quitGroup(@Field("hxGroupId") String hxGroupId);

    /**
     * 移出群成员
     *
     * @param hxGroupId
     * @param hxId      用户环信ID，多个逗号隔开
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/group/removeUsersFromGroup.json")
    Call<JsonResult<EmptyDto>> removeUsersFromGroup(@Field("hxGroupId") String hxGroupId, @Field("hxId") String hxId);
}
