/*
 * Retrofit interface for one paged user-list request. The leading slash makes /users resolve from
 * the host root, dropping any path in the base URL.
 */
package com.jalroto.yuesenkeji.mvp.model.api;

import com.jalroto.yuesenkeji.mvp.model.entity.User;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface UserListService {
    /**
     * The fixed Accept header asks for a versioned JSON media type; since and per_page are ints,
     * so both are always sent.
     */
    @Headers("Accept: application/vnd.github.v3+json")
    @GET("/users")
    Observable<List<User>> listUsers(@Query("since") int lastIdQueried, @Query("per_page") int perPage);
}
