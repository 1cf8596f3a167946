// Stand-in for RxCache (io.rx_cache2.EvictDynamicKey): when evict() is true only the entry of the call's DynamicKey is dropped.
package io.rx_cache2;

public class EvictDynamicKey extends EvictProvider {

    public EvictDynamicKey(boolean evict) {
        super(evict);
    }
}
