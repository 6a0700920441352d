/* Part of the stand-in for the app's backend and upload host (see StubServer). */
package cn.melbelia.stub.server;

import java.util.LinkedHashMap;

/** A JSON object under construction: keys are the app's DTO field names. */
class J extends LinkedHashMap<String, Object> {

    J with(String key, Object value) {
        put(key, value);
        return this;
    }
}
