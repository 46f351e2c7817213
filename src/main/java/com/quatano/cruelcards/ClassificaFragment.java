/*
 * Shows the standings after a round and decides what comes next. The constructor sorts a copy of
 * the gamers array, leaving MainActivity.game.gamers in player-number order, and onCreateView
 * lists one LeaderBoardView row per player. The button goes home once the game has ended;
 * otherwise it gives the master role to the last winner and starts the next round.
 */
package com.quatano.cruelcards;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Comparator;

public class ClassificaFragment extends Fragment
{
	LinearLayout linTxt;
	TextView winner;
	View rootView;
	Button next;
	Gamer[] gamers;
	int lastWin,giocatori;
	
	
	public ClassificaFragment()
	{
		lastWin= MainActivity.game.lastWin;
		giocatori= MainActivity.game.numGamer;
		
		gamers=MainActivity.game.gamers.clone();
		
		// Sorts by point descending, then by roudWin descending, so on a points tie the player who
		// won a later turn ranks higher; a player who never won keeps -1 and sorts last among
		// equals.
		Arrays.sort(gamers,new Comparator<Gamer>()
		{
			@Override
			public int compare(Gamer arg0, Gamer arg1)
			{
				if(arg0.point>=arg1.point)
				{
					if(arg0.point==arg1.point)
					{
						if(arg0.roudWin>=arg1.roudWin)
						{
							if(arg0.roudWin==arg1.roudWin)
							return 0;
							else
							return -1;
						}						
						else
						return 1;						
					}
					else
					return -1;
				}
				else
				return 1;
			}
		});
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		rootView= inflater.inflate(R.layout.fragment_classifica, container,false);
		
		linTxt=(LinearLayout)rootView.findViewById(R.id.lin);
		
		for(int i=0;i<giocatori;i++)
		{
			LeaderBoardView l=new LeaderBoardView(rootView.getContext());
			
			l.setString((i+1)+"°", gamers[i].getName(), "" + gamers[i].point);
			
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(5, 5, 5, 5);
			linTxt.addView(l,params);
		}
		
		winner=(TextView)rootView.findViewById(R.id.winner);
		// After the game ends, the winner is the top of the sorted copy; mid-game it is lastWin,
		// looked up in the unsorted array because lastWin is a player number.
		if(MainActivity.game.end)
		winner.setText(getResources().getText(R.string.winner) + " " + gamers[0].getName());
		else
		winner.setText(getResources().getText(R.string.winner) + " " + MainActivity.game.gamers[lastWin].getName());
		
		next = (Button)rootView.findViewById(R.id.next);
		if(MainActivity.game.end)
		next.setText(getResources().getText(R.string.end));
		next.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(MainActivity.game.end)
				{
					MainActivity.gameListener.home();
				}
				else
				{
					MainActivity.game.master=MainActivity.game.lastWin;
					MainActivity.gameListener.nextRound();
				}
			}
		});		
		return rootView;
	}
}
