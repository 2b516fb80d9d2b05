package evrimex;

/**
 * Single varargs entry point so any source can pass any data; receivers must know the argument
 * order and types.
 */
public interface Callback
{
    /**
     * One-size-fits-all entry point for callbacks.
     * @param args data from the callback source
     */
    public void invoke (Object... args);
}
