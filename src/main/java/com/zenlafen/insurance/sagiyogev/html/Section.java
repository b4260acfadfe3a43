/*
 * One titled part of the report: an h2 heading, then each table followed by a line break, then a
 * horizontal rule. Tables are keyed by name, so a repeated name replaces its table, and null
 * tables are skipped. The one-table constructor files its table under "1".
 */
package com.zenlafen.insurance.sagiyogev.html;

import java.util.HashMap;

public class Section
{
	private HashMap<String, Table> tables;
	private String title;

	public Section(String title)
	{
		tables = new HashMap<String, Table>();
		this.title = title;
	}

	public Section(String title, Table table)
	{
		tables = new HashMap<String, Table>();
		this.title = title;
		addTable("1", table);
	}

	public String getTitle()
	{
		return title;
	}

	public void addTable(String name, Table table)
	{
		if (table != null)
			tables.put(name, table);
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();

		builder.append(String.format("<h2>%s</h2>", title));
		for (Table table : tables.values())
			builder.append(table + "<br>");
		builder.append("<hr>");

		return builder.toString();
	}
}
