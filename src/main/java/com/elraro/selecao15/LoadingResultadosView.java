package com.elraro.selecao15;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

/**
 * Shows the loading_animjogos frame animation as background, starting it on each window focus
 * change and again on every draw. Invalidating inside onDraw keeps it redrawing.
 */
public class LoadingResultadosView extends View {
	AnimationDrawable animation;

	public LoadingResultadosView(Context context) {
		super(context);
		setBackgroundResource(R.drawable.loading_animjogos);
		this.animation = (AnimationDrawable) getBackground();
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		this.animation.start();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		this.animation.start();
		this.invalidate();
	}
}
