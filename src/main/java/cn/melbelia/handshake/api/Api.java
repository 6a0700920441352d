/*
 * Creates one client per service interface through Http.http.createApi when Api is first
 * initialized; callers share these instances instead of building their own.
 */
package cn.melbelia.handshake.api;

import com.library.http.Http;

public interface Api {

    AuthApi AUTH_API = Http.http.createApi(AuthApi.class);

    FriendApi FRIEND_API = Http.http.createApi(FriendApi.class);

    OrderApi ORDER_API = Http.http.createApi(OrderApi.class);

    TaskApi TASK_API = Http.http.createApi(TaskApi.class);

    UserApi USER_API = Http.http.createApi(UserApi.class);

    CircleApi CIRCLE_API = Http.http.createApi(CircleApi.class);

}
