/*
 * Event that carries one User reference; the setter stores the object as given and the getter
 * returns it.
 */
package com.dordano.app.event;

import com.cp.mylibrary.event.BaseEvent;
import com.dordano.app.bean.responbean.User;

/**
 * 登录（或用户资料保存）后由 UserManageUtil 发出，带上当前登录用户。
 */
public class LoginEvent extends BaseEvent {
    private User loginUser;

    public User getLoginUser() {
        return loginUser;
    }

    public void setLoginUser(User loginUser) {
        this.loginUser = loginUser;
    }
}
