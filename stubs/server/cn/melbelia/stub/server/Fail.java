/* Part of the stand-in for the app's backend and upload host (see StubServer). */
package cn.melbelia.stub.server;

/** An answer with an error status; its message is what the app shows. */
class Fail extends RuntimeException {

    static final int SESSION_EXPIRED = 500002;
    static final int ERROR = 500001;
    static final int SOCIAL_NOT_BOUND = 500107;
    static final int STATE_CHANGED = 501085;
    static final int ALREADY_HANDLED = 501088;
    static final int SKILL_STATE = 500118;

    final int status;

    Fail(int status, String message) {
        super(message);
        this.status = status;
    }

    Fail(String message) {
        this(ERROR, message);
    }
}
