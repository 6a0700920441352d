/*
 * Exposes one permission string in a nested class, read as Manifest.permission.JPUSH_MESSAGE.
 */
package cn.melbelia.handshake;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "cn.melbelia.handshake.permission.JPUSH_MESSAGE";
    }

}
