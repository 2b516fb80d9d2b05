package evrimex;

/**
 * Plain holder whose fields each caller fills with its own meaning.
 */
public final class ItemInfo
{
    /**
     * Unset fields keep Java defaults: 0 for the ints, null for title.
     */
    public int width;
    public int height;
    public int color;
    public String title;
}
