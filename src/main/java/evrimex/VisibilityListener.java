package evrimex;

/**
 * Show, hide and dismiss callbacks of a panel.
 */
public interface VisibilityListener
{
    /**
     * None of the three callbacks carries arguments; the receiver keeps any state it needs.
     */
    public void onShow();

    public void onHide();

    public void onDismiss();
}
