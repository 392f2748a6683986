/*
 * A vertical LinearLayout of tappable text cells with single selection. createCell builds a cell
 * tagged with its position and highlights it if that position equals selectedIndex, and the caller
 * adds it to a row. onClick moves the highlight by finding the old cell through its tag. Cells and
 * separators are only returned, never added here.
 */
package com.telbevio.beiwomimi.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical table of cells added row by row; a tap selects one cell, whose position is kept in
 * selectedIndex.
 */
public class MTableView extends LinearLayout implements View.OnClickListener {
	/**
	 * cellWidth and cellHeight must be set before createCell is called. selectedIndex starts at 0,
	 * so the cell for position 0 is highlighted until a tap.
	 */
	public int cellWidth, cellHeight, selectedIndex;
	public Context context;

	public MTableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setOrientation(VERTICAL);
	}

	public View createCell(String title, int pos) {
		TextView cell = new TextView(context);
		cell.setText(title);
		cell.setGravity(Gravity.CENTER);
		cell.setLayoutParams(new LinearLayout.LayoutParams(cellWidth, cellHeight));
		cell.setTag(pos);
		cell.setOnClickListener(this);
		mark(cell, pos == selectedIndex);
		return cell;
	}

	public View createSeparator() {
		View separator = new View(context);
		// The separator is 1 pixel wide and as tall as its parent.
		separator.setLayoutParams(new LinearLayout.LayoutParams(1, LayoutParams.MATCH_PARENT));
		separator.setBackgroundColor(1437708721);
		return separator;
	}

	@Override
	public void onClick(View cell) {
		// findViewWithTag autoboxes the int and compares tags with equals, so it finds the cell
		// built for that position, or null if there is none.
		View selected = findViewWithTag(selectedIndex);
		if (selected != null) {
			mark(selected, false);
		}
		// The cast holds for views built by createCell, which always stores an Integer tag.
		selectedIndex = (Integer) cell.getTag();
		mark(cell, true);
	}

	private static void mark(View cell, boolean selected) {
		cell.setSelected(selected);
		cell.setBackgroundColor(selected ? 0x44FF6F91 : Color.TRANSPARENT);
	}
}
