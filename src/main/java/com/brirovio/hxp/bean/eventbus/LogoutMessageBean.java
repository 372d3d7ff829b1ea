package com.brirovio.hxp.bean.eventbus;

//退出登录的事件
public class LogoutMessageBean {
}
