/*
 * Stand-in for the Hyphenate chat SDK's EMContactManager. Friends are kept by the app's server, so
 * the in-memory chat stand-in only holds the contact listener.
 */
package com.hyphenate.chat;

import com.hyphenate.EMContactListener;

public class EMContactManager {

    private EMContactListener contactListener;

    public void setContactListener(EMContactListener contactListener) {
        this.contactListener = contactListener;
    }

    public void removeContactListener(EMContactListener contactListener) {
        if (this.contactListener == contactListener) {
            this.contactListener = null;
        }
    }

    void reset() {
        contactListener = null;
    }
}
