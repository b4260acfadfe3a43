/*
 * Renders a report as a right-to-left HTML div headed by its title, followed by each section.
 * Sections are keyed by title, so a repeated title replaces the earlier one. They print in HashMap
 * order, not insertion order, and a null section is ignored.
 */
package com.zenlafen.insurance.sagiyogev.html;

import java.util.HashMap;

public class Form
{
	private HashMap<String, Section> sections;
	private String title;

	public Form(String title)
	{
		sections = new HashMap<String, Section>();
		this.title = title;
	}

	public void addSection(Section section)
	{
		if (section != null)
			sections.put(section.getTitle(), section);
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();

		builder.append(String.format("<div dir=\"rtl\"><h1>%s</h1><hr>", title));
		for (Section section : sections.values())
			builder.append(section);
		builder.append("</div>");

		return builder.toString();
	}
}
