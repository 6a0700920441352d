/*
 * Declares an empty class: no fields, no methods, only the default constructor.
 */
package cn.melbelia.handshake.dto;

public class MessageTitleListDto {
}
