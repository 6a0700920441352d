/*
 * An empty class with no fields or methods, so instances carry no data.
 */
package cn.melbelia.handshake.n_dto;

public class NHXGroupDto {
}
