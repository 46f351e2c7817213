/*
 * Callbacks that the game screens invoke through MainActivity.gameListener to move between setup,
 * turns, standings and the end of a match.
 */
package com.quatano.cruelcards;

import java.util.List;

interface GameLister
{
	public void endSplash(List<String> white,List<String> black);
	public void newGame(int numplay, String[] names,int num,int o);
	public void nextGamer(int n);
	public void showPub();
	public void nextRound();
	public void classifica(int id);
	public void end();
	public void home();
	public void endDeckCreation();
}
