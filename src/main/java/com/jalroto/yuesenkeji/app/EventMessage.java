package com.jalroto.yuesenkeji.app;

/**
 * 页面间通过 EventBus（tag "app/mainPage"）传递的消息：code 区分事件，data 携带附加数据。
 */
public class EventMessage {
    public int code;
    public Object data;

    public EventMessage(int code) {
        this.code = code;
    }
}
