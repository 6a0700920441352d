/*
 * Stand-in for the Hyphenate chat SDK's EMOptions: the options handed to EMClient.init and
 * EaseUI.init. The in-memory chat stand-in keeps them; friends and groups are handled by the
 * app's server, so they change nothing here.
 */
package com.hyphenate.chat;

public class EMOptions {

    private boolean acceptInvitationAlways = true;
    private boolean deleteMessagesAsExitGroup = true;

    public void setAcceptInvitationAlways(boolean acceptInvitationAlways) {
        this.acceptInvitationAlways = acceptInvitationAlways;
    }

    public void setDeleteMessagesAsExitGroup(boolean deleteMessagesAsExitGroup) {
        this.deleteMessagesAsExitGroup = deleteMessagesAsExitGroup;
    }
}
