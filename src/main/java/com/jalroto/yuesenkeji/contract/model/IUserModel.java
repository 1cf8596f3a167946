package com.jalroto.yuesenkeji.contract.model;

import com.jalroto.yuesenkeji.contract.UserModel;

/**
 * The user model contract under the name mvp.model.UserModel implements; it adds nothing to
 * contract.UserModel, whose simple name clashes with the implementation's.
 */
public interface IUserModel extends UserModel {
}
