/*
 * Callback that receives one int index from its source.
 */
package evrimex;

public interface IntListener
{
    public void onIndex(int index);
}
