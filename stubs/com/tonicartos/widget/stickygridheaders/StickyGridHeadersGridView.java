// Stand-in for the sticky grid headers library's grid: shows each header as a row above its items
// (headers do not stick while scrolling) and reports item clicks by the item's own position.
package com.tonicartos.widget.stickygridheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

public class StickyGridHeadersGridView extends GridView {
	private SectionAdapter sections;

	public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Header rows draw across the empty cells beside them.
		setClipChildren(false);
	}

	public StickyGridHeadersGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setClipChildren(false);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (sections != null) {
			sections.detach();
			sections = null;
		}
		if (adapter instanceof StickyGridHeadersBaseAdapter) {
			sections = new SectionAdapter((StickyGridHeadersBaseAdapter) adapter, Math.max(1, getNumColumns()));
			super.setAdapter(sections);
		} else {
			super.setAdapter(adapter);
		}
	}

	@Override
	public void setOnItemClickListener(final OnItemClickListener listener) {
		if (listener == null) {
			super.setOnItemClickListener(null);
			return;
		}
		super.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				int item = sections == null ? position : sections.itemAt(position);
				if (item >= 0) {
					listener.onItemClick(parent, view, item, id);
				}
			}
		});
	}

	/** The column count is only known once measured; rebuild the rows when it changes. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int columns = getNumColumns();
		if (sections != null && columns > 0 && columns != sections.columns) {
			sections.columns = columns;
			sections.rebuild();
			sections.notifyDataSetChanged();
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/**
	 * Flattens the sections into grid cells. An entry of 0 or more is an item position, FILLER is
	 * an empty cell, and an entry below FILLER is header (HEADER - entry).
	 */
	private static final class SectionAdapter extends BaseAdapter {
		private static final int FILLER = -1;
		private static final int HEADER = -2;
		private final StickyGridHeadersBaseAdapter base;
		int columns;
		private int[] entries = new int[0];
		private int count;
		/** The last view handed out for the first cell of a row, so fillers can match its height. */
		private View rowStartView;
		private int rowStartPosition = -1;

		private final DataSetObserver observer = new DataSetObserver() {
			@Override
			public void onChanged() {
				rebuild();
				notifyDataSetChanged();
			}

			@Override
			public void onInvalidated() {
				rebuild();
				notifyDataSetInvalidated();
			}
		};

		SectionAdapter(StickyGridHeadersBaseAdapter base, int columns) {
			this.base = base;
			this.columns = columns;
			base.registerDataSetObserver(observer);
			rebuild();
		}

		void detach() {
			base.unregisterDataSetObserver(observer);
		}

		void rebuild() {
			count = 0;
			rowStartView = null;
			rowStartPosition = -1;
			int total = base.getCount();
			int item = 0;
			for (int h = 0; h < base.getNumHeaders(); h++) {
				add(HEADER - h);
				padRow();
				int n = Math.max(0, Math.min(base.getCountForHeader(h), total - item));
				for (int k = 0; k < n; k++) {
					add(item++);
				}
				padRow();
			}
			while (item < total) {
				add(item++);
			}
		}

		private void add(int entry) {
			if (count == entries.length) {
				int[] grown = new int[Math.max(16, count * 2)];
				System.arraycopy(entries, 0, grown, 0, count);
				entries = grown;
			}
			entries[count++] = entry;
		}

		private void padRow() {
			while (count % columns != 0) {
				add(FILLER);
			}
		}

		/** Item position of the original adapter for a cell, or -1 for headers and fillers. */
		int itemAt(int position) {
			return position >= 0 && position < count ? Math.max(-1, entries[position]) : -1;
		}

		@Override
		public int getCount() {
			return count;
		}

		@Override
		public Object getItem(int position) {
			int item = itemAt(position);
			return item >= 0 ? base.getItem(item) : null;
		}

		@Override
		public long getItemId(int position) {
			int item = itemAt(position);
			return item >= 0 ? base.getItemId(item) : -1;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			int item = itemAt(position);
			return item >= 0 && base.isEnabled(item);
		}

		@Override
		public int getViewTypeCount() {
			return base.getViewTypeCount() + 2;
		}

		@Override
		public int getItemViewType(int position) {
			int entry = entries[position];
			if (entry >= 0) {
				return base.getItemViewType(entry);
			}
			return entry == FILLER ? base.getViewTypeCount() + 1 : base.getViewTypeCount();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int entry = entries[position];
			View view;
			if (entry == FILLER) {
				Filler filler = convertView instanceof Filler ? (Filler) convertView : new Filler(parent.getContext());
				int rowStart = position - position % columns;
				filler.rowStart = rowStart == rowStartPosition ? rowStartView : null;
				// Makes the grid measure a recycled filler again for its new row.
				filler.requestLayout();
				return filler;
			} else if (entry >= 0) {
				view = base.getView(entry, convertView, parent);
			} else {
				HeaderCell cell = convertView instanceof HeaderCell ? (HeaderCell) convertView
						: new HeaderCell(parent.getContext());
				View old = cell.getChildCount() > 0 ? cell.getChildAt(0) : null;
				View header = base.getHeaderView(HEADER - entry, old, parent);
				if (header != old) {
					cell.removeAllViews();
					cell.addView(header);
				}
				view = cell;
			}
			if (position % columns == 0) {
				rowStartView = view;
				rowStartPosition = position;
			}
			return view;
		}
	}

	/** Holds a header view and gives it the full row width, drawing past its own cell. */
	private static final class HeaderCell extends FrameLayout {
		HeaderCell(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int cellWidth = MeasureSpec.getSize(widthMeasureSpec);
			if (getChildCount() == 0) {
				setMeasuredDimension(cellWidth, 0);
				return;
			}
			int rowWidth = cellWidth;
			if (getParent() instanceof View) {
				View grid = (View) getParent();
				rowWidth = Math.max(cellWidth, grid.getMeasuredWidth() - grid.getPaddingLeft() - grid.getPaddingRight());
			}
			View child = getChildAt(0);
			int childHeight = child.getLayoutParams().height;
			child.measure(MeasureSpec.makeMeasureSpec(rowWidth, MeasureSpec.EXACTLY),
					childHeight > 0 ? MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY)
							: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			setMeasuredDimension(cellWidth, resolveSize(child.getMeasuredHeight(), heightMeasureSpec));
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			if (getChildCount() > 0) {
				View child = getChildAt(0);
				child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
			}
		}
	}

	/**
	 * Empty cell as tall as the first cell of its row (the grid takes a row's height from its last
	 * cell).
	 */
	private static final class Filler extends View {
		View rowStart;

		Filler(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int height = rowStart != null ? rowStart.getMeasuredHeight() : 0;
			setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
		}
	}
}
