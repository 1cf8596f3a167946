/*
 * MVP model contract with one query, fetchUsers, which returns an RxJava Observable that emits a
 * List of User objects.
 */
package com.jalroto.yuesenkeji.contract;

import com.jess.arms.mvp.IModel;
import com.jalroto.yuesenkeji.mvp.model.entity.User;

import io.reactivex.Observable;

import java.util.List;

/**
 * Description: 约定 model 层,统一管理 model 的操作方法名及参数
 */
public interface UserModel extends IModel {
    Observable<List<User>> fetchUsers(int lastIdQueried, boolean update);
}
