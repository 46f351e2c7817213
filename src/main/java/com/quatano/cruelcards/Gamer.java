/*
 * Holds one player's hand, points and the turno of their last round win. setCard tags each card
 * with the owner's index, which ChooseFragment later reads to know whose answer was picked.
 */
package com.quatano.cruelcards;

import java.util.ArrayList;
import java.util.List;

public class Gamer
{
	List<WhiteCard> hand;
	int gamer,numCard,point,roudWin;
	String name;
	
	public Gamer(int i,String s)
	{
		hand = new ArrayList<WhiteCard>();
		numCard=0;
		gamer=i;
		name=s;
		point=0;
		roudWin=-1;
	}
	
	void setCard(WhiteCard w)
	{
		numCard++;
		w.setGamer(gamer);
		hand.add(w);
	}
	
	int getNumCard()
	{
		return hand.size();
	}
	
	WhiteCard getCard(int n)
	{
		WhiteCard h = hand.get(n);
		hand.remove(n);
		numCard--;
		return h;
	}
	
	void setPoint()
	{
		point++;
		roudWin=MainActivity.game.turno;
	}
	
	int getPoint()
	{
		return point;
	}
	
	void setName(String s)
	{
		name = s;
	}
	
	String getName()
	{
		return name;
	}
}
