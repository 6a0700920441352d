/*
 * Empty class with no fields or methods; instances carry no data.
 */
package cn.melbelia.handshake.dto;

public class FriendRequestListDto {
}
