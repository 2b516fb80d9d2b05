/*
 * Callback that receives one string of text from its source.
 */
package evrimex;

public interface StringListener
{
    public void onText(String text);
}
