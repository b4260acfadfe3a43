/*
 * Base for list entries, tagging each as a contact or section row.
 */
package com.zenlafen.insurance.sagiyogev.entities;

public abstract class ContactItem
{

	public static final int TYPE_CONTACT = 0;
	public static final int TYPE_SECTION = 1;

	abstract int getType();
}
