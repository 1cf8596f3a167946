// Stand-in for RxCache (io.rx_cache2.Reply): the data a provider returns.
package io.rx_cache2;

public final class Reply<T> {
    private final T data;

    public Reply(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
