package com.elraro.selecao15;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

/**
 * Shows the loading_animjogos frame animation as this view's background. It starts the animation
 * whenever window focus changes and invalidates on each draw, so the view keeps redrawing while
 * attached.
 */
public class LoadingJogosView extends View {
	AnimationDrawable animation;

	public LoadingJogosView(Context context) {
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
		this.invalidate();
	}
}
