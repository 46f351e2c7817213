// Stand-in for the ad network, which is not rebuilt here: it shows a plain placeholder, a toast "Ad".
package com.quatano.cruelcards.pub;

import android.content.Context;
import android.widget.Toast;

public class Pubblicita
{
	public static void mostra(Context context)
	{
		Toast.makeText(context, "Ad", Toast.LENGTH_SHORT).show();
	}
}
