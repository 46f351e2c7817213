/*
 * Builds a card tile from the card_view layout, half of MainActivity.x wide and a third of
 * MainActivity.y high, with a number badge that stays hidden until setNum shows it.
 */
package com.quatano.cruelcards;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CardView  extends RelativeLayout
{
	TextView t,num;
	RelativeLayout relativeLayout;
	float w,h;

	public CardView(Context context)
	{
		super(context);
		init();
	}
	
	public CardView(Context context,AttributeSet attr)
	{
		super(context,attr);
		init();
	}
	
	public CardView(Context context, AttributeSet attr, int defStyle)
	{
		super(context, attr, defStyle);
		init();
	}
	
	private void init()
	{
		// The size is fixed at construction from MainActivity.x and y, so those must be set before
		// any CardView is built.
		w=MainActivity.x/2.0F;
		h=MainActivity.y/3.0F;
		inflate(getContext(),R.layout.card_view,this);
		
		relativeLayout=(RelativeLayout)findViewById(R.id.relLay);
			relativeLayout.setPadding(5,5,5,5);
			relativeLayout.getLayoutParams().width=(int)w;
			relativeLayout.getLayoutParams().height=(int)h;
		
		t = (TextView)findViewById(R.id.view2);
		num=(TextView)findViewById(R.id.num);
			num.setVisibility(INVISIBLE);
	}
	
	public void setT(String text)
	{
		t.setText(text);
	}
	public void setBack(int id)
	{
		relativeLayout.setBackground(getResources().getDrawable(id));
	}
	
	/**
	 * The badge shows which answer slot the card fills; setInv hides it again when the card is
	 * deselected.
	 */
	public void setNum(int n)
	{
		num.setText(""+n);
		num.setVisibility(VISIBLE);
	}
	
	public void setInv()
	{
		num.setVisibility(INVISIBLE);	
	}
}
