/*
 * Empty outer class holding one empty static nested class; neither carries data.
 */
package cn.melbelia.handshake.dto;

public class OrderGetUserDetailDto {

    public static class UserOrderProfileResultBean {
    }
}
