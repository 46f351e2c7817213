/*
 * Holds the state of one match: players, decks, the current black card and the white cards played
 * this round in scelte. The constructor loads card texts from MyDatabase, or seeds the database
 * from the given lists when it is empty. It then starts ThreadCard, which shuffles the texts into
 * the deck and reports endDeckCreation. daiCarte and pescaCartaNera call end when the deck they
 * draw from is empty.
 */
package com.quatano.cruelcards;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Game
{
	BlackCard blackCard;
	int number,opt,master,turno,lastWin,giocatore;
	List<WhiteCard> scelte;
	Deck deck;
	List<String> white;
	List<String> black;
    Gamer[] gamers;
	Boolean end;
	int numGamer;       //numero di giocatori
	
	public Game(int n,String[] names,List<String> w,List<String> b,int num,int o,MyDatabase db)
	{
		scelte = new ArrayList<WhiteCard>();
		deck = new Deck();
		end=false;
		numGamer = n;       //numero di giocatori
		master = 0 ;
		number =num ;
		opt = o ;
		turno=0;
		
		white = new ArrayList<String>();
		black = new ArrayList<String>();
		Cursor c=db.fetchCards();
		// An empty card table gets the built-in lists written to it, so later games read their
		// cards from the database.
		if(c.getCount()==0)
		{
			for(int i=0;i<w.size();i++)
			{
				db.insertCards(w.get(i), 0);
				white.add(w.get(i));
			}
			for(int i=0;i<b.size();i++)
			{
				db.insertCards(b.get(i), 1);
				black.add(b.get(i));
			}
		}
		else
		{
			for(int i=0;i<c.getCount();i++)
			{
				c.moveToNext();
				// Column 2 holds the type, 0 for white, and column 1 holds the card text.
				if(c.getInt(2)==0)
				white.add(c.getString(1));
				else
				black.add(c.getString(1));
			}
		}
		c.close();
		db.close();
		gamers=new Gamer[numGamer];

		for(int i=0;i<numGamer;i++)
			gamers[i] = new Gamer(i,names[i]);
		
		Thread t=new Thread(new ThreadCard());
		t.start();
		
	}
	
	private class ThreadCard implements Runnable
	{
		@Override
		public void run()
		{
			int r;
			// Every card of each list goes into the deck in random order.
			while(white.size()!=0)
			{
				// Drawing a random index and then removing it moves each card exactly once, in
				// random order.
				r= new Random().nextInt(white.size());
				deck.addWhiteCard(new WhiteCard(white.get(r)));
				white.remove(r);
			}
			while(black.size()!=0)
			{
				r= new Random().nextInt(black.size());
				String s=black.get(r);
				if(s!=null)
				{
					// the last two characters hold the number of cards to choose and to draw
					int l=s.length();
					char tens=s.toCharArray()[l-2];
					char units=s.toCharArray()[l-1];
					// Example: "Why ** ? 10" becomes text "Why ** ? " with scegli 1 and pesca 0.
					deck.addBlackCard(new BlackCard(s.substring(0, l-2), Integer.parseInt(String.valueOf(tens)), Integer.parseInt(String.valueOf(units))));
					black.remove(r);
				}
			}
			MainActivity.gameListener.endDeckCreation();
			
		}
	}
	public boolean daiCarte(int l)
	{
		
		
		for(int i=0;i<numGamer;i++)
		{
			// Tops each hand up to l+10 cards; with l at 0 and 8 cards held, two are dealt.
			for(int k=l+10-gamers[i].getNumCard(); k>0 ;k--)
			{
				if(deck.sizeDeck(0)==0)
				{
					MainActivity.gameListener.end();
					return false;
				}
				gamers[i].setCard(deck.getWhiteCard());
			}	
		}
		return true;
	}

	void scegliMaster(int vincitore)
	{
		// -1 picks a random master from 0 to numGamer-1.
		if(vincitore==-1)
		master = new Random().nextInt(numGamer);
		else
		master = vincitore;
	}
	
	
	Boolean pescaCartaNera()
	{
		Boolean b;
		if(deck.sizeDeck(1)==0)
		{
			MainActivity.gameListener.end();
			b=false;
		}
		else
		{
			blackCard=deck.getBlackCard();
			b=true;
		}
		
		return b;
	}
	
	
	void cartaScelta(WhiteCard w)
	{
		scelte.add(w);
	}
	
	
}
