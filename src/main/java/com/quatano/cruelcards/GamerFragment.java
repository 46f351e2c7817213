/*
 * Lets the current player, game.giocatore, pick scegli white cards from their hand as answers to
 * the black card. Card views are laid out in two columns with the hand index as view id, and carte
 * maps each answer slot to a hand index, -1 when empty. With one slot a tap fills it directly;
 * with more, a dialog asks which slot the tapped card fills. Next appends the picks in slot order
 * to scelte, removes them from the hand and moves on to the next player.
 */
package com.quatano.cruelcards;

import android.app.Dialog;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class GamerFragment extends Fragment implements View.OnClickListener
{
	int giocatore;
	List<WhiteCard> hand;
	Dialog setMenu;
	int n,hw,sceltaCarta;
	int[] carte;

	TextView black, gamer;
	CardView txt;
	Button next;
	View rootView;
	
	public GamerFragment()
	{
		hand=new ArrayList<WhiteCard>();
		giocatore=MainActivity.game.giocatore;
		n = MainActivity.game.blackCard.scegli;
		// One slot per card the black card asks for, all starting empty at -1.
		carte = new int[n];
		for(int i=0;i<n;i++)
		carte[i]=-1;
		hw=MainActivity.y/10;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView= inflater.inflate(R.layout.fragment_gamer, container,false);
		LinearLayout lin = (LinearLayout)rootView.findViewById(R.id.lin);
		LinearLayout lin2 = (LinearLayout)rootView.findViewById(R.id.lin2);
		
		for(int i=0;i<MainActivity.game.gamers[giocatore].getNumCard();i++)
		{
			CardView t = new CardView(rootView.getContext());
			t.setT( newString(MainActivity.game.gamers[giocatore].hand.get(i).text) );
			t.setId(i);
			t.setOnClickListener(this);
			// Even hand indexes go in the left column and odd ones in the right.
			if(i%2==0)
			lin.addView(t);
			else
			lin2.addView(t);
		}
		
		next = (Button)rootView.findViewById(R.id.next);
		gamer=(TextView)rootView.findViewById(R.id.gamer);
		next.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Does nothing until every slot holds a card.
				for(int i=0;i<n;i++) if(carte[i]==-1) return;
				hand.clear();
				for(int i=0;i<n;i++) hand.add(MainActivity.game.gamers[giocatore].hand.get(carte[i]));
				// The cards go in as one consecutive group in slot order, which ChooseFragment
				// relies on when it reads scelte in blocks of scegli.
				MainActivity.game.scelte.addAll(hand);
				for(int i=0;i<n;i++) MainActivity.game.gamers[giocatore].hand.removeAll(hand);
				MainActivity.gameListener.nextGamer(MainActivity.game.giocatore+1);
			}
		});
		
		gamer.setText(MainActivity.game.gamers[giocatore].getName());
		black=(TextView)rootView.findViewById(R.id.blackC);
			black.setText(MainActivity.game.blackCard.text);
					
		setMenu = new Dialog(getActivity());
			setMenu.requestWindowFeature(Window.FEATURE_NO_TITLE);
			setMenu.setContentView(R.layout.dialog_scegli);
			setMenu.setTitle(R.string.number);
			setMenu.setCancelable(false);
			
			LinearLayout menu=(LinearLayout)setMenu.findViewById(R.id.menu);
					for(int i=0;i<MainActivity.game.blackCard.getScegli()+1;i++)
					{
						Button tmp = new Button(rootView.getContext());					
						
						if(i==MainActivity.game.blackCard.getScegli())
						{
							tmp.setText(getResources().getText(R.string.cancel));
							tmp.setId(R.id.cancel);
						}
						else
						{
							tmp.setText(""+getResources().getText(R.string.card)+(i+1));
							// Slot buttons get ids 0, -1, -2 and so on, and the listener takes the
							// absolute value to get the slot index back.
							tmp.setId(-i);
						}
						
						tmp.setOnClickListener(new View.OnClickListener()
			    		{
			    			@Override
						    public void onClick(View v)
			    			{
								int id= Math.abs(v.getId());
								if(id==R.id.cancel)
								{
									txt.setBack(R.drawable.bg_white_card);
									for(int i=0;i<n;i++) if(carte[i]==sceltaCarta) txt.setBack(R.drawable.bg_white_select_card);
									setMenu.hide();
								}
								else
								{
									// If the slot is taken by another card, that card
									// loses its highlight and number.
									if(carte[id]!=-1 && carte[id]!=sceltaCarta)
									{
										CardView c=(CardView)rootView.findViewById(carte[id]);
										c.setBack(R.drawable.bg_white_card);
										c.setInv();
									}
									// Frees any slot the tapped card held before, so one card
									// never occupies two slots.
									for(int i=0;i<n;i++)
									{
										if(carte[i]==sceltaCarta)
										{
											carte[i]=-1;
										}
									}
									carte[id]=sceltaCarta;
									txt.setNum(id+1);
									setMenu.hide();
								}
			    			}
			    		});
						
						menu.addView(tmp);
					}
		
		return rootView;
	}
	
	private String newString(String s)
    {
        return s.startsWith("/") ? s.substring(1) : s;
    }

	@Override
	public void onClick(View v)
	{
		txt=(CardView)v;
		if(MainActivity.game.blackCard.getScegli()==1)
		{
			// In single-slot mode the previous pick loses its highlight and badge before the new
			// card takes slot 0.
			if(carte[0]!=-1)
			{
				CardView c=(CardView)rootView.findViewById(carte[0]);
				c.setBack(R.drawable.bg_white_card);
				c.setInv();
			}
			carte[0]=txt.getId();
			txt.setNum(1);
		}
		else
		{
			// sceltaCarta remembers which card the dialog is assigning.
			sceltaCarta=txt.getId();
			setMenu.show();
		}
		// Cancel in the dialog reverts this highlight unless the card holds a slot.
		txt.setBack(R.drawable.bg_white_select_card);
	}
        
}
