/*
 * Holds a black card's text together with scegli and pesca, the two counts Game parses from the
 * last two digits of the stored text.
 */
package com.quatano.cruelcards;

public class BlackCard
{
	String text;
	int scegli;
	int pesca;
	
	public BlackCard(String str, int sc,int pe)
	{
		text=str;
		scegli=sc;
		pesca=pe;
	}
	
	int getScegli()
	{
		return scegli;
	}
	
	int getPesca()
	{
		return pesca;
	}
	
	String getText()
	{
		return text;
	}	
}
