/*
 * Builds the home screen, where the player enters comma-separated names and a goal number and
 * starts a game through MainActivity.gameListener, or opens the AddCard screen in R.id.container.
 * The game starts only with at least two names and a non-empty goal; otherwise an "Error" toast
 * appears.
 */
package com.quatano.cruelcards;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

public class HomeFragment extends Fragment
{
	EditText nomi,numero;
	CheckBox turni;
	View rootView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		rootView= inflater.inflate(R.layout.fragment_home, container,false);
		nomi=(EditText)rootView.findViewById(R.id.nomi);
		numero=(EditText)rootView.findViewById(R.id.numero);
		turni=(CheckBox)rootView.findViewById(R.id.turni);
		
		Button gioca=(Button)rootView.findViewById(R.id.gioca);
		gioca.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// opt 1 counts rounds, opt 0 points
				String[] names=nomi.getText().toString().trim().split("\\s*,\\s*");
				String num=numero.getText().toString();
				// Either of these cases only shows the toast, so MainActivity.game stays as it
				// was.
				if(names.length<2 || num.length()==0)
				Toast.makeText(getActivity().getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
				else
				MainActivity.gameListener.newGame(names.length, names, Integer.parseInt(num), turni.isChecked()?1:0);
			}
		});
		
		Button aggiungi=(Button)rootView.findViewById(R.id.aggiungi);
		aggiungi.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Swaps the home screen out of the shared container, leaving no back-stack entry.
				getFragmentManager().beginTransaction().replace(R.id.container, new AddCard()).commit();
			}
		});
		return rootView;
	}
}
