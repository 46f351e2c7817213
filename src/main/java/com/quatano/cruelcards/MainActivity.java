/*
 * Hosts every screen in R.id.container and acts as the game controller that fragments call through
 * the static gameListener. onCreate stores the screen size, loads the white and black card arrays
 * and shows home. newGame builds a Game with an opened database; endDeckCreation then picks the
 * master and starts a round. nextRound shows an ad, advances turno, draws and deals, then walks
 * players with nextGamer. classifica scores the winner and checks the goal.
 */
package com.quatano.cruelcards;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.quatano.cruelcards.pub.Pubblicita;

import java.util.Arrays;
import java.util.List;

public class MainActivity extends Activity implements GameLister
{
	/**
	 * When true, back returns to the home screen instead of leaving; home() clears it.
	 */
	static boolean back;
	static Game game;
	static GameLister gameListener;
	static int x,y;
	List<String> white,black;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		gameListener=this;
		DisplayMetrics dm=getResources().getDisplayMetrics();
		x=dm.widthPixels;
		y=dm.heightPixels;
		endSplash(Arrays.asList(getResources().getStringArray(R.array.white_cards)), Arrays.asList(getResources().getStringArray(R.array.black_cards)));
	}
	
	@Override
	public void onBackPressed()
	{
		if(back)
		home();
		else
		super.onBackPressed();
	}
	
	private void show(Fragment f)
	{
		getFragmentManager().beginTransaction().replace(R.id.container, f).commit();
	}
	
	@Override
	public void endSplash(List<String> white, List<String> black)
	{
		this.white=white;
		this.black=black;
		home();
	}
	
	@Override
	public void newGame(int numplay, String[] names, int num, int o)
	{
		MyDatabase db=new MyDatabase(this);
		db.open();
		game=new Game(numplay, names, white, black, num, o, db);
	}
	
	/**
	 * Called on the deck thread: the first round starts on the UI thread.
	 */
	@Override
	public void endDeckCreation()
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				game.scegliMaster(-1);
				nextRound();
			}
		});
	}
	
	@Override
	public void nextRound()
	{
		showPub();
		game.turno++;
		// The first player's screen appears only if both the draw and the deal succeed.
		if(game.pescaCartaNera() && game.daiCarte(game.blackCard.pesca))
		nextGamer(0);
	}
	
	@Override
	public void nextGamer(int n)
	{
		// Skips the master once: with three players and master 2, n=2 becomes 3, which reaches the
		// choice screen.
		if(n==game.master)
		n++;
		if(n>=game.numGamer)
		show(new ChooseFragment());
		else
		{
			game.giocatore=n;
			show(new GamerFragment());
		}
	}
	
	@Override
	public void showPub()
	{
		Pubblicita.mostra(this);
	}
	
	@Override
	public void classifica(int id)
	{
		game.lastWin=id;
		game.gamers[id].setPoint();
		// Points mode (opt 0) ends when the winner reaches number; rounds mode ends when turno
		// does, e.g. goal 2 ends after the second round.
		if(game.opt==0 ? game.gamers[id].getPoint()>=game.number : game.turno>=game.number)
		game.end=true;
		show(new ClassificaFragment());
	}
	
	@Override
	public void end()
	{
		game.end=true;
		show(new ClassificaFragment());
	}
	
	@Override
	public void home()
	{
		back=false;
		show(new HomeFragment());
	}
}
