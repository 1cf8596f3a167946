/*
 * Maps the server envelope; when the JSON has no code field, code stays "-1", so isSuccess is true
 * only for an explicit "0".
 */
package com.jalroto.yuesenkeji.app.http.entity;

/**
 * 服务端统一返回格式 {"code","msg","data"}，code 为 "0" 表示成功。
 * 无参构造的实例表示一次没有拿到结果的请求（code 非 "0"）。
 */
public class BaseResponse<T> {
    private String code = "-1";
    private String msg = "请求失败";
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return "0".equals(code);
    }
}
