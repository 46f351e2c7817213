/*
 * Keeps white and black cards in two FIFO queues. The get methods return null once a queue is
 * empty, and sizeDeck(0) counts white cards while any other value counts black.
 */
package com.quatano.cruelcards;

import java.util.LinkedList;
import java.util.Queue;

public class Deck
{
	Queue<BlackCard> blackDeck=new LinkedList<BlackCard>();
	Queue<WhiteCard> whiteDeck=new LinkedList<WhiteCard>();
	
	void addBlackCard(BlackCard b)
	{
		blackDeck.add(b);
	}
	
	BlackCard getBlackCard()
	{
		return blackDeck.poll();
	}
	
	void addWhiteCard(WhiteCard w)
	{
		whiteDeck.add(w);
	}
	
	WhiteCard getWhiteCard()
	{
		return whiteDeck.poll();
	}
	
	int sizeDeck(int col)
	{
		if(col==0)
		return whiteDeck.size();
		else
		return blackDeck.size();
	}
}
