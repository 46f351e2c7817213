/*
 * Robolectric tests drive MainActivity by clicking views and idling the main looper, then check
 * the static Game state. Each test builds a fresh activity with MainActivity.game cleared.
 * nuovaPartita starts a game and polls until the first player's screen appears. gioca, giocaTutti
 * and round play turns and the master's choice on top of it, and righe reads the cards table back.
 */
package com.quatano.cruelcards;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Fragment;
import android.database.Cursor;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	MainActivity activity;

	@Before
	public void avvia()
	{
		// game is static and survives between tests; clearing it lets singleNameGivesError check
		// that no game was made.
		MainActivity.game=null;
		activity=Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
	}

	void idle()
	{
		// Runs pending main-looper work: fragment commits and runnables posted with runOnUiThread.
		shadowOf(getMainLooper()).idle();
	}

	Fragment corrente()
	{
		return activity.getFragmentManager().findFragmentById(R.id.container);
	}

	/** A view of the shown screen; a hand's card views have their hand index as id. */
	View vista(int id)
	{
		// Searches only the fragment now in the container, so callers idle first after any screen
		// change.
		return corrente().getView().findViewById(id);
	}

	void tocca(View v)
	{
		v.performClick();
		idle();
	}

	void scrivi(int id, String s)
	{
		((TextView)vista(id)).setText(s);
	}

	/** Starts a game from the home screen and waits for the deck thread to start the first round. */
	void nuovaPartita(String nomi, String goal, boolean turni) throws InterruptedException
	{
		scrivi(R.id.nomi, nomi);
		scrivi(R.id.numero, goal);
		if(turni)
		tocca(vista(R.id.turni));
		tocca(vista(R.id.gioca));
		// The deck is built off the main thread, so this polls up to 100 times at 50 ms, about
		// five seconds, idling each time to run its posted first round.
		for(int i=0;i<100 && !(corrente() instanceof GamerFragment);i++)
		{
			Thread.sleep(50);
			idle();
		}
		assertTrue(corrente() instanceof GamerFragment);
	}

	/** Picks the first cards of the hand, through the dialog when the black card has several blanks. */
	void gioca()
	{
		assertNotEquals(MainActivity.game.master, MainActivity.game.giocatore);
		// Taps hand card i (hand views use their index as id); with several blanks, dialog menu
		// child i puts it in blank i, as twoBlanksFillBothSlots shows.
		int n=MainActivity.game.blackCard.scegli;
		for(int i=0;i<n;i++)
		{
			tocca(vista(i));
			if(n>1)
			tocca(((LinearLayout)ShadowDialog.getLatestDialog().findViewById(R.id.menu)).getChildAt(i));
		}
		tocca(vista(R.id.next));
	}

	void giocaTutti()
	{
		while(corrente() instanceof GamerFragment)
		gioca();
		assertTrue(corrente() instanceof ChooseFragment);
	}

	/** Plays every turn, then the master picks entry i; returns its player. */
	int round(int i)
	{
		giocaTutti();
		// Entries of lin have the id of the player who played them, which is what round returns.
		View voce=((LinearLayout)vista(R.id.lin)).getChildAt(i);
		tocca(voce);
		tocca(vista(R.id.button));
		return voce.getId();
	}

	List<String> righe()
	{
		// Opens its own helper on the same cards.db, so it sees rows the screens inserted; cursor
		// and helper are closed before returning.
		MyDatabase db=new MyDatabase(activity);
		db.open();
		Cursor c=db.fetchCards();
		List<String> r=new ArrayList<String>();
		while(c.moveToNext())
		r.add(c.getInt(2)+":"+c.getString(1));
		c.close();
		db.close();
		return r;
	}

	@Test
	public void start()
	{
		assertTrue(corrente() instanceof HomeFragment);
		assertSame(activity, MainActivity.gameListener);
		assertTrue(MainActivity.x>0 && MainActivity.y>0);
		assertEquals(40, activity.white.size());
		assertEquals("** and ** walk into a bar. 21", activity.black.get(8));
	}

	@Test
	public void addWhiteCard()
	{
		tocca(vista(R.id.aggiungi));
		scrivi(R.id.cardsw, "A llama.");
		tocca(vista(R.id.add));
		assertEquals("Add A llama.", ShadowToast.getTextOfLatestToast());
		// An empty text is rejected with "Error", so only one row is stored.
		scrivi(R.id.cardsw, "");
		tocca(vista(R.id.add));
		assertEquals("Error", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("0:A llama."), righe());
	}

	@Test
	public void addBlackCard()
	{
		tocca(vista(R.id.aggiungi));
		scrivi(R.id.cardsb, "** meets **.");
		tocca(vista(R.id.addB));
		assertEquals("Add ** meets **. 21", ShadowToast.getTextOfLatestToast());
		// Text without a ** blank is rejected, so only the first card is stored, with the same
		// text the toast showed.
		scrivi(R.id.cardsb, "No blank.");
		tocca(vista(R.id.addB));
		assertEquals("Error", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("1:** meets **. 21"), righe());
	}

	@Test
	public void leaveAddCard()
	{
		tocca(vista(R.id.aggiungi));
		tocca(vista(R.id.backw));
		assertTrue(corrente() instanceof HomeFragment);
		tocca(vista(R.id.aggiungi));
		assertTrue(corrente() instanceof AddCard);
		// The back press lands on home here, and home() leaves back false.
		activity.onBackPressed();
		idle();
		assertTrue(corrente() instanceof HomeFragment);
		assertFalse(MainActivity.back);
	}

	@Test
	public void newGameStartsFirstTurn() throws InterruptedException
	{
		nuovaPartita("Anna, Bruno, Carla", "2", false);
		Game game=MainActivity.game;
		// The "Ad" toast comes from showPub in nextRound, so the first round has started.
		assertEquals("Ad", ShadowToast.getTextOfLatestToast());
		// The test expects 52 rows on a fresh database once the first game exists.
		assertEquals(52, righe().size());
		assertEquals(1, game.turno);
		// nextGamer(0) skips the master, so the first player is 1 when the master is 0, else 0.
		assertEquals(game.master==0 ? 1 : 0, game.giocatore);
		assertEquals(game.gamers[game.giocatore].getName(), ((TextView)vista(R.id.gamer)).getText().toString());
		assertEquals(game.blackCard.text, ((TextView)vista(R.id.blackC)).getText().toString());
		int carte=((LinearLayout)vista(R.id.lin)).getChildCount()+((LinearLayout)vista(R.id.lin2)).getChildCount();
		// The hand is split over two rows and holds 10 cards plus the black card's pesca extra.
		assertEquals(10+game.blackCard.pesca, carte);
	}

	@Test
	public void singleNameGivesError()
	{
		scrivi(R.id.nomi, "Anna");
		scrivi(R.id.numero, "2");
		tocca(vista(R.id.gioca));
		assertEquals("Error", ShadowToast.getTextOfLatestToast());
		// The error path never calls newGame, so game stays null.
		assertNull(MainActivity.game);
	}

	@Test
	public void secondGameReadsDatabase() throws InterruptedException
	{
		nuovaPartita("Anna, Bruno", "2", false);
		activity.home();
		idle();
		tocca(vista(R.id.aggiungi));
		scrivi(R.id.cardsw, "A llama.");
		tocca(vista(R.id.add));
		tocca(vista(R.id.backw));
		nuovaPartita("Anna, Bruno", "2", false);
		Game game=MainActivity.game;
		// Gathers white texts from game.white, the deck and every hand: the 40 resource cards plus
		// the added one give 41.
		List<String> bianche=new ArrayList<String>(game.white);
		for(WhiteCard w : game.deck.whiteDeck)
		bianche.add(w.text);
		for(Gamer g : game.gamers)
		for(WhiteCard w : g.hand)
		bianche.add(w.text);
		assertEquals(41, bianche.size());
		assertTrue(bianche.contains("A llama."));
	}

	@Test
	public void turnHandsOnToNextPlayer() throws InterruptedException
	{
		nuovaPartita("Anna, Bruno, Carla", "2", false);
		Game game=MainActivity.game;
		int n=game.blackCard.scegli;
		WhiteCard prima=game.gamers[game.giocatore].hand.get(0);
		gioca();
		assertTrue(corrente() instanceof GamerFragment);
		// With three players: master 0 goes 1 then 2; master 1 goes 0 then 2; master 2 goes 0 then
		// 1, after which skipping 2 reaches the choice screen.
		assertEquals(game.master==2 ? 1 : 2, game.giocatore);
		assertSame(prima, game.scelte.get(0));
		// The player's hand shrinks by the n cards just played.
		assertEquals(10+game.blackCard.pesca-n, game.gamers[prima.gamer].getNumCard());
		gioca();
		assertTrue(corrente() instanceof ChooseFragment);
	}

	@Test
	public void twoBlanksFillBothSlots() throws InterruptedException
	{
		nuovaPartita("Anna, Bruno, Carla", "2", false);
		Game game=MainActivity.game;
		// Forces a two-blank black card and re-shows the current player so the hand screen uses
		// it.
		game.blackCard=new BlackCard("** meets **. ", 2, 1);
		activity.nextGamer(game.giocatore);
		idle();
		int giocatore=game.giocatore;
		List<WhiteCard> mano=game.gamers[giocatore].hand;
		WhiteCard a=mano.get(3), b=mano.get(1);
		tocca(vista(3));
		Dialog d=ShadowDialog.getLatestDialog();
		LinearLayout menu=(LinearLayout)d.findViewById(R.id.menu);
		assertEquals(3, menu.getChildCount());
		tocca(menu.getChildAt(0));
		tocca(vista(R.id.next));
		assertEquals(giocatore, game.giocatore);
		// With one blank filled, next keeps the same player and records no choice.
		assertTrue(game.scelte.isEmpty());
		tocca(vista(1));
		tocca(menu.getChildAt(1));
		tocca(vista(R.id.next));
		// Choices follow blank order, not hand order: card 3 went in blank 0, so it comes first.
		assertEquals(List.of(a, b), game.scelte);
		assertFalse(mano.contains(a) || mano.contains(b));
	}

	@Test
	public void masterChoosesAndRankingFollows() throws InterruptedException
	{
		nuovaPartita("Anna, Bruno, Carla", "2", false);
		Game game=MainActivity.game;
		giocaTutti();
		LinearLayout lin=(LinearLayout)vista(R.id.lin);
		// Three players give two entries, since the master does not play.
		assertEquals(2, lin.getChildCount());
		View voce=lin.getChildAt(1);
		String risposta=((TextView)((LinearLayout)voce).getChildAt(0)).getText().toString();
		assertFalse(risposta.contains("**"));
		int id=voce.getId();
		tocca(voce);
		tocca(vista(R.id.button));
		assertTrue(corrente() instanceof ClassificaFragment);
		assertEquals(id, game.lastWin);
		// The goal is 2 points, so one win neither ends the game nor changes the ranking's first
		// row away from the winner.
		assertEquals(1, game.gamers[id].point);
		assertFalse(game.end);
		assertEquals("Winner: "+game.gamers[id].getName(), ((TextView)vista(R.id.winner)).getText().toString());
		LinearLayout classifica=(LinearLayout)vista(R.id.lin);
		assertEquals(3, classifica.getChildCount());
		assertEquals(game.gamers[id].getName(), ((LeaderBoardView)classifica.getChildAt(0)).nome.getText().toString());
		assertEquals("1", ((LeaderBoardView)classifica.getChildAt(0)).punti.getText().toString());
		tocca(vista(R.id.next));
		// The round's winner becomes the next master, and the new round's first player is someone
		// else.
		assertEquals(id, game.master);
		assertEquals(2, game.turno);
		assertTrue(corrente() instanceof GamerFragment);
		assertNotEquals(id, game.giocatore);
	}

	@Test
	public void tappingSelectedEntryDeselects() throws InterruptedException
	{
		nuovaPartita("Anna, Bruno, Carla", "2", false);
		giocaTutti();
		View voce=((LinearLayout)vista(R.id.lin)).getChildAt(0);
		tocca(voce);
		// A second tap deselects, so confirming does nothing and no point is awarded.
		tocca(voce);
		tocca(vista(R.id.button));
		assertTrue(corrente() instanceof ChooseFragment);
		assertEquals(0, MainActivity.game.gamers[voce.getId()].point);
	}

	@Test
	public void pointsGoalEndsGame() throws InterruptedException
	{
		// With a one-point goal, the first win ends the game.
		nuovaPartita("Anna, Bruno, Carla", "1", false);
		round(0);
		assertTrue(MainActivity.game.end);
	}

	@Test
	public void roundsGoalEndsGame() throws InterruptedException
	{
		// Rounds mode with goal 2: after round one turno is 1, after round two it is 2 and the
		// game ends; the next button then reads "End" and leads home.
		nuovaPartita("Anna, Bruno, Carla", "2", true);
		round(0);
		assertFalse(MainActivity.game.end);
		tocca(vista(R.id.next));
		round(0);
		assertTrue(MainActivity.game.end);
		TextView fine=(TextView)vista(R.id.next);
		assertEquals("End", fine.getText().toString());
		tocca(fine);
		assertTrue(corrente() instanceof HomeFragment);
	}

	@Test
	public void emptyWhiteDeckEndsGame() throws InterruptedException
	{
		nuovaPartita("Anna, Bruno, Carla", "2", false);
		Game game=MainActivity.game;
		// With no white cards left, pressing next after the round keeps the ranking shown, with
		// the game ended.
		game.deck.whiteDeck.clear();
		round(0);
		tocca(vista(R.id.next));
		assertTrue(game.end);
		assertTrue(corrente() instanceof ClassificaFragment);
		assertEquals("End", ((TextView)vista(R.id.next)).getText().toString());
	}
}
