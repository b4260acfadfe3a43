package com.zenlafen.insurance.sagiyogev.html;

/**
 * One row of a report table: the label cell, then the value cell, both bordered.
 */
public class Row
{
	private String label;
	private String value;

	public Row(String label, String value)
	{
		this.label = label;
		this.value = value;
	}

	@Override
	public String toString()
	{
		return String.format("<tr><td style=\"border: thin solid black;\">%s</td><td style=\"border: thin solid black;\">%s</td></tr>", label, value);
	}
}
