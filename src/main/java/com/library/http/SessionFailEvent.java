/*
 * Event object that carries the status code that marked the session as expired.
 */
package com.library.http;

/**
 * 登录信息过期事件，由CallBack通过EventBus发出
 */
public class SessionFailEvent {

    public int status;

    public SessionFailEvent(int status) {
        this.status = status;
    }
}
