package evrimex;

import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * One node of a page layout: its layout params and, for a group, the child items it holds.
 * The visible flag doubles as the orientation of the children: true side by side, false stacked.
 * A selected root holds its children in a linear row or column; an unselected one lets them float.
 */
public final class LayoutItem
{
    private final ViewGroup.LayoutParams params;
    /**
     * Null until setItems is called; isLeaf treats null and empty alike.
     */
    private ArrayList items;
    private boolean visible;
    /**
     * Starts unselected; the one-argument constructor also starts it with visible false, which
     * means stacked children.
     */
    private boolean selected = false;

    public LayoutItem(ViewGroup.LayoutParams params, boolean visible)
        {
        this.params = params;
        this.visible = visible;
        }

    public LayoutItem(ViewGroup.LayoutParams params)
        {
        // visible false here means the children are stacked.
        this(params, false);
        }

    public final ViewGroup.LayoutParams getParams()
        {
        return params;
        }

    /**
     * Child items, or null for a leaf slot.
     */
    public final ArrayList getItems()
        {
        return items;
        }

    public final void setItems(ArrayList items)
        {
        // Keeps the caller's list itself, so the caller's later changes to it show here.
        this.items = items;
        }

    /**
     * A leaf is a slot that shows one photo.
     */
    public final boolean isLeaf()
        {
        // An empty child list still counts as a leaf slot.
        return items == null || items.isEmpty();
        }

    public final boolean isVisible()
        {
        return visible;
        }

    public final void setVisible(boolean visible)
        {
        this.visible = visible;
        }

    public final boolean isSelected()
        {
        return selected;
        }

    public final void setSelected(boolean selected)
        {
        this.selected = selected;
        }

    /**
     * The builder's nesting hints; slots are laid out from the params and items alone, so these
     * record nothing.
     */
    public final void setNestCount(int nestCount)
        {
        }

    /**
     * Like setNestCount, does nothing, so calling it changes no state.
     */
    public final void markDone()
        {
        }
    }
