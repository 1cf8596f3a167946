// Stand-in for RxCache (io.rx_cache2.EvictProvider): when evict() is true every entry of the provider is dropped first.
package io.rx_cache2;

public class EvictProvider {
    private final boolean evict;

    public EvictProvider(boolean evict) {
        this.evict = evict;
    }

    public boolean evict() {
        return evict;
    }
}
