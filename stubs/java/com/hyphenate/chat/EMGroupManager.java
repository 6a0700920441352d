/*
 * Stand-in for the Hyphenate chat SDK's EMGroupManager. Groups are created, joined and left on the
 * app's server; a group chat here is a conversation whose id is the group id, so there is nothing
 * to load.
 */
package com.hyphenate.chat;

public class EMGroupManager {

    public void loadAllGroups() {
    }
}
