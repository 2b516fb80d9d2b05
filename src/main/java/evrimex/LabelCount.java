/*
 * An immutable pair of a label and a count, both set once in the constructor and read through
 * getters.
 */
package evrimex;

/**
 * A label paired with a number.
 */
public final class LabelCount
{
    private final String label;
    private final int count;

    public LabelCount(String label, int count)
        {
        this.label = label;
        this.count = count;
        }

    public final String getLabel()
        {
        return label;
        }

    public final int getCount()
        {
        return count;
        }
    }
