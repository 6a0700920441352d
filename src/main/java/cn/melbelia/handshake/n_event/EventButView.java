/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package cn.melbelia.handshake.n_event;

public class EventButView {


}
