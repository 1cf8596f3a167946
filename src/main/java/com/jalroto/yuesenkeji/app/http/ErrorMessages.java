package com.jalroto.yuesenkeji.app.http;

/**
 * ErrorMessageHelper 的静态入口。
 */
public final class ErrorMessages {
    private static final ErrorMessageHelper HELPER = new ErrorMessageHelper();

    private ErrorMessages() {
    }

    public static String fromThrowable(Throwable t) {
        return HELPER.getErrorMessage(t);
    }

    public static String getErrorMessage(Throwable t) {
        return HELPER.getErrorMessage(t);
    }
}
