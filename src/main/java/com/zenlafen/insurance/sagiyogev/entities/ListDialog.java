/*
 * Gathers the results of four identical detail dialogs, such as several third parties or
 * witnesses, into one Section. Tapping a row records its position and shows that child, which
 * reports back through done on this dialog. done then files the child's Table under that position,
 * and populate hands the filled section back.
 */
package com.zenlafen.insurance.sagiyogev.entities;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlafen.insurance.sagiyogev.R;
import com.zenlafen.insurance.sagiyogev.html.Section;
import com.zenlafen.insurance.sagiyogev.html.Table;

public class ListDialog extends InsuranceDialog implements InsuranceDialog.OnDoneListener
{
	/**
	 * Its title is picked by the child layout, and it stays null for any child layout other than
	 * the third-party and witness ones.
	 */
	private Section mSection;
	private DetailsAdapter mDetailsAdapter;
	/**
	 * Row of the child shown last. The click handler sets it before showing the child, which is
	 * what lets done file the result under the right key.
	 */
	private int mPosition;

	public ListDialog(Context context, int titleResId, int layoutResID, int childLayoutResId, OnDoneListener listener)
	{
		super(context, layoutResID, listener);

		if (childLayoutResId == R.layout.dialog_third_party_details)
			mSection = new Section(context.getString(R.string.third_party));
		else if (childLayoutResId == R.layout.dialog_witness_details)
			mSection = new Section(context.getString(R.string.witnesses));

		mDetailsAdapter = new DetailsAdapter(context);

		TextView af_close = (TextView) findViewById(R.id.af_close);
		ListView af_list = (ListView) findViewById(R.id.af_list);

		// There are four fixed rows, and each child gets this dialog as its listener, not the
		// outer one.
		mDetailsAdapter.add(new DetailsDialog(context, childLayoutResId, this));
		mDetailsAdapter.add(new DetailsDialog(context, childLayoutResId, this));
		mDetailsAdapter.add(new DetailsDialog(context, childLayoutResId, this));
		mDetailsAdapter.add(new DetailsDialog(context, childLayoutResId, this));

		af_close.setText(titleResId);
		af_list.setAdapter(mDetailsAdapter);
		af_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int position, long id)
			{
				mPosition = position;
				mDetailsAdapter.getItem(position).show();
			}
		});
	}

	@Override
	protected Section populate()
	{
		return mSection;
	}

	@Override
	public void done(int layoutResID, Object object)
	{
		// Tables are keyed by the position of the child shown last, so confirming a child again
		// replaces its earlier table.
		mSection.addTable(String.valueOf(mPosition), (Table) object);
		mDetailsAdapter.notifyDataSetInvalidated();
	}
}
