/*
 * An HTML table whose rows are held by index in a SparseArray and printed in ascending index
 * order, whatever order they were added in. A null row is skipped but addRows still advances the
 * index, so addRows(a, null, b) fills 0 and 2. Each addRows call restarts at 0, replacing rows
 * that share an index.
 */
package com.zenlafen.insurance.sagiyogev.html;

import android.util.SparseArray;

public class Table
{
	private SparseArray<Row> rows;

	public Table()
	{
		rows = new SparseArray<Row>();
	}

	public Table(Row... rows)
	{
		this.rows = new SparseArray<Row>();
		addRows(rows);
	}

	public void addRows(Row... rows)
	{
		int index = 0;
		for (Row row : rows)
			addRow(index++, row);
	}

	public void addRow(int index, Row row)
	{
		if (row != null)
			rows.put(index, row);
	}

	public SparseArray<Row> getRows()
	{
		return rows;
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();

		builder.append("<table style=\"border: thin solid black; border-spacing: 0; border-collapse: collapse;\">");
		for (int i = 0; i < rows.size(); i++)
			builder.append(rows.valueAt(i));
		builder.append("</table>");

		return builder.toString();
	}
}
