/*
 * The constructor inflates leader_board_view into this layout and finds its three TextViews, so
 * setString can be called right after construction; values are shown as given, with no formatting.
 */
package com.quatano.cruelcards;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One ranking row: position, name and points.
 */
public class LeaderBoardView extends LinearLayout
{
	TextView posizione,nome,punti;
	
	public LeaderBoardView(Context context)
	{
		super(context);
		inflate(getContext(),R.layout.leader_board_view,this);
		posizione=(TextView)findViewById(R.id.posizione);
		nome=(TextView)findViewById(R.id.nome);
		punti=(TextView)findViewById(R.id.punti);
	}
	
	public void setString(String p,String n,String pt)
	{
		posizione.setText(p);
		nome.setText(n);
		punti.setText(pt);
	}
}
