package evrimex;

/**
 * Simple class used for pairing a label with an index.
 */
public final class LabelledIndex
{
    /**
     * Label text paired with an index; both are set only by the constructor and never changed.
     */
    private String label = null;
    private int index = 0;

    public LabelledIndex(String labelText, int i)
        {
        label = labelText;
        index = i;
        }

    public final String getLabel()
        {
        return label;
        }

    public final int getIndex()
        {
        return index;
        }
    }
