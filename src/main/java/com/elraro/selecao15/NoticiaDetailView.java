package com.elraro.selecao15;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.elraro.selecao.fmk.ExtendedActivity;
import com.elraro.selecao.model.NoticiaDetalhe;
import com.elraro.selecao.util.LoadData;
import com.elraro.selecao.util.LoadImage;

/**
 * Detail screen for one news item. It expects an Intent extra "urlnoticia", which both list paths
 * in NoticiaView supply.
 */
public class NoticiaDetailView extends ExtendedActivity {
	NoticiaDetalhe nd;
	ProgressDialog dialog = null;
	Bitmap imagem = null;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		dialog = ProgressDialog.show(this, "",	"Carregando...", true,true);
		try {
			super.onCreate(savedInstanceState);
			

			// Loading happens off the UI thread. The handler below must be the only place that
			// touches views, because it runs on the thread that created it.
			Thread background = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						nd = LoadData.getInstance().loadNoticiaDetalhe(getIntent().getExtras().getString("urlnoticia"));
						LoadImage li = new LoadImage();
						imagem = li.getImage(nd.getImagem());
						// The message content is ignored, so any message draws the screen. It is sent
						// only after both nd and imagem are assigned.
						handler.sendEmptyMessage(0);
					} catch (Exception e) {
						// A failed load leaves nothing to draw: the error dialog replaces the loading one.
						Log.e("NoticiaDetailView", e.getMessage(), e);
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								dialog.cancel();
								// A screen already left shows no dialog.
								if (!isFinishing())
									errorDialog();
							}
						});
					}
				}
			});
			background.start();

		} catch (Exception e) {
			Log.e("NoticiaDetailView", e.getMessage(), e);
			errorDialog();
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A screen left while it loaded is finished and draws nothing.
			if (isFinishing())
				return;
			// The layout is set here, not in onCreate, so until data arrives only the progress
			// dialog is shown.
			setContentView(R.layout.noticia_detail);

			ImageView topo = (ImageView) findViewById(R.id.headerNoticias);
			topo.setImageResource(R.drawable.header_noticias);
			
			
			TextView tvTitulo = (TextView) findViewById(R.id.noticia_title);
			tvTitulo.setText(nd.getTitulo());

			TextView tvNoticia = (TextView) findViewById(R.id.noticia_texto);
			tvNoticia.setText(nd.getTexto());

			ImageView ivFotoNoticia = (ImageView) findViewById(R.id.noticia_foto);
			ivFotoNoticia.setAdjustViewBounds(true);
			ivFotoNoticia.setImageBitmap(imagem);
			
			dialog.cancel();
		}
	};
	
	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the screen always ends it, so returning reloads the item from scratch; the
		// loading dialog goes with it.
		dialog.dismiss();
		finish();
	}

}
