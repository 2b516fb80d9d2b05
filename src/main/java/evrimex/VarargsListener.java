package evrimex;

/**
 * Receives any number of values from a source; the receiver knows their order and types.
 */
public interface VarargsListener
{
    /**
     * Calling with no values passes an empty array, not null.
     */
    public void onEvent(Object... args);
}
