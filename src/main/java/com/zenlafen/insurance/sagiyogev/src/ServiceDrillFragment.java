/*
 * Shows five text controls, and each one opens a fixed page of the same website in the browser.
 * Every listener passes its own hard-coded page to the private openWebsite helper, which forwards
 * it to IntentUtilities together with the hosting activity. The fragment keeps no state; the
 * controls only differ in which page they open.
 */
package com.zenlafen.insurance.sagiyogev.src;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlafen.insurance.sagiyogev.R;
import com.zenlafen.utilities.IntentUtilities;
import com.zenlafen.utilities.extensions.ZenlafenFragment;

/**
 * ServiceDrillFragment shows links that open web pages
 * about Life Insurance, Health Insurance and more.
 *
 */
public class ServiceDrillFragment extends ZenlafenFragment
{

    public ServiceDrillFragment()
    {
        // Uses the same tab icon and title as ServiceProvidersFragment.
        setIconTitle(R.drawable.tab_service, R.string.service_providers);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)

    {
        View v = inflater.inflate(R.layout.fragment_our_services, container, false);
        
        // Each listener differs only in the page id in its query string; to change where a control
        // leads, edit its literal here.
        v.findViewById(R.id.os_txt_life_lisurance).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openWebsite("https://www.insurance-agency.example/?page_id=744");
				
			}
		});
        
        v.findViewById(R.id.os_txt_health  ).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openWebsite("https://www.insurance-agency.example/?page_id=133");
				
			}
		});
        
        v.findViewById(R.id.os_txt_pensia    ).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openWebsite("https://www.insurance-agency.example/?page_id=50");
			}
		});
        
        v.findViewById(R.id.os_txt_finance   ).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openWebsite("https://www.insurance-agency.example/?page_id=153");
				
			}
		});
        
        v.findViewById(R.id.os_txt_boss).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openWebsite("https://www.insurance-agency.example/?page_id=95");
				
			}
		});
        
        return v;

    }

	/**
	 * getActivity is read at click time, so the hosting activity is the one current when the tap
	 * happens.
	 */
	private void openWebsite(String url) {
		IntentUtilities.openWebsite(getActivity(), url);
		
	}  

}
