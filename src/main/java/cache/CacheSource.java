package cache;

/**
 * Where a kind-23 DispatchWrapper's entries come from; the wrapper keeps what it was handed from
 * it in a synchronized map.
 */
public interface CacheSource {
}
