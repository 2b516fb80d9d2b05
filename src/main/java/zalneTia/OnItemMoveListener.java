/*
 * Callback that receives the source and target positions of a dropped list item.
 */
package zalneTia;

public abstract interface OnItemMoveListener {
	public abstract void onItemMove(int from, int to);
}
