/*
 * Lets the user type new white or black card texts and store them through MyDatabase, with type 0
 * for white and 1 for black. The database is opened when the view is built and closed in
 * onDestroyView, and the back button swaps in HomeFragment.
 */
package com.quatano.cruelcards;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

public class AddCard extends Fragment
{
	String str;
	EditText txt,txtb;
	LinearLayout.LayoutParams layoutParams;
	LinearLayout linearLayout;
	MyDatabase db;
	View rootView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		rootView= inflater.inflate(R.layout.fragment_add, container,false);
		MainActivity.back = true;
			
		Button add=(Button)rootView.findViewById(R.id.add);
		txt=(EditText)rootView.findViewById(R.id.cardsw);
		Button addB=(Button)rootView.findViewById(R.id.addB);
		txtb=(EditText)rootView.findViewById(R.id.cardsb);
		db = new MyDatabase(getActivity().getApplicationContext());
		db.open();
		
		add.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				
				// The short-circuit keeps empty text from reaching the database; an empty field
				// and a false return from insertCards both show Error.
				if(txt.getText().length()>0 && db.insertCards(txt.getText().toString(), 0))
				{
					Toast.makeText(getActivity().getApplicationContext(), "Add " + txt.getText().toString(), Toast.LENGTH_LONG).show();
				}
				else
				Toast.makeText(getActivity().getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
				
				
			}
		});
		
		addB.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				
				String t=txtb.getText().toString();
				// The trailing space keeps a final blank countable: split drops trailing empty
				// strings, so "Answer is **" gives one piece but "Answer is ** " gives two.
				t+=" ";
				String[] x=t.split("\\*\\*");
				
				// Fewer than two pieces means the text holds no ** blank, so nothing is stored.
				if(x.length<2)
				{
					Toast.makeText(getActivity().getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
				}
				else
				{
					// appends the number of blanks and the number of cards to draw as two digits
					t=t+(x.length-1)+(x.length-2);
					// Example: "Why ** ? " splits into two pieces, so 1 and then 0 are appended,
					// giving "Why ** ? 10"; Game's ThreadCard reads those two digits back off the
					// end.
					if(db.insertCards(t, 1))
					{
						Toast.makeText(getActivity().getApplicationContext(), "Add " + t, Toast.LENGTH_LONG).show();
					}					
				}
			}
		});
		
		Button back=(Button)rootView.findViewById(R.id.backw);
		back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				FragmentTransaction transaction = getFragmentManager().beginTransaction();
				transaction.replace(R.id.container, new HomeFragment());
				transaction.addToBackStack(null);
				transaction.commit();
			}
		});
			
		return rootView;
	}
	
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		db.close();
	}
	
}
