/*
 * Stand-in for the Hyphenate chat SDK's EMContactListener. Friends live on the app's server here,
 * so the in-memory chat stand-in only holds the listener.
 */
package com.hyphenate;

public interface EMContactListener {

    void onContactAdded(String username);

    void onContactDeleted(String username);

    void onContactInvited(String username, String reason);

    void onFriendRequestAccepted(String username);

    void onFriendRequestDeclined(String username);
}
