/*
 * Shows the master one panel per non-master player, each holding the black card text with that
 * player's white cards filled into its blanks, in random order. It reads MainActivity.game.scelte
 * in groups of scegli consecutive cards and removes each group as it is shown. Tapping a panel
 * toggles a single selection kept in id, the owner's gamer number, and the button passes it to
 * classifica.
 */
package com.quatano.cruelcards;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Random;

public class ChooseFragment extends Fragment implements View.OnClickListener
{
	int n=MainActivity.game.blackCard.scegli,id=-1,giocatori=MainActivity.game.numGamer-1;
	View rootView;
	LinearLayout linearLayout;
	Button next;
	TextView gamer;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		rootView= inflater.inflate(R.layout.fragment_choose, container,false);
		gamer=(TextView)rootView.findViewById(R.id.master);
			gamer.setText(getResources().getText(R.string.the_master) + " " + MainActivity.game.gamers[MainActivity.game.master].getName());
		
		linearLayout=(LinearLayout)rootView.findViewById(R.id.lin);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(10,10,10,10);
		
		for (int i=0; i < giocatori; i++)
		{
			// Picks one of the groups still left; after i groups have been removed, giocatori-i
			// remain.
			int carta = new Random().nextInt(giocatori-i);
			int scelta = MainActivity.game.blackCard.scegli;
			TextView t = new TextView(rootView.getContext());
			String s=MainActivity.game.blackCard.text;
			for (int k=0; k < MainActivity.game.blackCard.scegli; k++)
			{
				// Removing at carta*scelta shifts the group's next card into the same index, so
				// the k loop walks one group; with scegli 2 and carta 1, both cards are read from
				// index 2.
				s = newString(MainActivity.game.scelte.get(carta*scelta).text,s);
				id = MainActivity.game.scelte.get(carta*scelta).gamer;
				MainActivity.game.scelte.remove(carta*scelta);
			}
			t.setText(Html.fromHtml(s));
			t.setGravity(Gravity.CENTER);
			t.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT));
			t.setTextSize(34);
			t.setTextColor(Color.WHITE);
			t.setPadding(5,5,5,5);
			LinearLayout ln = new LinearLayout(rootView.getContext());
			ln.setLayoutParams(layoutParams);
			ln.addView(t);
			// The panel's view id is the gamer number of the group's owner, which onClick stores
			// and classifica receives.
			ln.setId(id);
			ln.setOnClickListener(this);
			ln.setBackground(getResources().getDrawable(R.drawable.bg_black_card));
			linearLayout.addView(ln);			
		}
		id=-1;
		next = (Button)rootView.findViewById(R.id.button);
		next.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				if(id!=-1)
				{
					MainActivity.gameListener.classifica(id);
				}
			}
		});
			
		return rootView;
	}

	@Override
	public void onClick(View v)
	{
		LinearLayout ln=(LinearLayout)v;
		ln.setBackground(getResources().getDrawable(R.drawable.bg_select_black_card));
		// A tap on a different panel restores the old panel's background; a tap on the selected
		// panel clears the selection instead.
		if(id!=-1 && id!=v.getId())
		{
			ln=(LinearLayout)rootView.findViewById(id);
			ln.setBackground(getResources().getDrawable(R.drawable.bg_black_card));
		}
		else if(id==v.getId())
		{
			id=-1;
			ln.setBackground(getResources().getDrawable(R.drawable.bg_black_card));
			return;
		}
		
		id=v.getId();
	}
	
	private String newString(String sw,String sb)
	{
		char[] chars=sb.toCharArray();
		Boolean flag=true;
		int f=-1;
		for(int i=0;i<chars.length;i++)
		{
			if(chars[i]=='*')
			{
				f=i;
				break;
			}
		}
		for(int k=f-1;k>=0 && flag;k--)
		{
			switch(chars[k])
			{
			case ' ':
				break;
			case '.':
			case '?':
			case '!':
				flag=false;
				break;
			default:
				char[] words=sw.toCharArray();
				words[0] = Character.toLowerCase(words[0]);
				sw=String.valueOf(words);
				flag=false;
				break;
			}
		}
		if(f+2<chars.length)
		{
			sw = sw.substring(0, sw.length()-1);
		}
		return sb.replaceFirst("\\*\\*", "<font color='#FFD700'>"+ (sw.startsWith("/")?sw.substring(1, sw.length()) : sw) +"</font>");
	}

}
