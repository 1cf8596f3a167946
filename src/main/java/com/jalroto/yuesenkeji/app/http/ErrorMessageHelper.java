/*
 * Maps a request failure to a message by testing its class in order; the first match wins, and
 * only the throwable itself is tested, never its cause.
 */
package com.jalroto.yuesenkeji.app.http;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 把请求异常转成提示文字；网络不通的提示都含“网络”，列表页据此显示网络错误的空状态。
 */
public class ErrorMessageHelper {

    public String getErrorMessage(Throwable t) {
        if (t instanceof UnknownHostException || t instanceof ConnectException) {
            return "网络不可用，请检查网络连接";
        } else if (t instanceof SocketTimeoutException) {
            return "网络请求超时";
        } else if (t instanceof HttpException) {
            // Includes the HTTP status, e.g. a 404 response reads 服务器错误(404).
            return "服务器错误(" + ((HttpException) t).code() + ")";
        } else if (t instanceof JsonParseException) {
            return "数据解析错误";
        }
        return "未知错误";
    }
}
