package com.quatano.cruelcards;

/**
 * An answer card; gamer is the index of the player holding it.
 */
public class WhiteCard
{
	String text;
	int gamer;
	
	public WhiteCard(String str)
	{
		text=str;
	}
	
	void setGamer(int g)
	{
		gamer=g;
	}
}
