/*
 * Header row in the contact list that carries only its title text, drawn by ContactAdapter with
 * the section layout.
 */
package com.zenlafen.insurance.sagiyogev.entities;

public class ContactSection extends ContactItem
{

	private String section;

	public ContactSection(String section)
	{
		setSection(section);
	}

	@Override
	public String toString()
	{
		return getSection();
	}

	@Override
	int getType()
	{
		return TYPE_SECTION;
	}

	public String getSection()
	{
		return section;
	}

	private void setSection(String section)
	{
		this.section = section;
	}

}
