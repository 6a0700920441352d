package cn.melbelia.handshake.n_api;

import cn.melbelia.handshake.dto.NPhoneContractsDto;
import cn.melbelia.handshake.n_dto.NFirstSystemMsg;
import cn.melbelia.handshake.n_dto.NFriendDto;
import cn.melbelia.handshake.n_dto.NGroupDetailDto;
import cn.melbelia.handshake.n_dto.NGroupDto;
import cn.melbelia.handshake.n_dto.NGroupInfoCardDto;
import cn.melbelia.handshake.n_dto.NGroupListDto;
import cn.melbelia.handshake.n_dto.NHXGroupDto;
import cn.melbelia.handshake.n_dto.NHXUserDto;
import cn.melbelia.handshake.n_dto.NSearchUserDto;
import cn.melbelia.handshake.n_dto.SystemMessageDto;

import com.library.dto.EmptyDto;
import com.library.http.JsonResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 所有好友相关api
 */
public interface NFriendApi {

    /**
     * 搜索用户
     */
    @POST("api/app/friends/searchUser.json")
    @FormUrlEncoded
    Call<JsonResult<List<NSearchUserDto>>> searchUserByAccount(@Field("sessionId") String sessionId,
                                                          @Field("la") int la,
                                                          @Field("type") int userrelation,
                                                          @Field("content") String content,
                                                          @Field("pageNumber") int pageNumber,
                                                          @Field("pageSize") int pageSize);

    /**
     * 添加好友
     * uid - 目标用户Id
     */
    @POST("api/app/friends/addFriend.json")
    @FormUrlEncoded
    Call<JsonResult<EmptyDto>> addFriend(@Field("sessionId") String sessionId,
                                               @Field("la") int la,
                                               @Field("uid") String uid);

    /**
     * 删除好友
     * uid - 目标用户Id
     */
    @POST("api/app/friends/delFriend.json")
    @FormUrlEncoded
    Call<JsonResult<EmptyDto>> deleteFriend(@Field("sessionId") String sessionId,
                                            @Field("la") int la,
                                            @Field("uid") String uid);

    /**
     * 通过联系人添加好友
     * phones - 手机号数组以[1xxxx,2xxxx,3xxx]这种传递参数
     */
    @POST("api/app/friends/toMobileDirectory.json")
    @FormUrlEncoded
    Call<JsonResult<List<NPhoneContractsDto>>>  getPhoneContractsList(@Field("sessionId") String sessionId,
                                                                 @Field("la") int la,
                                                                 @Field("phones") String phones);

    /**
     * 好友验证列表
     */
    @POST("api/app/friends/sysMessageUserList.json")
    @FormUrlEncoded
    Call<JsonResult<List<SystemMessageDto>>> getsysMessageUserList(@Field("sessionId") String sessionId,
                                                                   @Field("la") int la,
                                                                   @Field("pageNumber") int pageNumber,
                                                                   @Field("pageSize") int pageSize);


    /**
     * 邀请通讯录好友
     * phones - 手机号数组以[1xxxx,2xxxx,3xxx]这种传递参数
     */
    @POST("api/app/friends/inviteFriend.json")
    @FormUrlEncoded
    Call<JsonResult<EmptyDto>> inviteContractsFriend(@Field("sessionId") String sessionId,
                                               @Field("la") int la,
                                               @Field("phones") String phones);

    /**
     * 同意或拒绝
     * id - 好友验证消息Id
     * type - 1同意，2拒绝
     */
    @POST("api/app/friends/agreeFriends.json")
    @FormUrlEncoded
    Call<JsonResult<EmptyDto>> agreeFriends(@Field("sessionId") String sessionId,
                                            @Field("la") int la,
                                            @Field("id") int id,
                                           @Field("type") int type);

    /**
     * 好友列表
     * content - 搜索要匹配的字段
     */
    @POST("api/app/friends/getFriends.json")
    @FormUrlEncoded
    Call<JsonResult<List<NFriendDto>>> getFriendList(@Field("sessionId") String sessionId,
                                                     @Field("la") int la,
                                                     @Field("pageNumber") int pageNumber,
                                                     @Field("pageSize") int pageSize,
                                                     @Field("destName") String content);

    /**
     * 通过环信id或去用户相关信息
     * hxId - 环信id
     */
    @POST("api/app/friends/getInfoByHxId.json")
    @FormUrlEncoded
    Call<JsonResult<NHXUserDto>> getUserInfoBuyHxId(@Field("sessionId") String sessionId,
                                                    @Field("la") int la,
                                                    @Field("hxId") String hxId);

    /**
     * 群组列表
     * content - 搜索要匹配的字段   不需要搜索就传递“”(空字符串)
     */
    @POST("api/app/group/groupList.json")
    @FormUrlEncoded
    Call<JsonResult<List<NGroupListDto>>> getGroupList(@Field("sessionId") String sessionId,
                                                   @Field("la") int la,
                                                   @Field("pageNumber") int pageNumber,
                                                   @Field("pageSize") int pageSize,
                                                   @Field("content") String content);


    /**
     * 创建群组
     * userHxIds : appUserPublicProfileDomain
     *             [  userHxId - 用户的hxId  ,  userHxId - 用户的hxId , ...... ]
     */
    @POST("api/app/group/createGroup.json")
    @FormUrlEncoded
    Call<JsonResult<NGroupDto>> createGroup(@Field("sessionId") String sessionId,
                                         @Field("la") int la,
                                         @Field("userHxIds") String userHxIds,
                                         @Field("logo") String logo,
                                         @Field("groupName") String groupName,
                                         @Field("describes") String describes);

    /**
     * 申请加入群组
     * hxGroupId - 环信Id
     */
    @POST("api/app/group/applyAddGroup.json")
    @FormUrlEncoded
    Call<JsonResult<EmptyDto>> applyJoinGroup(@Field("sessionId") String sessionId,
                                              @Field("la") int la,
                                              @Field("hxGroupId") String hxGroupId);

    /**
     * 获取群组详情
     * hxGroupId - 环信Id
     */
    @POST("api/app/group/groupDetails.json")
    @FormUrlEncoded
    Call<JsonResult<NGroupDetailDto>> getGroupDetail(@Field("sessionId") String sessionId,
                                              @Field("la") int la,
                                              @Field("hxGroupId") String hxGroupId);

    /**
     * 退出群组
     * hxGroupId - 环信Id
     */
    @POST("api/app/group/quitGroup.json")
    @FormUrlEncoded
    Call<JsonResult<EmptyDto>> exitGroup(@Field("sessionId") String sessionId,
                                                     @Field("la") int la,
                                                     @Field("hxGroupId") String hxGroupId);

    /**
     * 解散群组
     * hxGroupId - 环信Id
     */
    @POST("api/app/group/deleteGroup.json")
    @FormUrlEncoded
    Call<JsonResult<EmptyDto>> freeGroup(@Field("sessionId") String sessionId,
                                         @Field("la") int la,
                                         @Field("hxGroupId") String hxGroupId);

    /**
     * 三方接口 根据环信id获取群详情
     * hxGroupId - 环信Id
     */
    @POST("api/app/group/getGroupProfileByHxGroupId.json")
    @FormUrlEncoded
    Call<JsonResult<NHXGroupDto>> getGroupInfoBuyHxId(@Field("sessionId") String sessionId,
                                                      @Field("la") int la,
                                                      @Field("hxGroupId") String hxGroupId);

    /**
     * 移除群组成员
     * hxId - 成员hxId
     * hxGroupId - 群组hxId
     */
    @POST("api/app/group/removeUsersFromGroup.json")
    @FormUrlEncoded
    Call<JsonResult<EmptyDto>> removeUsersFromGroup(@Field("sessionId") String sessionId,
                                         @Field("la") int la,
                                         @Field("hxId") String hxId,
                                         @Field("hxGroupId") String hxGroupId);

    /**
     * 批量移除群组成员
     * hxIds - 成员hxId
     * hxGroupId - 群组hxId
     */
    @POST("api/app/group/removeUsersFromGroups.json")
    @FormUrlEncoded
    Call<JsonResult<EmptyDto>> removeUsersFromGroups(@Field("sessionId") String sessionId,
                                                    @Field("la") int la,
                                                    @Field("hxIds") String hxIds,
                                                    @Field("hxGroupId") String hxGroupId);


    /**
     * 非群组成员，添加好友列表
     * hxGroupId - 群组hxId
     */
    @POST("api/app/group/inviteFriendsList.json")
    @FormUrlEncoded
    Call<JsonResult<List<NFriendDto>>> getInviteFriendsList(@Field("sessionId") String sessionId,
                                                            @Field("la") int la,
                                                            @Field("hxGroupId") String hxGroupId);


    /**
     * 群组成员添加
     * userHxIds - 成员环信Id,用,分割
     * hxGroupId - 群组hxId
     */
    @POST("api/app/group/inviteFriends.json")
    @FormUrlEncoded
    Call<JsonResult<EmptyDto>> inviteFriends(@Field("sessionId") String sessionId,
                                             @Field("la") int la,
                                             @Field("userHxIds") String hxIds,
                                             @Field("hxGroupId") String hxGroupId);

    /**
     * 群组成员列表
     * hxGroupId - 群组hxId
     */
    @POST("api/app/group/groupMembers.json")
    @FormUrlEncoded
    Call<JsonResult<List<NFriendDto>>> getDeleteFriendsList(@Field("sessionId") String sessionId,
                                                          @Field("la") int la,
                                                          @Field("hxGroupId") String hxGroupId);

    /**
     * 获取群组二维码名片信息
     * hxGroupId - 群组hxId
     */
    @POST("api/app/group/getGroupQrcodeById.json")
    @FormUrlEncoded
    Call<JsonResult<NGroupInfoCardDto>> getGroupInfoCard(@Field("sessionId") String sessionId,
                                                           @Field("la") int la,
                                                           @Field("hxGroupId") String hxGroupId);

    /**
     * 更新群组信息
     * logo - 群头像
     * name - 群名称
     * describes - 简介
     * groupId - 群组Id
     */
    @POST("api/app/group/updateGroup.json")
    @FormUrlEncoded
    Call<JsonResult<NGroupDto>> updateGroupInfo(@Field("sessionId") String sessionId,
                                                @Field("la") int la,
                                                @Field("logo") String logo,
                                                @Field("name") String name,
                                                @Field("describes") String describes,
                                                @Field("groupId") String hxGroupId);


    /**
     * 关注陪聊大神
     * serverId - 陪聊Id
     */
    @POST("api/order/foucusServer.json")
    @FormUrlEncoded
    Call<JsonResult<EmptyDto>> focusServer(@Field("sessionId") String sessionId,
                                           @Field("la") int la,
                                           @Field("serverId") String serverId);


    /**
     * 关注技能达人
     * orderId - 技能达人Id
     */
    @POST("api/order/foucusOrder.json")
    @FormUrlEncoded
    Call<JsonResult<EmptyDto>> focusSkill(@Field("sessionId") String sessionId,
                                           @Field("la") int la,
                                           @Field("orderId") String orderId);

    /**
     * 关注普通用户
     */
    @POST("api/myZoe/focusUser.json")
    @FormUrlEncoded
    Call<JsonResult<EmptyDto>> focusUser(@Field("sessionId") String sessionId,
                                          @Field("la") int la,
                                          @Field("id") String id);

    /**
     * 系统消息
     */
    @POST("api/app/friends/getLastMessage.json")
    @FormUrlEncoded
    Call<JsonResult<NFirstSystemMsg>> getFirstSystemMsg(@Field("sessionId") String sessionId,
                                                        @Field("la") int la);
}
