package evrimex;

/**
 * Two int callbacks: onStart and onEnd, whose meaning the source defines.
 */
public interface IntProgressListener
{
    /**
     * Each callback carries a single int and returns nothing.
     */
    public void onStart(int value);

    public void onEnd(int value);
}
