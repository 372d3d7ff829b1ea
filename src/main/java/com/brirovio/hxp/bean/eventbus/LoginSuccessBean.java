package com.brirovio.hxp.bean.eventbus;

//登录成功的事件
public class LoginSuccessBean {
}
