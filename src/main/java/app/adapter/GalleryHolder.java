package app.adapter;

import evrimex.View_SquareImageView;

/**
 * Row tag that holds the select button and thumbnail view of one gallery cell.
 */
final class GalleryHolder {
	public View_SquareImageView selectButton;
	public View_SquareImageView imageView;
}
